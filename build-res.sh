#!/usr/bin/env bash
# Build step (called by Maven in generate-sources): puts each unpacked AAR's classes on the
# class path, runs Debian's aapt over the app's and the AARs' resources (R.java and the
# resource apk that Robolectric reads) and writes Robolectric's test_config.properties.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")" && pwd)
aars=$target/aar
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"

# AARs built against the old support library (android.support.*): when unpacked, build/Jetify.java maps
# the support classes in their classes.jar and res/ XML to AndroidX, as Android's Jetifier does. It runs
# on ASM (asm, asm-commons), whose jars Maven's dependency:build-classpath lists in $target/jetify.classpath.
jetify=(com.yanzhenjie.album)

res=() pkgs=()
for f in "$aars"/*.aar; do
  d=${f%.aar}
  jet=; [[ " ${jetify[*]} " == *" $(basename "$d") "* ]] && jet=1
  if [ "$f" -nt "$d" ] || { [ -n "$jet" ] && [ ! -f "$d/.jetified" ]; }; then
    rm -rf "$d"; mkdir -p "$d"; (cd "$d" && unzip -q -o "$f")
    if [ -n "$jet" ]; then
      java -cp "$(cat "$target/jetify.classpath")" "$base/build/Jetify.java" "$d" || { rm -rf "$d"; exit 1; }
      touch "$d/.jetified"
    fi
  fi
  [ -f "$d/classes.jar" ] && (cd "$target/classes" && unzip -q -o "$d/classes.jar" -x 'META-INF/*')
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && (cd "$target/classes" && unzip -q -o "$j" -x 'META-INF/*'); done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
    [ -n "$pkg" ] && pkgs+=("$pkg")
  fi
done

# R packages the app's code imports.
pkgs+=(com.ixvolio.main com.ixvolio.module.main com.ixvolio.commonlibrary com.ixvolio.ad com.ixvolio.comment com.ixvolio.community com.ixvolio.faceverify com.ixvolio.forecast com.ixvolio.hospot com.ixvolio.live com.ixvolio.login com.ixvolio.match com.ixvolio.me com.ixvolio.message com.ixvolio.picture com.ixvolio.video)
extra=$(IFS=:; echo "${pkgs[*]}")

assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" "${assets[@]}" \
  --extra-packages "$extra" -I "$framework" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.ixvolio.commonlibrary
PROPS
