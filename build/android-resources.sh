#!/usr/bin/env bash
# Android steps of the Maven build (pom.xml calls this in generate-sources):
#  1. unpacks every AAR that dependency:copy-dependencies put in target/aars: its classes (classes.jar and
#     libs/*.jar) go into target/classes, its res/ and manifest stay for aapt;
#  2. runs Debian's aapt once: R.java for the app, every AAR package with resources and com.telnero.audioplayer,
#     and the resources apk that Robolectric loads;
#  3. writes Robolectric's test_config.properties.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target="$base/target"
app_package=com.telnero.AlQuran.Translation
framework=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
unpacked="$target/aar-unpacked"
gen="$target/generated-sources/r"
mkdir -p "$unpacked" "$target/classes" "$gen" "$target/test-classes/com/android/tools"

res_dirs=()
packages=(com.telnero.audioplayer)
while IFS= read -r aar; do
  name=$(basename "$aar" .aar)
  dir="$unpacked/$(basename "$(dirname "$(dirname "$(dirname "$aar")")")")-$name"
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes"
    done
    if [ -d "$dir/res" ]; then
      # aapt v1 rejects a few newer forms; rewrite them mechanically
      find "$dir/res" -name '*.xml' -path '*/values*' -exec sed -i -E \
        -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
        -e '/<attr[^>]*name="android:/ s# ?format="[^"]*"##' {} +
    fi
    touch "$dir/.done"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_dirs+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done < <(find "$target/aars" -name '*.aar' | sort)

# ids that AAR layouts use as @id/x before any @+id/x declares them
ids="$target/aar-ids/values"
mkdir -p "$ids"
{
  echo '<?xml version="1.0" encoding="utf-8"?><resources>'
  for d in "$unpacked"/*/res; do
    grep -rhoE '"@id/[A-Za-z0-9_]+"' "$d" || true
  done | sed -E 's#"@id/([^"]+)"#\1#' | sort -u | sed 's#.*#<item type="id" name="&"/>#'
  echo '</resources>'
} > "$ids/ids.xml"

mkdir -p "$base/src/main/res" "$base/src/main/assets"
extra=$(IFS=:; echo "${packages[*]}" | tr ':' '\n' | grep -vx "$app_package" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -S "$base/src/main/res" "${res_dirs[@]}" -S "$target/aar-ids" \
  -M "$base/src/main/AndroidManifest.xml" -A "$base/src/main/assets" -I "$framework" \
  -J "$gen" --extra-packages "$extra" -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_resource_apk=$target/resources.ap_
android_custom_package=$app_package
EOF
