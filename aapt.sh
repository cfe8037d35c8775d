#!/bin/bash
# Build helper run by Maven (generate-sources): puts the aars' classes into target/classes and runs
# Debian's aapt once, giving R for the app and each aar package, and target/resources.ap_ for Robolectric.
set -e
cd "$(dirname "$0")/target"
mkdir -p aar generated-sources/r
res=(-S ../src/main/res)
pkgs=()
for aar in aars/*.aar; do
    dir=aar/$(basename "$aar" .aar)
    rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
    unzip -qo "$dir/classes.jar" -d classes
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml "${res[@]}" -A ../src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r -F resources.ap_ \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
