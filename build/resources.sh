#!/usr/bin/env bash
# Explodes the AAR and apklib dependencies that Maven copied to target/aar-files, then links the
# resources with Debian's aapt into the R classes and a resource apk that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r $T/generated-sources/apklib

explode() { # explode AAR_FILE CLASSES_DIR
  local dir=$T/aar/$(basename "$1" .aar)
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -qo "$1" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$2" -x 'META-INF/*' 2>/dev/null || true
    done
  fi
  echo "$dir"
}

res=() packages=()
for aar in $T/aar-files/main/*.aar; do
  dir=$(explode "$aar" $T/classes)
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
for aar in $T/aar-files/test/*.aar; do
  [ -f "$T/aar-files/main/$(basename "$aar")" ] || explode "$aar" $T/test-classes > /dev/null
done

# viewpagerindicator is served only as an apklib: its CirclePageIndicator and PageIndicator and its res.
for apklib in $T/aar-files/main/*.apklib; do
  dir=$T/aar/$(basename "$apklib" .apklib)
  [ -d "$dir" ] || unzip -qo "$apklib" -d "$dir"
  find "$dir/src" \( -name CirclePageIndicator.java -o -name PageIndicator.java \) -exec cp {} $T/generated-sources/apklib/ \;
  res+=(-S "$dir/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I "$FRAMEWORK" -J $T/generated-sources/r --extra-packages "$extra" -F $T/resources.ap_
# The tree holds com.calrera.app.Manifest (its permissions) already.
rm -f $T/generated-sources/r/com/calrera/app/Manifest.java

cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.calrera.app
PROPS
