#!/usr/bin/env bash
# Links the app's resources with those of the AARs (Debian's aapt), makes R for the app and each AAR,
# puts the AARs' classes where javac and surefire find them, and tells Robolectric where the resources are.
set -euo pipefail
out=$1
root=$(cd "$(dirname "$0")/.." && pwd)
rm -rf "$out/aar" "$out/generated-sources/r"
mkdir -p "$out/aar" "$out/generated-sources/r" "$out/classes" "$out/test-libs/com/android/tools"
res_args=() packages=()
for aar in "$out"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$out/aar/$name"
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  if [[ -f $dir/classes.jar ]]; then
    case $name in
      monitor-*|espresso-*) unzip -q -o "$dir/classes.jar" -d "$out/test-libs" ;;
      *) unzip -q -o "$dir/classes.jar" -d "$out/classes" ;;
    esac
    rm -rf "$out/test-libs/META-INF" "$out/classes/META-INF"
  fi
  [[ $name == monitor-* || $name == espresso-* ]] && continue
  if [[ -d $dir/res ]] && [[ -n $(ls -A "$dir/res") ]]; then
    # aapt 1 refuses <id name="x"/>; the same id as an item links
    find "$dir/res" -path '*values*' -name '*.xml' -exec sed -i 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g' {} +
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$out/generated-sources/r" -F "$out/resources.ap_" --extra-packages "$extra"
cat > "$out/test-libs/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$out/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=com.zalsafen.spotter
EOF
