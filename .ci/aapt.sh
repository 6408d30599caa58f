#!/usr/bin/env bash
# Unpacks the Android libraries (.aar, .apklib), puts their classes on the classpath and
# runs Debian's aapt over the app's and the libraries' resources: R and resources.ap_.
set -e
T=$1; B=$2; cd "$T"
S=''; P=''
for f in aar/*.aar aar/*.apklib; do d=${f%.*}; rm -rf "$d"; unzip -q -o "$f" -d "$d"; done
for d in aar/*/; do
  if [ -d $d/res ] && [ -n "$(ls $d/res)" ]; then
    S="$S -S $d/res"
    P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"
  fi
  if [ -f $d/classes.jar ]; then (cd classes && jar xf ../$d/classes.jar); fi
done
mkdir -p assets; cp -r "$B"/src/main/assets/. assets/ 2>/dev/null || true
# ECharts 3 (not committed) for the chart page: npm registry package echarts, dist/echarts.min.js,
# fetched once into assets/echarts/. Without it the build still passes; charts stay blank.
if [ ! -s assets/echarts/echarts.min.js ]; then
  E=$(mktemp -d)
  if (cd "$E" && timeout 300 npm pack echarts@3.8.5 >/dev/null 2>&1 && tar xzf echarts-3.8.5.tgz package/dist/echarts.min.js); then
    mkdir -p assets/echarts && cp "$E"/package/dist/echarts.min.js assets/echarts/
  else echo "WARNING: could not fetch echarts@3.8.5 with npm; charts will be blank" >&2; fi
  rm -rf "$E"
fi
aapt package -f -m --auto-add-overlay -J generated-sources/r -M "$B"/src/main/AndroidManifest.xml \
  -S "$B"/src/main/res $S -A assets -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "${P#:}" -F resources.ap_
# src/main/java holds Manifest.java (the custom permission) itself
rm -f generated-sources/r/com/caltavio/steward/Manifest.java
