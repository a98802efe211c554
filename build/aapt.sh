#!/usr/bin/env bash
# Unpacks every AAR that Maven copied into target/aars: its classes go into target/classes, its
# resources are handed to aapt, which writes R for the app and for each library package and
# packs target/resources.ap_ for Robolectric.
set -euo pipefail
target="$1"
base="$(cd "$(dirname "$0")/.." && pwd)"
mkdir -p "$target/classes" "$target/generated-sources/r" "$target/aar-unpacked"
res_args=()
packages=()
for aar in "$target"/aars/*.aar; do
    name="$(basename "$aar" .aar)"
    dir="$target/aar-unpacked/$name"
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
    fi
    if [ -f "$dir/classes.jar" ]; then
        unzip -q -o "$dir/classes.jar" -d "$target/classes" -x "META-INF/*" || [ $? -eq 11 ]
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
    fi
    pkg="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)"
    [ -n "$pkg" ] && packages+=("$pkg")
done
# Robolectric's own AARs (androidx.test): classes only, for the tests.
for aar in "$target"/test-aars/*.aar; do
    [ -f "$aar" ] || continue
    dir="$target/aar-unpacked/test-$(basename "$aar" .aar)"
    mkdir -p "$dir" "$target/test-classes"
    unzip -q -o "$aar" classes.jar -d "$dir"
    unzip -q -o "$dir/classes.jar" -d "$target/test-classes" -x "META-INF/*" || [ $? -eq 11 ]
done
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
extra="$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)"
aapt package -f -m --auto-add-overlay \
    -J "$target/generated-sources/r" \
    -M "$base/src/main/AndroidManifest.xml" \
    -S "$base/src/main/res" "${res_args[@]}" \
    "${assets[@]}" \
    --extra-packages "$extra" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -F "$target/resources.ap_"
