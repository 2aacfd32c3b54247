#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, phase generate-sources) with the project folder, the app's main folder
# (AndroidManifest.xml, res/, assets/) and the app package, after maven-dependency-plugin copied
# every AAR (transitive too) to target/aar/<scope>/.  It
#  1. unzips each AAR to target/aar/<scope>/<name>/ and its classes.jar (+ libs/*.jar) into
#     target/classes (compile/runtime scope) or target/test-classes (test scope): Maven puts no AAR
#     on a class path, but target/classes is on every class path (javac, kotlinc, surefire, exec);
#  2. runs Debian's aapt over the app's res + every main AAR's res/: R.java for the app package and,
#     with --extra-packages, for every AAR package (androidx.appcompat.R ...), plus the resource APK;
#  3. writes com/android/tools/test_config.properties so that Robolectric loads that APK.
set -euo pipefail
B=$(cd "${1:-.}" && pwd); M=${2:?app main folder (manifest, res, assets)}; APP_PKG=${3:?app package}
T=$B/target; A=$T/aar
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r" "$T/merged-assets"
res=(); pkgs=()
for scope in compile runtime provided test; do
  for f in "$A/$scope"/*.aar; do
    [ -e "$f" ] || continue
    d=${f%.aar}; rm -rf "$d"; mkdir -p "$d"; unzip -qo "$f" -d "$d"
    dest=$T/classes; [ "$scope" = test ] && dest=$T/test-classes
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d "$dest"
    done
    [ "$scope" = test ] && continue
    if [ -d "$d/res" ]; then
      # AGP writes <id name="x"/>; aapt (v1) only knows <item type="id" name="x"/>
      { grep -rlZ '<id name=' "$d/res" --include='*.xml' || true; } | xargs -0 -r sed -i -E \
        -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<id name="([^"]+)"[[:space:]]*></id>#<item type="id" name="\1"/>#g'
      res+=(-S "$d/res")
    fi
    [ -d "$d/assets" ] && cp -r "$d/assets/." "$T/merged-assets/"
    pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  done
done
[ -d "$M/assets" ] && cp -r "$M/assets/." "$T/merged-assets/"
extra=$(printf '%s\n' "${pkgs[@]}" | grep -vx "$APP_PKG" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay \
  -M "$M/AndroidManifest.xml" -I "$FRAMEWORK" \
  -S "$M/res" "${res[@]}" -A "$T/merged-assets" \
  --extra-packages "$extra" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$M/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_merged_assets=$T/merged-assets
android_custom_package=$APP_PKG
PROPS
