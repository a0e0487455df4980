#!/bin/bash
# Unpacks every AAR that Maven copied to target/aars, puts its classes.jar into target/classes and
# runs Debian's aapt over the app's and the AARs' resources: the R classes (the app, com.zhifukj.www
# and each AAR package) and the resource APK that Robolectric loads.
set -e
mkdir -p target/classes target/generated-sources/r
RES=""
PKGS="com.zhifukj.www"
for aar in target/aars/*.aar; do
    d="${aar%.aar}"
    rm -rf "$d" && unzip -qo "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d target/classes
    [ -d "$d/res" ] && RES="$RES -S $d/res"
    PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $RES \
    --extra-packages "$PKGS" -I /usr/share/android-framework-res/framework-res.apk \
    -J target/generated-sources/r -F target/haifu.ap_
