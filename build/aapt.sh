#!/usr/bin/env bash
# Unpacks the AARs that Maven copied, puts their classes on the class path (target/classes), and has
# Debian's aapt make R for the app and each library from src/main/res and the AARs' res.
set -euo pipefail
T=target
# AAPT_ONLY=1 makes R again from the AARs already unpacked.
if [ -z "${AAPT_ONLY:-}" ]; then
  rm -rf "$T/aar"
  for a in "$T"/aar-files/*.aar; do
    d="$T/aar/$(basename "$a" .aar)"
    mkdir -p "$d" && unzip -qo "$a" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$T/classes"
  done
fi
rm -rf "$T/generated-sources/r"
mkdir -p "$T/classes" "$T/generated-sources/r" "$T/test-config/com/android/tools"
res=() pkgs=()
for d in "$T"/aar/*; do
  [ -d "$d/res" ] && res+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  [ -n "$p" ] && pkgs+=("$p")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -J "$T/generated-sources/r" -M src/main/AndroidManifest.xml \
  -S src/main/res "${res[@]}" -A src/main/assets --extra-packages "$extra" \
  -I /usr/share/android-framework-res/framework-res.apk -F "$T/resources.ap_"
# The committed Manifest.java stays; aapt's copy of it would clash.
rm -f "$T/generated-sources/r/com/zenrenia/wankai/Manifest.java"
root=$(pwd)
cat > "$T/test-config/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$root/$T/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_custom_package=com.zenrenia.wankai
PROPS
