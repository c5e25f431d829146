#!/bin/bash
# Run by Maven (generate-sources). Puts the AARs' classes (support libraries, Play services Tasks) into
# target/classes, builds the bundled verb database from SQL, makes R and the resource apk with Debian's
# aapt, and tells Robolectric where the resources are.
set -euo pipefail
cd "$(dirname "$0")/.."
out=target
rm -rf "$out/aar-res" "$out/assets"
mkdir -p "$out/assets" "$out/generated-sources/r" "$out/classes/com/android/tools"
res=() packages=()
for aar in "$out"/aar/*.aar; do
    dir="$out/aar-res/$(basename "$aar" .aar)"
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$out/classes"
    if [ -d "$dir/res" ]; then
        res+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
sqlite3 "$out/assets/encrypted_DB" < src/main/sql/encrypted_DB.sql
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -A "$out/assets" \
    -J "$out/generated-sources/r" -F "$out/resources.ap_" --extra-packages "$(IFS=:; echo "${packages[*]}")"
cat > "$out/classes/com/android/tools/test_config.properties" <<PROPERTIES
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$out/resources.ap_
android_merged_assets=$PWD/$out/assets
android_custom_package=azul.app.tech.com.conjugaisonfrancaise
PROPERTIES
