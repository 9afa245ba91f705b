#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin) at generate-sources, after the AARs are copied to
# TARGET/aar/main and TARGET/aar/test. Puts each AAR's classes on the class path (main ones in
# TARGET/classes, test-only ones in TARGET/test-aar-classes, which surefire adds), then compiles
# the app's resources with the libraries' through Debian's aapt: R sources in
# TARGET/generated-sources/r and the resource apk TARGET/resources.ap_ that Robolectric reads.
set -euo pipefail
target=$1
cd "$(dirname "$0")/.."
unpacked=$target/aar-unpacked
rm -rf "$unpacked" "$target/test-aar-classes" "$target/generated-sources/r" "$target/assets"
mkdir -p "$target/classes" "$target/test-aar-classes" "$target/generated-sources/r" "$target/assets"

# The libraries' res folders in priority order: the support library's, android.arch's, the rest.
libraries=()
for group in com/android/support android/arch androidx com/hbb20 com/skyfishjy io/michaelrocks; do
    for aar in $(cd "$target/aar/main" && find "$group" -name '*.aar' | sort); do
        dir=$unpacked/main/${aar%.aar}
        mkdir -p "$dir"
        unzip -qo "$target/aar/main/$aar" -d "$dir"
        unzip -qo "$dir/classes.jar" -d "$target/classes"
        if [ -d "$dir/res" ]; then libraries+=("$dir/res"); fi
        if [ -d "$dir/assets" ]; then cp -r "$dir/assets/." "$target/assets/"; fi
    done
done
java scripts/DropRepeatedAttrs.java "${libraries[@]}"
res=(-S src/main/res)
for dir in "${libraries[@]}"; do res+=(-S "$dir"); done
for aar in $(cd "$target/aar/test" && find . -name '*.aar'); do
    if [ -e "$target/aar/main/$aar" ]; then continue; fi
    dir=$unpacked/test/${aar%.aar}
    mkdir -p "$dir"
    unzip -qo "$target/aar/test/$aar" -d "$dir"
    unzip -qo "$dir/classes.jar" -d "$target/test-aar-classes"
done

# The library packages whose R classes some class uses.
packages=android.support.compat:android.support.coordinatorlayout:android.support.v7.appcompat
packages+=:android.support.v7.cardview:android.support.v7.recyclerview:androidx.appcompat
packages+=:androidx.appcompat.resources:androidx.cardview:androidx.core:androidx.recyclerview
packages+=:com.hbb20:com.skyfishjy.library
aapt package -f -m --auto-add-overlay -J "$target/generated-sources/r" --extra-packages "$packages" \
    -M src/main/AndroidManifest.xml "${res[@]}" -A "$target/assets" \
    -I /usr/share/android-framework-res/framework-res.apk -F "$target/resources.ap_"
