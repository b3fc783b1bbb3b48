#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied into target/aar: each classes.jar and
# libs/*.jar into target/classes (test-only AARs into target/test-classes), then makes R and the
# resource package with Debian's aapt and writes the config Robolectric reads.
set -euo pipefail
t=target
rm -rf $t/aar/x $t/generated-sources/aapt
mkdir -p $t/aar/x $t/classes $t/test-classes/com/android/tools $t/generated-sources/aapt
res=() pkgs=()
for aar in $t/aar/all/*.aar; do
  n=$(basename "$aar" .aar) d=$t/aar/x/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  out=$t/test-classes
  [ -f "$t/aar/main/$n.aar" ] && out=$t/classes
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] || continue
    unzip -qo "$j" -d "$out"
    # Kotlin module files share names across libraries: keep each under its own.
    for m in $(unzip -Z1 "$j" 'META-INF/*.kotlin_module' 2>/dev/null); do
      mv "$out/$m" "$out/META-INF/$n-$(basename "$m")"
    done
  done
  [ "$out" = $t/classes ] || continue
  if [ -d "$d/res" ]; then
    # This aapt predates <id name=".."/> in values and API 31's android:lStar.
    find "$d/res" -name '*.xml' -path '*values*' -exec sed -i \
      -e 's|<id name="\([^"]*\)"[^>]*/>|<item type="id" name="\1"/>|g' -e '/<attr name="android:lStar"\/>/d' {} +
    res+=(-S "$d/res")
  fi
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
  fi
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -S src/main/res "${res[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  -J $t/generated-sources/aapt -F $t/resources.ap_ --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
# These packages have a committed R.java.
rm -f $t/generated-sources/aapt/com/obdelio/loanscards/R.java \
  $t/generated-sources/aapt/androidx/lifecycle/runtime/R.java \
  $t/generated-sources/aapt/androidx/navigation/common/R.java
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.obdelio.loanscards
PROPS
