#!/usr/bin/env bash
# Run by Maven (generate-sources), after the AAR files are copied to target/aars and target/test-aars:
# - unpacks each AAR next to its file and puts each AAR's classes.jar (and libs/*.jar) on the class paths: target/classes, target/test-aar-classes;
# - compiles the app's res and each AAR's res with aapt2 and links them against Debian's
#   framework-res.apk, writing R for the app's package and for every library package;
# - writes Robolectric's test_config.properties (linked resources, manifest, assets).
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target="$base/target"
framework=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
app_package=fakegps.fakelocation.mocklocation.gpsfaker

unpack_classes() { # $1: folder of AAR files, $2: class output folder
    mkdir -p "$2"
    for file in "$1"/*.aar; do
        [ -f "$file" ] || continue
        aar="${file%.aar}"
        stamp="$aar/.classes-unpacked"
        [ -e "$stamp" ] && continue
        rm -rf "$aar" && unzip -qo "$file" -d "$aar"
        for jar in "$aar/classes.jar" "$aar"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -d "$2"
        done
        touch "$stamp"
    done
}
unpack_classes "$target/aars" "$target/classes"
[ -d "$target/test-aars" ] && unpack_classes "$target/test-aars" "$target/test-aar-classes"

res_out="$target/res-compiled"
gen="$target/generated-sources/r"
rm -rf "$res_out" "$gen"
mkdir -p "$res_out" "$gen"

packages=()
overlays=()
for aar in "$target"/aars/*/; do
    name=$(basename "$aar")
    if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
        aapt2 compile --dir "$aar/res" -o "$res_out/$name.zip"
        overlays+=(-R "$res_out/$name.zip")
    fi
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)
    [ -n "$pkg" ] && packages+=("$pkg")
done
aapt2 compile --dir "$base/src/main/res" -o "$res_out/app.zip"
overlays+=(-R "$res_out/app.zip")

extra=$(IFS=:; echo "${packages[*]}")
aapt2 link -I "$framework" --manifest "$base/src/main/AndroidManifest.xml" --auto-add-overlay \
    --extra-packages "$extra" --java "$gen" -A "$base/src/main/assets" \
    -o "$target/resources.ap_" "${overlays[@]}"

config="$target/test-classes/com/android/tools"
mkdir -p "$config"
cat > "$config/test_config.properties" <<EOF
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_custom_package=$app_package
EOF
