#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar (Maven puts no AAR on a class path: their classes go
# to the output folder, which is on the compile and test class paths), then makes R.java (the app's and
# each library's, through --extra-packages) and the resource APK that Robolectric loads, with Debian's
# aapt against Debian's framework-res.apk. Argument: Maven's target dir.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$target/classes"
for aar in "$target"/aar/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$target/classes"
done
# a stand-in in stubs/ under a served class's name replaces that class: its .class files (and its
# inner classes') go, so javac always compiles the stand-in
for stub in $(cd "$base/stubs" && find . -name '*.java'); do
  class=$target/classes/${stub%.java}
  rm -f "$class.class" "$class"\$*.class
done
res_args=(-S "$base/src/main/res")
packages=()
for lib in "$target"/aar/*/; do
  if [ -d "$lib/res" ] && [ -n "$(ls -A "$lib/res")" ]; then
    # Debian's aapt reads <item type="id"> but not the newer <id> form
    find "$lib/res" -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"( */>|>[^<]*</id>)#<item type="id" name="\1"/>#g' {} +
    res_args+=(-S "$lib/res")
  fi
  pkg=$(grep -o 'package="[^"]*"' "$lib/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$pkg" ] && packages+=("$pkg")
done
mkdir -p "$target/generated-sources/r" "$target/classes/com/android/tools" "$base/src/main/assets"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" --extra-packages "$extra" \
  -F "$target/resources.ap_"
cat > "$target/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_merged_assets=$base/src/main/assets
android_custom_package=com.thisisdjmcee.free
PROPS
