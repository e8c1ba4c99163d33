#!/usr/bin/env bash
# Unpacks the AAR dependencies that Maven copied to target/aar: their classes go onto the class
# path (target/classes), their res/ and packages go to Debian's aapt, which makes R for the app and
# every library and the resource APK that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")"
res=() packages=()
mkdir -p target/classes target/generated-sources/r target/test-classes/com/android/tools
for aar in "$PWD"/target/aar/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir" && mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    if [ -f "$dir/classes.jar" ]; then (cd target/classes && jar xf "$dir/classes.jar"); fi
    if [ -d "$dir/res" ]; then
        res+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
aapt package -f -m --auto-add-overlay --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r -F target/app.ap_
cat > target/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/target/app.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.pelvovik.webwhatspro.statuswhatssave
EOF
