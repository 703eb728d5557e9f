#!/bin/bash
# Unpacks each AAR (a zip) into its own folder and its classes into target/classes, then links the
# app's res with the AARs' res through aapt into R sources and a resource apk for Robolectric.
set -e
t=$(realpath -m $1); fw=$2
mkdir -p $t/classes $t/aar $t/r $t/test-classes/com/android/tools
res="-S src/main/res"
for a in $t/aars/*.aar; do
  d=$t/aar/$(basename $a .aar); mkdir -p $d; (cd $d; jar xf $a)
  for j in $d/classes.jar $d/libs/*.jar; do [ -f $j ] && (cd $t/classes; jar xf $j); done
  [ -d $d/res ] && res="$res -S $d/res"
done
rm -rf $t/classes/META-INF
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I $fw $res -A src/main/assets \
  --extra-packages android.support.compat:android.support.coordinatorlayout:android.support.design:android.support.mediacompat:android.support.transition:android.support.v7.appcompat:android.support.v7.cardview:android.support.v7.recyclerview:com.bumptech.glide:de.mrapp.android.dialog:de.mrapp.android.util:de.mrapp.android.view \
  -J $t/r -F $t/resources.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
  $PWD/src/main/AndroidManifest.xml $t/resources.ap_ com.quabetec.fireflyTextName.stylishFireName.nameArt \
  > $t/test-classes/com/android/tools/test_config.properties
