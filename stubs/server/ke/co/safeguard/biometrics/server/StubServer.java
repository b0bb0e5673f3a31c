// Stand-in for the app's REST backend, used by the start and the tests: serves the
// Retrofit endpoints on 127.0.0.1 with in-memory state seeded from stubs/server/seed.json.
package ke.co.safeguard.biometrics.server;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves every path through handle, which parses url-encoded or multipart form bodies, routes
 * [/instance]/web/Controller/method to serve while holding the class lock, and wraps the answer as
 * status and data, or status and errors: 404 for an unknown endpoint, 500 for an unexpected
 * exception, and 200 for a Refused check. All state is held in memory; start() stops any running
 * server and reloads the state from seed.json, and the accessors return copies of the lists for
 * tests to inspect.
 */
public final class StubServer {
    private static final JsonAdapter<Object> JSON = new Moshi.Builder().build().adapter(Object.class);
    private static final DateTimeFormatter DAY_IN = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    private static final String[][] FIELDS = {{"type", "itype"}, {"user_type", "user_type"},
        {"staff_id", "vstaff_id"}, {"department", "department"}, {"salutation", "salutation"},
        {"first_name", "vstaff_firstname"}, {"middle_name", "vstaff_middlename"}, {"last_name", "vstaff_lastname"},
        {"phone_number", "vstaff_mobile"}, {"id_number", "national_id"}, {"center_photo", "center_photo"},
        {"person_photo", "center_photo"}, {"id_front_photo", "id_front_photo"}, {"id_photo", "id_front_photo"}};

    private static HttpServer server;
    private static Map<String, Object> instance;
    private static List<Map<String, Object>> sites, supervisors, profiles, shifts, userTypes, departments;
    private static final List<Map<String, Object>> devices = new ArrayList<>(), clockings = new ArrayList<>(),
        records = new ArrayList<>(), uploads = new ArrayList<>();
    /** Booked days by "staffId/shiftId". */
    private static final Map<String, TreeSet<LocalDate>> bookings = new TreeMap<>();

    private StubServer() {}

    /** Starts on 127.0.0.1 (port 0 picks one) with fresh state from the seed; returns the base URL. */
    @SuppressWarnings("unchecked")
    public static synchronized String start(int port) throws IOException {
        stop();
        Map<String, Object> seed = (Map<String, Object>) norm(JSON.fromJson(Files.readString(Path.of("stubs/server/seed.json"))));
        instance = (Map<String, Object>) seed.get("instance");
        sites = (List<Map<String, Object>>) seed.get("sites");
        supervisors = (List<Map<String, Object>>) seed.get("supervisors");
        profiles = (List<Map<String, Object>>) seed.get("profiles");
        shifts = (List<Map<String, Object>>) seed.get("shifts");
        userTypes = (List<Map<String, Object>>) seed.get("userTypes");
        departments = (List<Map<String, Object>>) seed.get("departments");
        devices.clear(); clockings.clear(); records.clear(); uploads.clear(); bookings.clear();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", StubServer::handle);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    public static synchronized List<Map<String, Object>> profiles() { return new ArrayList<>(profiles); }
    public static synchronized List<Map<String, Object>> clockings() { return new ArrayList<>(clockings); }
    public static synchronized List<Map<String, Object>> records() { return new ArrayList<>(records); }
    /** Each upload: endpoint, name (as answered), filename, bytes, and the request's text fields. */
    public static synchronized List<Map<String, Object>> uploads() { return new ArrayList<>(uploads); }
    public static synchronized List<Map<String, Object>> devices() { return new ArrayList<>(devices); }
    public static synchronized Map<String, Set<LocalDate>> bookings() { return new TreeMap<>(bookings); }

    public static void main(String[] args) throws IOException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
    }

    private static final class Refused extends RuntimeException {
        Refused(String message) { super(message); }
    }

