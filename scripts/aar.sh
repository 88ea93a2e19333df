#!/usr/bin/env bash
# Build step run by Maven at generate-sources: unpacks the AAR dependencies, pins the ids of
# R$id.java, and runs Debian's aapt to generate R and target/resources.ap_ for Robolectric.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/generated-sources/r $T/test-classes/com/android/tools $T/generated-res/values
rm -rf $T/aar-x && mkdir -p $T/aar-x

res_args=()
packages=()
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar-x/$name
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  if [ -f "$dir/classes.jar" ]; then unzip -q -o "$dir/classes.jar" -d $T/classes; fi
  for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d $T/classes; done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
done

# SmartRefresh's AARs are built against the Support Library: point them at androidx.
java -cp "$T/tools/*" scripts/Jetify.java $T/classes com/scwang

# R$id.java stays the source of the id values: each entry becomes a pinned id.
{
  echo '<?xml version="1.0" encoding="utf-8"?>'
  echo '<resources>'
  sed -n 's/.*public static final int \([A-Za-z0-9_]*\) = \(0x[0-9a-fA-F]*\);.*/\1 \2/p' 'src/main/java/com/yk/yikeshipin/R$id.java' |
    while read -r n v; do
      echo "  <item type=\"id\" name=\"$n\"/>"
      echo "  <public type=\"id\" name=\"$n\" id=\"$v\"/>"
    done
  echo '</resources>'
} > $T/generated-res/values/ids.xml

extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -v '^com.yk.yikeshipin$' | paste -sd: -)
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --extra-packages "$extra" \
  -J $T/generated-sources/r -M src/main/AndroidManifest.xml \
  -S src/main/res -S $T/generated-res "${res_args[@]}" "${assets[@]}" \
  -I $FRAMEWORK -F $T/resources.ap_

root=$(pwd)
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$root/$T/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=com.yk.yikeshipin
PROPS
