#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars, puts their classes on the class path
# (target/classes, or target/test-aar-classes for the test-only ones) and runs Debian's aapt
# over the app's resources and the AARs' resources to make R and target/resources.ap_.
set -euo pipefail
target=$1
root=$(cd "$target/.." && pwd)
gen=$target/generated-sources/r
mkdir -p "$target/aar" "$target/classes" "$target/test-aar-classes" "$gen"
res=()
pkgs=()
for aar in "$target"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$target/aar/$name
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
    fi
    case "$name" in androidx.test*) out=$target/test-aar-classes ;; *) out=$target/classes ;; esac
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$out" -x 'META-INF/*'
    done
    case "$name" in androidx.test*) continue ;; esac
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res+=(-S "$dir/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -J "$gen" -F "$target/resources.ap_" \
    -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res[@]}" \
    --extra-packages "$extra" -I /usr/share/android-framework-res/framework-res.apk
rm -f "$gen/com/norrazo/citydiscount/Manifest.java"  # the project holds its own Manifest
