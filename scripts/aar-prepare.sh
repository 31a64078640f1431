#!/usr/bin/env bash
# Runs in Maven's generate-sources: unpacks the AARs Maven copied to target/aars, links the app's and
# the libraries' resources with Debian's aapt (R for the app and every library package), tells
# Robolectric where the manifest and resources are.
# Usage: aar-prepare.sh <basedir>
set -euo pipefail
base=$1
t=$base/target
rm -rf "$t/aar-exploded" "$t/generated-sources/aapt"
mkdir -p "$t/aar-exploded" "$t/generated-sources/aapt" "$t/classes"

resdirs=()
pkgs=(com.welridor.video com.selvavio.liangdeng.audio app.api com.aliyun.player com.aliyun.vodplayer com.wang.avi)
for aar in "$t"/aars/*.aar; do
  d=$t/aar-exploded/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$t/classes" -x 'META-INF/MANIFEST.MF'
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$t/classes" -x 'META-INF/MANIFEST.MF'; done
  if [ -d "$d/res" ]; then
    # aapt1 reads library resources written for aapt2 after three textual fixes.
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"\s*/>#<attr name="\1"/>#g' {} +
    find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
    resdirs+=(-S "$d/res")
  fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
done

assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
extra=$(printf '%s\n' "${pkgs[@]}" | grep -vx com.selvavio.liangdeng | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${resdirs[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$t/generated-sources/aapt" --extra-packages "$extra" -F "$t/resources.ap_"

mkdir -p "$t/classes/com/android/tools"
cat > "$t/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.selvavio.liangdeng
PROPS

