#!/usr/bin/env bash
# Does what the Android Gradle plugin would: puts every AAR's classes on the class path, links the
# app's res and the AARs' res with Debian's aapt into R.java files and one resource APK (assets
# included), and tells Robolectric where they are.
set -euo pipefail
cd "$(dirname "$0")/.."
out=target
rm -rf "$out/aar" "$out/merged-assets" "$out/generated-sources/r"
mkdir -p "$out/aar" "$out/merged-assets" "$out/generated-sources/r" "$out/classes" \
    "$out/test-classes/com/android/tools"

unpack() { # aar, folder its classes go to
    local dir="$out/aar/$(basename "$1" .aar)"
    unzip -qqo "$1" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qqo "$jar" -d "$2"
    done
    return 0
}

res=()
packages=()
for aar in "$out"/aars/*.aar; do
    unpack "$aar" "$out/classes"
    dir="$out/aar/$(basename "$aar" .aar)"
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    [ -d "$dir/assets" ] && cp -r "$dir/assets/." "$out/merged-assets/"
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
for aar in "$out"/test-aars/*.aar; do
    [ -f "$aar" ] && unpack "$aar" "$out/test-classes"
done
cp -r src/main/assets/. "$out/merged-assets/"

aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -A "$out/merged-assets" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$out/generated-sources/r" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -F "$out/resources.ap_"

cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$out/resources.ap_
android_custom_package=com.dalmerio.android.app.footballclublogoquiz
PROPS
