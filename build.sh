#!/usr/bin/env bash
# Lays out what Maven can't: the classes and resources of the AAR libraries, and the app's
# resources linked by aapt (R classes and the resource package Robolectric loads). Then runs
# Maven with the given arguments, e.g. ./build.sh test
set -euo pipefail
cd "$(dirname "$0")"
B=build
AARS="com.android.support:support-v4:23.2.1 com.android.support:appcompat-v7:23.2.1
com.android.support:support-vector-drawable:23.2.1 com.android.support:animated-vector-drawable:23.2.1
com.readystatesoftware.systembartint:systembartint:1.0.3 androidx.test:monitor:1.8.0"
mkdir -p $B/aar $B/gen $B/test-config/com/android/tools
for a in $AARS; do
  name=$(echo "$a" | cut -d: -f2)
  if [ ! -f $B/aar/$name/classes.jar ]; then
    mvn -q dependency:copy -Dartifact=$a:aar -DoutputDirectory=$B/aar
    mkdir -p $B/aar/$name && (cd $B/aar/$name && unzip -qo ../$name-*.aar)
  fi
done
rm -rf $B/gen/*
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res \
  -S $B/aar/appcompat-v7/res -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J $B/gen \
  --extra-packages android.support.v7.appcompat:com.privenex.taflib -F $B/resources.ap_
cat > $B/test-config/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$B/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.privenex.opened
PROPS
exec mvn "$@"
