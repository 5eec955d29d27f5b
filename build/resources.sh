#!/usr/bin/env bash
# Unpacks the AARs' classes onto the class paths and links the resources with aapt into R and
# target/resources.ap_, which Robolectric reads through test_config.properties.
set -euo pipefail
t=target
mkdir -p $t/classes $t/test-classes/com/android/tools $t/generated-sources/r $t/aar
unpack() { # list file, classes folder; prints the unpacked folders
    for aar in $(tr ':' ' ' < "$1"); do
        d=$t/aar/$(basename "$aar" .aar)
        [ -d "$d" ] || { mkdir -p "$d" && (cd "$d" && jar xf "$aar"); }
        for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && (cd "$2" && jar xf "$OLDPWD/$j"); done
        echo "$d"
    done
}
main=$(unpack $t/aars-main.txt $t/classes)
unpack $t/aars-test.txt $t/test-classes > /dev/null
res=() packages=()
for d in $main; do
    [ -d "$d/res" ] || continue
    sed -i 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|g' "$d"/res/values*/*.xml 2>/dev/null || true
    res+=(-S "$d/res")
    [ -s "$d/R.txt" ] && packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r -F $t/resources.ap_ \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.yst.weixingdaohang
PROPS
