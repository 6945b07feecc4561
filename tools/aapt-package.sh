#!/usr/bin/env bash
# Android resource step for the Maven build (run by exec-maven-plugin in generate-sources).
#  - unzips every AAR copied by maven-dependency-plugin (target/android/aars/{main,test}/*.aar)
#  - puts the AARs' classes.jar (+ libs/*.jar) into target/classes resp. target/test-classes
#  - copies the AARs' res/ with items aapt 10 (API 29 framework) cannot compile filtered out
#  - builds framework-extra.apk: API 30+ android: attrs/colors the AARs use, with their android-all ids
#  - runs Debian's aapt: app R.java (all ids, final: the 2011 app names ids in annotations and switch cases) + resources apk (resources.ap_)
#  - tools/RGen.java: R.java per library package with only the symbols of its R.txt
#  - writes com/android/tools/test_config.properties for Robolectric's binary resources mode
# Needs: apt-get install -y aapt android-framework-res unzip
set -euo pipefail
APP_PACKAGE=$1 MANIFEST=$2 APP_RES=$3 OUT=$4 GEN=$5 TEST_CLASSES=$6 ANDROID_ALL_JAR=$7
CLASSES=$(dirname "$TEST_CLASSES")/classes
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install -y android-framework-res" >&2; exit 1; }

# nothing changed since the last run (same pom, AARs, tools, manifest, res)? keep outputs, so that
# maven-compiler-plugin does not recompile the generated R.java files
STAMP=$OUT/.aapt.stamp
if [ -f "$STAMP" ] && [ -f "$TEST_CLASSES/com/android/tools/test_config.properties" ] && [ -d "$CLASSES/androidx" ] &&
   [ -z "$(find "$MANIFEST" "$APP_RES" "$(dirname "$APP_RES")/assets" "$(dirname "$0")" "$(dirname "$0")/../pom.xml" "$OUT/aars" -newer "$STAMP" -print -quit)" ]; then
  # classes compiled by an earlier build are removed: only what the build list selects now is compiled
  for d in "$CLASSES" "$TEST_CLASSES"; do
    list=$OUT/$(basename "$d").aar-files.txt
    comm -23 <(cd "$d" && find . -type f | sort) "$list" | (cd "$d" && xargs -r -d '\n' rm -f)
  done
  echo "android resources up to date"; exit 0
fi
rm -f "$STAMP"
# start from scratch so that AARs removed from the pom leave no classes behind
rm -rf "$OUT/aar" "$CLASSES" "$TEST_CLASSES"
SECONDS=0
res_dirs=() rtxts=() asset_dirs=()
for scope in main test; do
  dest_classes=$CLASSES; [ $scope = test ] && dest_classes=$TEST_CLASSES
  mkdir -p "$dest_classes"
  for aar in "$OUT"/aars/$scope/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir=$OUT/aar/$name
    if [ ! -f "$dir/.stamp" ] || [ "$aar" -nt "$dir/.stamp" ]; then
      rm -rf "$dir"; mkdir -p "$dir"
      unzip -q -o "$aar" -d "$dir" -x 'jni/*' 'lint.jar' 'proguard.txt' 'public.txt' 'annotations.zip' 'META-INF/*'
      for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$dest_classes" -x 'module-info.class' 'META-INF/versions/*' 'META-INF/MANIFEST.MF'
      done
      touch "$dir/.stamp"
    fi
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      res_dirs+=("$dir/res")
    fi
    # an R class is needed for every library with symbols in R.txt (its code references <pkg>.R)
    if [ -s "$dir/R.txt" ] && [ "$pkg" != "$APP_PACKAGE" ]; then rtxts+=("$pkg=$dir/R.txt"); fi
    [ -d "$dir/assets" ] && asset_dirs+=("$dir/assets")
  done
done

