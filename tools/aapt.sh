#!/bin/bash
# Run by mvn (generate-sources, exec-maven-plugin) with $1 = test classpath (for ASM), after
# dependency:copy-dependencies put every *.aar (compile + test scope) into target/aar.
#  1) unzip each AAR to target/aar-x/<name>; classes.jar -> target/classes (jetified)
#  2) aapt: R.java for the app package + pro.elrevio.fumiad + every AAR package, and resources.ap_
#  3) test_config.properties: tells Robolectric where the manifest and the compiled resources are
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target X=$PWD/target/aar-x OUT=$PWD/target/generated-sources/r
rm -rf "$X" "$OUT"; mkdir -p "$X" "$OUT" "$T/test-classes/com/android/tools"
S=() P=pro.elrevio.fumiad
for f in "$T"/aar/*.aar; do
  d=$X/$(basename "$f" .aar)
  unzip -q "$f" -d "$d" && rm "$f"   # rm: a version change must not leave a stale AAR behind
  if [ -d "$d/res" ]; then
    S+=(-S "$d/res")
    # aapt (v1) does not know the <id name=".."/> shorthand of aapt2-built AARs
    sed -i 's#<id name=#<item type="id" name=#g; s#</id>#</item>#g' "$d"/res/values*/*.xml 2>/dev/null || true
  fi
  P="$P:$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
done
# classes.jar -> target/classes (= on javac's and surefire's classpath); android.support refs -> androidx
java -cp "$1" tools/Jetify.java "$T/classes" "$X"/*/classes.jar
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${S[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$P" -J "$OUT" -F "$T/resources.ap_"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' "$PWD/src/main/AndroidManifest.xml" "$T/resources.ap_" \
  > "$T/test-classes/com/android/tools/test_config.properties"
