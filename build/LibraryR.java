/*
 * Remaps each library's R symbols to the final ids of the merged resource table. The merged R.txt
 * is loaded once into a map keyed by resource type and name. Each AAR folder's own R.txt is then
 * looked up in that map, and the matches are grouped by package and by resource type in sorted
 * maps. A final pass writes one R.java per package under the output folder.
 */
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Writes {@code <package>.R} for each unpacked AAR: the symbols of the AAR's own R.txt, with the
 * ids that aapt gave them in the merged table. Run as {@code java build/LibraryR.java
 * <merged R.txt> <output folder> <aar folder>...}.
 */
public class LibraryR {
    public static void main(String[] args) throws IOException {
        Map<String, String> merged = new LinkedHashMap<>();
        for (String line : Files.readAllLines(Path.of(args[0]))) {
            String[] p = line.split(" ", 4);
            // An R.txt line such as "int attr foo 0x7f010000" gives the key "attr foo" and the
            // value "int 0x7f010000". Lines with fewer than four fields are ignored, and a
            // repeated key keeps its last value.
            if (p.length == 4) merged.put(p[1] + " " + p[2], p[0] + " " + p[3]);
        }
        Pattern pkg = Pattern.compile("package=\"([^\"]+)\"");
        Map<String, Map<String, Map<String, String>>> packages = new TreeMap<>();
        for (int i = 2; i < args.length; i++) {
            Path dir = Path.of(args[i]);
            Path symbols = dir.resolve("R.txt");
            // A folder with no R.txt, or an empty one, is skipped before its manifest is read.
            if (!Files.exists(symbols) || Files.size(symbols) == 0) continue;
            Matcher m = pkg.matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
            // Folders whose manifest has no package attribute, and the package named here, produce
            // no class.
            if (!m.find() || m.group(1).equals("ke.co.safeguard.biometrics")) continue;
            // Folders that share a package fill the same class.
            Map<String, Map<String, String>> classes = packages.computeIfAbsent(m.group(1), k -> new TreeMap<>());
            for (String line : Files.readAllLines(symbols)) {
                String[] p = line.split(" ", 4);
                if (p.length < 4) continue;
                String value = merged.get(p[1] + " " + p[2]);
                // Symbols that the merged table lacks are dropped.
                if (value == null) continue;
                String[] tv = value.split(" ", 2);
                // Example: "int[] styleable Foo { 0x1, 0x2 }" becomes "public static int[] Foo =
                // new int[] { 0x1, 0x2 };". The TreeMaps keep the fields sorted by name.
                classes.computeIfAbsent(p[1], k -> new TreeMap<>()).put(p[2], "    public static " + tv[0] + " "
                        + p[2] + " = " + (tv[0].equals("int[]") ? "new int[] " + tv[1] : tv[1]) + ";\n");
            }
        }
        for (Map.Entry<String, Map<String, Map<String, String>>> entry : packages.entrySet()) {
            StringBuilder java = new StringBuilder("package " + entry.getKey() + ";\n\npublic final class R {\n");
            entry.getValue().forEach((type, fields) -> {
                java.append("  public static final class ").append(type).append(" {\n");
                fields.values().forEach(java::append);
                java.append("  }\n");
            });
            java.append("}\n");
            Path out = Path.of(args[1], entry.getKey().replace('.', '/'), "R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, java);
        }
    }
}
