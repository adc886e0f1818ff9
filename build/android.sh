#!/usr/bin/env bash
# Unpacks the support library AARs that maven-dependency-plugin copied out, and runs Debian's aapt once:
# R.java for the app and each library package, and target/resources.ap_ (resources and assets) for Robolectric.
set -euo pipefail
t=target
mkdir -p $t/classes $t/test-classes/com/android/tools $t/generated-sources/r $t/aar-res
res=() packages=()
for aar in $t/aars/main/*.aar; do
  dir=$t/aar-res/$(basename "$aar" .aar)
  rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d $t/classes; done
done
for aar in $t/aars/test/*.aar; do
  [ -e "$t/aars/main/$(basename "$aar")" ] && continue
  unzip -qo "$aar" classes.jar -d $t/aar-res/test && unzip -qo $t/aar-res/test/classes.jar -d $t/test-classes
done
rm -rf $t/classes/META-INF $t/test-classes/META-INF
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -F $t/resources.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.sybenia.fahmidromo\n' \
  "$PWD/src/main/AndroidManifest.xml" "$PWD/$t/resources.ap_" > $t/test-classes/com/android/tools/test_config.properties