echo "unzipped $(ls "$OUT"/aars/*/*.aar | wc -l) AARs in ${SECONDS}s"; SECONDS=0
rm -rf "$GEN" "$OUT/res-filtered"; mkdir -p "$GEN" "$OUT"
# resources known to the API 29 framework that aapt links against ("type/name")
aapt dump resources "$FRAMEWORK" | sed -n 's/^ *spec resource 0x01[0-9a-f]* android:\([a-z]*\/[A-Za-z0-9_.]*\):.*/\1/p' | sort -u > "$OUT/framework-res-names.txt"
"${JAVA:-java}" "$(dirname "$0")/AarResFilter.java" "$OUT/framework-res-names.txt" "$ANDROID_ALL_JAR" "$OUT/res-filtered" "${res_dirs[@]}" > "$OUT/res-filtered.txt"
mapfile -t filtered < "$OUT/res-filtered.txt"
echo "filtered res in ${SECONDS}s"; SECONDS=0
# API 30+ framework resources used by the AARs, with their real (android-all) ids
aapt package -f -x -M "$OUT/res-filtered/framework-extra/AndroidManifest.xml" -S "$OUT/res-filtered/framework-extra/res" \
  -F "$OUT/framework-extra.apk"
# aapt 1 needs attr as the package's first type ("First type is not attr!"), but the code's numeric
# ids pin attr elsewhere (0x7f04, with anim at 0x7f01): aapt runs on a copy of the app res whose
# <public> ids have the two type bytes exchanged, and tools/TypeSwap.java exchanges them back in
# the resources apk and R.java
ATTR_TYPE=$(cat "$APP_RES"/values*/public*.xml 2>/dev/null | sed -n 's/.*type="attr"[^>]*id="0x7f\([0-9a-fA-F][0-9a-fA-F]\).*/\1/p' | sort -u | head -1 || true)
if [ -n "$ATTR_TYPE" ] && [ "$ATTR_TYPE" != 01 ]; then
  rm -rf "$OUT/app-res"; cp -r "$APP_RES" "$OUT/app-res"
  for f in "$OUT"/app-res/values*/public*.xml; do
    sed -i -E "s/id=\"0x7f01([0-9a-fA-F]{4})\"/id=\"0x7fSW\1\"/; s/id=\"0x7f$ATTR_TYPE([0-9a-fA-F]{4})\"/id=\"0x7f01\1\"/; s/id=\"0x7fSW([0-9a-fA-F]{4})\"/id=\"0x7f$ATTR_TYPE\1\"/" "$f"
  done
  APP_RES_AAPT=$OUT/app-res
else
  APP_RES_AAPT=$APP_RES
fi
# app res first: with several -S, the first definition wins (app overrides libraries)
aapt_res=(-S "$APP_RES_AAPT")
APP_ASSETS=$(dirname "$APP_RES")/assets
[ -d "$APP_ASSETS" ] && asset_dirs=("$APP_ASSETS" "${asset_dirs[@]}")
for d in "${asset_dirs[@]}"; do aapt_res+=(-A "$d"); done
for d in "${filtered[@]}"; do aapt_res+=(-S "$d"); done
echo "aapt: ${#res_dirs[@]} library res dirs"
: "running aapt"
aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" -I "$OUT/framework-extra.apk" -I "$FRAMEWORK" "${aapt_res[@]}" \
  -J "$GEN" -F "$OUT/resources.ap_" \
  2> >(grep -v 'ResourceType W .*\(beyond type entryCount\|entry count inconsistent\)' >&2)

if [ "$APP_RES_AAPT" != "$APP_RES" ]; then
  "${JAVA:-java}" "$(dirname "$0")/TypeSwap.java" 01 "$ATTR_TYPE" "$OUT/resources.ap_" "$GEN/${APP_PACKAGE//.//}/R.java"
fi
echo "aapt took ${SECONDS}s"
# library R classes: only their R.txt symbols, with the app's ids
"${JAVA:-java}" "$(dirname "$0")/RGen.java" "$GEN/${APP_PACKAGE//.//}/R.java" "$GEN" "${rtxts[@]}"

mkdir -p "$TEST_CLASSES/com/android/tools"
cat > "$TEST_CLASSES/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$OUT/resources.ap_
android_custom_package=$APP_PACKAGE
PROPS
for d in "$CLASSES" "$TEST_CLASSES"; do (cd "$d" && find . -type f | sort) > "$OUT/$(basename "$d").aar-files.txt"; done
touch "$STAMP"
