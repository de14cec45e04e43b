#!/usr/bin/env bash
# Sources, Android resources and AARs for the Maven build (run by exec-maven-plugin in generate-sources,
# after maven-dependency-plugin copied the .aar files to target/aars and target/test-aars).
#  0. copies src/main/java, less the files named in left-out.txt, to target/included-src (the source root)
#  1. explodes every AAR; its classes.jar (+ libs/*.jar) is unzipped into target/classes
#     (test-scope AARs into target/test-classes) so kotlinc, javac and surefire see the classes
#  2. patches AAR res/ that aapt v1 (API-29 framework) cannot parse
#  3. aapt package: R.java for the app + every library package, and target/resources.ap_
#  4. writes com/android/tools/test_config.properties for Robolectric
set -euo pipefail
cd "$(dirname "$0")"
PKG=com.fantasychat.withai
T=$PWD/target
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
X=$T/aar-exploded
LEFT_OUT=$(realpath "${LEFT_OUT:-left-out.txt}")   # another list can be given for a trial build

rm -rf "$T/included-src"; mkdir -p "$T/included-src"
(cd src/main/java && find . -type f | sed 's|^\./||' | grep -vxF -f <(grep -v '^#' "$LEFT_OUT" | sed '/^$/d') \
  | xargs -d '\n' cp -p --parents -t "$T/included-src")

# the parcelize compiler plugin, rewritten for the plain (unshaded) kotlin-compiler that kotlin-maven-plugin runs
python3 build/unshade.py "$T/plugins/kotlin-parcelize-compiler-embeddable.jar" "$T/plugins/kotlin-parcelize-compiler.jar"

explode() { # $1 dir with .aar files, $2 class output dir
  [ -d "$1" ] || return 0
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    d=$X/$(basename "$aar" .aar)
    if [ ! -f "$d/.done" ] || [ "$aar" -nt "$d/.done" ]; then
      rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"; touch "$d/.done"
    fi
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$2" -x 'META-INF/MANIFEST.MF' 2>/dev/null || true
    done
  done
}
explode "$T/aars" "$T/classes"
explode "$T/test-aars" "$T/test-classes"

# --- library resources: copy + patch for aapt v1 ---
R=$T/aar-res; rm -rf "$R"; mkdir -p "$R"
RES_ARGS=(-S src/main/res); PKGS=(com.cyvirel.fantasy_base)
for aar in "$T"/aars/*.aar; do
  d=$X/$(basename "$aar" .aar)
  [ -s "$d/R.txt" ] || continue                      # library without resources: no R class needed
  PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  [ -d "$d/res" ] || continue
  cp -r "$d/res" "$R/$(basename "$d")"
  RES_ARGS+=(-S "$R/$(basename "$d")")
done
python3 aapt1-fix.py "$R"/*     # aapt2-only syntax, API >= 30 qualifiers, android:lStar ...

mkdir -p "$T/generated-sources/r" "$T/assets"
ASSETS=src/main/assets; [ -d "$ASSETS" ] || ASSETS=$T/assets
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${RES_ARGS[@]}" -A "$ASSETS" \
  -I "$FW" -J "$T/generated-sources/r" --extra-packages "$EXTRA" \
  -F "$T/resources.ap_"
python3 aapt1-fix.py --patch-r "$T/generated-sources/r"

mkdir -p "$T/generated-test-resources/com/android/tools"
cat > "$T/generated-test-resources/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_resources=$PWD/src/main/res
android_merged_assets=$(cd "$ASSETS" && pwd)
android_resource_apk=$T/resources.ap_
android_custom_package=$PKG
PROPS
