#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks each AAR that maven-dependency-plugin copied into
# target/aar-main (main) and target/aar-test (test only), puts its classes on the class path,
# and makes R for the app and every library package, plus the resource apk, with aapt.
set -euo pipefail
framework_res=$1
T=target
R=$T/generated-sources/r
rm -rf $T/aar $R
mkdir -p $T/aar $R $T/classes $T/test-classes
RES=""
PKGS=""
for a in $T/aar-main/*.aar $T/aar-test/*.aar; do
  d=$T/aar/$(basename "$a" .aar)
  out=$T/classes
  case $a in $T/aar-test/*) out=$T/test-classes ;; esac
  unzip -qo "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d $out -x 'META-INF/*'; fi
  done
  if [ $out = $T/classes ] && [ -d "$d/res" ]; then
    RES="$RES -S $d/res"
    PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $RES \
  -A src/main/assets -I "$framework_res" -J $R --extra-packages "${PKGS#:}" -F $T/app.ap_
