#!/usr/bin/env bash
# Build step run by the pom (generate-sources): unpacks the AARs that Maven copied to target/aars,
# merges their classes into target/classes (test-only AARs into target/test-classes), and runs
# Debian's aapt over the app's and the AARs' resources to make R and target/app.ap_.
set -euo pipefail
T=target
mkdir -p $T/aar $T/classes $T/test-classes $T/generated-sources/r
S=(-S src/main/res); X=()
for a in $T/aars/*.aar; do
  n=$(basename "$a" .aar); d=$T/aar/$n
  [ -d "$d" ] || { mkdir -p "$d"; (cd "$d" && jar xf "../../../$a"); }
  case "$n" in androidx.*) out=$T/test-classes ;; *) out=$T/classes ;; esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && (cd $out && jar xf "../../$j")
  done
  if [ -s "$d/R.txt" ] && [ -d "$d/res" ]; then
    S+=(-S "$d/res")
    X+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
rm -rf $T/classes/META-INF $T/test-classes/META-INF
extra=$(IFS=:; echo "${X[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${S[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
  ${extra:+--extra-packages $extra} -F $T/app.ap_