    /** Paths are [/instanceName]/web/Controller/method; the instance segment may be missing or empty. */
    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String[] seg = path.split("/", -1);
        int w = seg.length - 3, code = 200;
        Map<String, List<String>> f = new HashMap<>();
        Map<String, Map<String, Object>> files = new HashMap<>();
        parse(ex.getRequestHeaders().getFirst("Content-Type"), ex.getRequestBody().readAllBytes(), f, files);
        Map<String, Object> out = new LinkedHashMap<>();
        byte[] body;
        synchronized (StubServer.class) {
            try {
                Object data = w >= 1 && seg[w].equals("web") ? serve(seg[w + 1] + "/" + seg[w + 2], w >= 2 ? seg[w - 1] : "", f, files) : null;
                if (data == null) {
                    code = 404;
                    throw new Refused("Unknown endpoint " + path);
                }
                out.put("status", "success");
                out.put("data", data);
            } catch (RuntimeException e) {
                if (!(e instanceof Refused)) code = 500;
                out.put("status", "error");
                out.put("errors", List.of(e instanceof Refused ? e.getMessage() : e.toString()));
            }
            body = JSON.toJson(out).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(body); }
    }

    private static Object serve(String ep, String inst, Map<String, List<String>> f, Map<String, Map<String, Object>> files) {
        switch (ep) {
            case "Device/register": return register(inst, f);
            case "BiometricControl/siteCheck": {
                Map<String, Object> s = site(f);
                return Map.of("vpoint_name", s.get("name"), "site_serial", s.get("serial"));
            }
            case "BiometricControl/supervisorCheck": {
                Map<String, Object> s = find(supervisors, "serial", need(f, "supervisor_serial"), "supervisor card");
                return Map.of("vstaff_id", s.get("staff_id"), "vstaff_name", s.get("name"));
            }
            case "BiometricControl/getStaffDetails": site(f); return profiles;
            case "BiometricControl/storeBiometricActivity": {
                site(f);
                Map<String, Object> p = staff(f);
                need(f, "type"); need(f, "clockTime");
                Map<String, Object> c = add(clockings, flat(f));
                if (s(f, "shift_id") != null) p.put("selected_shift", s(f, "shift_id"));
                return Map.of("lastinsertid", c.get("id"));
            }
            case "BiometricControl/updateProfileNfcSerial": supervisor(f); return assign(staff(f), need(f, "serial"));
            case "BiometricControl/dischargeStaffCard": supervisor(f); return discharge(staff(f), need(f, "serial"));
            case "ShiftControl/getShifts": site(f); return shifts;
            case "ShiftControl/uploadClockingPicture": {
                Map<String, Object> c = find(clockings, "id", need(f, "id"), "clocking");
                c.put("picture", store(ep, f, files));
                return c;
            }
            case "ShiftControl/storeAttendancePicture": {
                Map<String, Object> p = staff(f);
                p.put("picture", store(ep, f, files));
                return Map.of("image", p.get("picture"));
            }
            case "BiometricControl/getLeaveDays": case "BiometricControl/getDaysOff": case "BiometricControl/getSickLeaveDays": {
                site(f);
                LocalDate from = day(need(f, "start_date")), to = day(need(f, "end_date"));
                List<String> days = new ArrayList<>();
                for (LocalDate d : booked(f)) if (!d.isBefore(from) && !d.isAfter(to)) days.add(DAY_IN.format(d));
                return days;
            }
            case "BiometricControl/updateLeaveTimesheet": case "BiometricControl/updateDayOffsTimesheet":
            case "BiometricControl/updateSickLeaveTimesheet": {
                site(f); supervisor(f); day(need(f, "startDate")); day(need(f, "endDate"));
                List<String> sent = f.getOrDefault("days_selected[]", List.of());
                if (sent.isEmpty()) throw new Refused("days_selected[] is required");
                List<LocalDate> days = sent.stream().map(StubServer::day).toList();
                TreeSet<LocalDate> all = booked(f);
                all.addAll(days);
                return all.stream().map(DAY_IN::format).toList();
            }
            case "GateControl/uploadPhoto": return Map.of("photo", store(ep, f, files));
            case "GateControl/addRecord": {
                site(f);
                user(f);
                need(f, "type"); need(f, "created_at");
                return Map.of("id", add(records, flat(f)).get("id"));
            }
            case "GateControl/registerAdult": case "GateControl/registerGatebook": {
                site(f); supervisor(f);
                for (String k : new String[] {"type", "user_type", "first_name", "last_name", "phone_number", "id_number"}) need(f, k);
                for (Map<String, Object> p : profiles)
                    if (s(f, "id_number").equals(p.get("national_id"))) throw new Refused("A user with this ID number exists");
                return create(f);
            }
            case "GateControl/registerMinor": {
                site(f); supervisor(f); need(f, "first_name"); need(f, "last_name");
                List<Long> guardians = new ArrayList<>();
                for (Map.Entry<String, List<String>> e : f.entrySet())
                    if (e.getKey().startsWith("guardian"))
                        for (String v : e.getValue()) for (String id : v.split(","))
                            if (!id.isBlank()) guardians.add((Long) find(profiles, "iid", id.trim(), "guardian").get("iid"));
                if (guardians.isEmpty()) throw new Refused("A guardian is required");
                Map<String, Object> p = create(f);
                p.put("user_type", 5L);
                p.put("itype", find(userTypes, "user_profile_id", "5", "user type").get("iid"));
                p.put("guardian_ids", guardians);
                return p;
            }
            case "GateControl/updateGatebookUser": case "GateControl/updateUser": site(f); supervisor(f); return apply(user(f), f);
            case "GateControl/enroll": site(f); supervisor(f); return assign(user(f), need(f, "card_serial"));
            case "GateControl/discharge": site(f); supervisor(f); return discharge(user(f), need(f, "card_serial"));
            case "GateControl/getStaffTypes": site(f); return userTypes;
            case "GateControl/getStaffDepartments": site(f); return departments;
            default: return null;
        }
    }

    /** Without instanceid: the instance's clients matching the person. With it: the device is registered. */
    @SuppressWarnings("unchecked")
    private static Object register(String inst, Map<String, List<String>> f) {
        if (!inst.equals(instance.get("name"))) throw new Refused("Unknown instance " + inst);
        String nid = need(f, "nationalid"), mobile = need(f, "mobile");
        List<Map<String, Object>> clients = new ArrayList<>();
        for (Map<String, Object> c : (List<Map<String, Object>>) instance.get("clients"))
            if (nid.equals(c.get("nationalid")) && mobile.equals(c.get("mobile"))) clients.add(Map.of("iid", c.get("iid")));
        if (s(f, "instanceid") == null) return Map.of("clients", clients);
        if (!inst.equals(s(f, "instanceid"))) throw new Refused("Unknown instance " + s(f, "instanceid"));
        find(clients, "iid", need(f, "clientid"), "client");
        String duid = s(f, "duid") == null ? "" : s(f, "duid");
        devices.removeIf(d -> d.get("duid").equals(duid));
        return add(devices, Map.of("duid", duid, "instanceid", inst, "clientid", s(f, "clientid")));
    }

    private static Map<String, Object> site(Map<String, List<String>> f) { return find(sites, "serial", need(f, "site_serial"), "site"); }
    private static Map<String, Object> supervisor(Map<String, List<String>> f) { return find(supervisors, "serial", need(f, "supervisor_serial"), "supervisor card"); }
    private static Map<String, Object> staff(Map<String, List<String>> f) { return find(profiles, "vstaff_id", need(f, "staff_id"), "staff"); }
    private static Map<String, Object> user(Map<String, List<String>> f) { return find(profiles, "iid", need(f, "user_id"), "user"); }

    private static TreeSet<LocalDate> booked(Map<String, List<String>> f) {
        return bookings.computeIfAbsent(staff(f).get("vstaff_id") + "/" + need(f, "shift_id"), k -> new TreeSet<>());
    }

    private static Map<String, Object> find(List<Map<String, Object>> list, String key, String value, String what) {
        for (Map<String, Object> m : list) if (value.equals(String.valueOf(m.get(key)))) return m;
        throw new Refused("Unknown " + what + " " + value);
    }

    /** Gives the card to the profile, taking it from any other holder. */
    private static Map<String, Object> assign(Map<String, Object> p, String serial) {
        for (Map<String, Object> o : profiles) if (serial.equals(o.get("vserial"))) o.remove("vserial");
        p.put("vserial", serial);
        return p;
    }

    private static Map<String, Object> discharge(Map<String, Object> p, String serial) {
        if (!serial.equals(p.get("vserial"))) throw new Refused("Card " + serial + " is not held by this user");
        p.remove("vserial");
        return p;
    }

    /** Stores a new profile made from the form, with the next id. */
    private static Map<String, Object> create(Map<String, List<String>> f) {
        long id = 0;
        for (Map<String, Object> p : profiles) id = Math.max(id, (Long) p.get("iid"));
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("iid", id + 1);
        profiles.add(apply(p, f));
        return p;
    }

    private static Map<String, Object> apply(Map<String, Object> p, Map<String, List<String>> f) {
        for (String[] k : FIELDS) {
            String v = s(f, k[0]);
            if (v == null) continue;
            try {
                p.put(k[1], k[0].equals("type") || k[0].equals("user_type") || k[0].equals("department") ? (Object) Long.valueOf(v) : v);
            } catch (NumberFormatException e) {
                throw new Refused(k[0] + " must be a number");
            }
        }
        StringBuilder name = new StringBuilder();
        for (String k : new String[] {"vstaff_firstname", "vstaff_middlename", "vstaff_lastname"})
            if (p.get(k) != null && !p.get(k).toString().isBlank()) name.append(name.length() > 0 ? " " : "").append(p.get(k));
        p.put("vstaff_name", name.toString());
        return p;
    }

    private static String store(String ep, Map<String, List<String>> f, Map<String, Map<String, Object>> files) {
        Map<String, Object> u = files.get("upload");
        if (u == null) throw new Refused("upload is required");
        u.putAll(flat(f));
        u.put("endpoint", ep);
        u.put("name", "uploads/" + (uploads.size() + 1) + "_" + u.get("filename"));
        uploads.add(u);
        return (String) u.get("name");
    }

    private static Map<String, Object> add(List<Map<String, Object>> list, Map<String, Object> item) {
        Map<String, Object> m = new LinkedHashMap<>(item);
        m.put("id", String.valueOf(list.size() + 1));
        list.add(m);
        return m;
    }

    private static LocalDate day(String s) {
        try {
            return LocalDate.parse(s, DAY_IN);
        } catch (RuntimeException e) {
            throw new Refused("Bad date " + s + ", expected dd-MM-yyyy");
        }
    }

    private static String s(Map<String, List<String>> f, String k) {
        List<String> v = f.get(k);
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    private static String need(Map<String, List<String>> f, String k) {
        String v = s(f, k);
        if (v == null || v.isBlank()) throw new Refused(k + " is required");
        return v;
    }

    private static Map<String, Object> flat(Map<String, List<String>> f) {
        Map<String, Object> m = new LinkedHashMap<>();
        f.forEach((k, v) -> m.put(k, v.size() == 1 ? v.get(0) : v));
        return m;
    }

    /** Form fields (url-encoded or multipart text parts) into f; multipart file parts into files. */
    private static void parse(String type, byte[] body, Map<String, List<String>> f, Map<String, Map<String, Object>> files) {
        if (type == null) return;
        if (type.startsWith("application/x-www-form-urlencoded")) {
            for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                if (pair.isEmpty()) continue;
                int i = pair.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
                f.computeIfAbsent(k, x -> new ArrayList<>()).add(i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        } else if (type.startsWith("multipart/")) {
            String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            for (String part : new String(body, StandardCharsets.ISO_8859_1).split("--" + Pattern.quote(boundary))) {
                int h = part.indexOf("\r\n\r\n");
                if (h < 0 || part.length() < h + 6) continue;
                String head = part.substring(0, h);
                byte[] content = part.substring(h + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
                Matcher name = Pattern.compile("(?i)[; ]name=\"([^\"]*)\"").matcher(head);
                Matcher file = Pattern.compile("(?i)filename=\"([^\"]*)\"").matcher(head);
                if (!name.find()) continue;
                if (file.find()) {
                    Map<String, Object> u = new LinkedHashMap<>();
                    u.put("filename", file.group(1));
                    u.put("bytes", content);
                    files.put(name.group(1), u);
                } else {
                    f.computeIfAbsent(name.group(1), x -> new ArrayList<>()).add(new String(content, StandardCharsets.UTF_8));
                }
            }
        }
    }

    /** Seed numbers arrive as doubles: whole ones become longs; maps and lists become mutable. */
    @SuppressWarnings("unchecked")
    private static Object norm(Object o) {
        if (o instanceof Map) {
            Map<String, Object> m = new LinkedHashMap<>();
            ((Map<String, Object>) o).forEach((k, v) -> m.put(k, norm(v)));
            return m;
        }
        if (o instanceof List) {
            List<Object> l = new ArrayList<>();
            for (Object v : (List<Object>) o) l.add(norm(v));
            return l;
        }
        if (o instanceof Double && (Double) o == Math.rint((Double) o)) return ((Double) o).longValue();
        return o;
    }
}
