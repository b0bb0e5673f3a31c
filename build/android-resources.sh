#!/usr/bin/env bash
# Unpacks the AAR dependencies, compiles the app's and the libraries' resources with Debian's aapt
# into one table and writes R for the app and for each library package.
# $1: the runtime AARs in overlay order; $2: all AARs (test scope); both ':'-separated.
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
IFS=':' read -ra RUNTIME <<< "$1"
IFS=':' read -ra ALL <<< "$2"
mkdir -p "$T/aars" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"

unpack() { # aar, classes folder
  local d="$T/aars/$(basename "$1" .aar)"
  if [ ! -f "$d/.done" ]; then
    mkdir -p "$d/res"
    unzip -qo "$1" -d "$d"
    # aapt v1 reads neither <id name=""/> nor format= on android: attrs, nor @id/ of ids defined later
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
    find "$d/res" -name '*.xml' -not -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$2" -x 'META-INF/MANIFEST.MF'; fi
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2" -x 'META-INF/MANIFEST.MF'; done
    touch "$d/.done"
  fi
  echo "$d"
}

RES=(-S src/main/res)
DIRS=()
for a in "${RUNTIME[@]}"; do d=$(unpack "$a" "$T/classes"); RES+=(-S "$d/res"); DIRS+=("$d"); done
for a in "${ALL[@]}"; do
  case ":$1:" in *":$a:"*) ;; *) unpack "$a" "$T/test-classes" >/dev/null ;; esac
done

ASSETS=()
[ -d src/main/assets ] && ASSETS=(-A src/main/assets)
if [ ! -f "$T/resources.ap_" ] || [ -n "$(find src/main/res src/main/AndroidManifest.xml ${ASSETS[1]:-} -newer "$T/resources.ap_" 2>/dev/null | head -1)" ]; then
  aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK" "${RES[@]}" "${ASSETS[@]}" \
    -J "$T/generated-sources/r" -F "$T/resources.ap_" --output-text-symbols "$T" \
    --custom-package ke.co.safeguard.biometrics
  java build/LibraryR.java "$T/R.txt" "$T/generated-sources/r" "${DIRS[@]}"
fi

root=$(pwd)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$root/$T/resources.ap_
android_merged_assets=$root/src/main/assets
android_custom_package=ke.co.safeguard.biometrics
PROPS
