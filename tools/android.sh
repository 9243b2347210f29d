#!/bin/sh
# Unpacks the AAR dependencies that Maven copied into target/aar: their classes go to
# target/classes, their resources are linked with the app's by aapt, which writes R.java for the
# app and every library package, and the resource table that Robolectric loads.
set -e
cd target/aar
for a in *.aar; do
  d=${a%.aar}; rm -rf "$d"; mkdir -p "$d"
  unzip -qo "$a" -d "$d" 'classes.jar' 'res/*' 'AndroidManifest.xml' 2>/dev/null || true
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d ../classes
  # aapt here knows API 29: leave out newer qualifiers and attributes, and take the old id syntax.
  # Layouts of newer versions stay: they use old attributes only, and Glance names them from code.
  find "$d/res" -maxdepth 1 -name '*-v3[0-9]*' ! -name 'layout-v3*' -exec rm -rf {} + 2>/dev/null || true
  [ -d "$d/res" ] && find "$d/res" -name '*.xml' -exec sed -i -E '/android:lStar/d; s#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
done
cd ../..
pkgs=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' target/aar/*/AndroidManifest.xml | sort -u | paste -sd: -)
libs=$(for d in target/aar/*/res; do printf ' -S %s' "$d"; done)
mkdir -p target/generated-sources/r
# The app's assets (licence texts, team data) go into the same package, where AssetManager finds them.
assets=$([ -d src/main/assets ] && printf -- '-A src/main/assets')
aapt package -f -m -J target/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res $libs $assets \
  --auto-add-overlay --extra-packages "$pkgs" -I /usr/share/android-framework-res/framework-res.apk -F target/resources.ap_
mkdir -p target/test-classes/com/android/tools
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.tortanix.spoileralert\n' \
  "$PWD/src/main/AndroidManifest.xml" "$PWD/target/resources.ap_" > target/test-classes/com/android/tools/test_config.properties
