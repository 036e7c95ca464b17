#!/usr/bin/env bash
# Run by Maven at generate-sources: unpacks the AARs and the apklib that maven-dependency-plugin
# copied into target/libs, puts their classes on the class path (target/classes, or
# target/test-classes for the test AARs), and has aapt make R and the resource package.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes $T/generated-sources/r $T/assets
RES_ARGS=(-S src/main/res)
PACKAGES=()
for aar in $T/libs/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/libs/$name
  rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
  case "$name" in monitor|espresso-idling-resource) out=$T/test-classes ;; *) out=$T/classes ;; esac
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$out"
  done
  rm -rf "$out/META-INF"
  if [ -d "$dir/res" ] && [ -n "$(find "$dir/res" -type f | head -1)" ]; then
    RES_ARGS+=(-S "$dir/res")
    PACKAGES+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
  [ -d "$dir/assets" ] && cp -r "$dir/assets/." $T/assets/
done
# viewpagerindicator comes as source: its src/ is a source root (pom.xml). Its private
# hasDividerBeforeChildAt clashes with the framework's now visible method of that name.
dir=$T/libs/library
rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o $T/libs/library.apklib -d "$dir"
sed -i 's/hasDividerBeforeChildAt/hasIcsDividerBeforeChildAt/g' "$dir/src/com/viewpagerindicator/IcsLinearLayout.java"
RES_ARGS+=(-S "$dir/res")
PACKAGES+=(com.viewpagerindicator)
cp -r src/main/assets/. $T/assets/
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  "${RES_ARGS[@]}" -A $T/assets -I $FRAMEWORK \
  -J $T/generated-sources/r -F $T/beautyplus.ap_ \
  --extra-packages "$(IFS=:; echo "${PACKAGES[*]}")"
