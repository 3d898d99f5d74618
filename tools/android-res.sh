#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources, after dependency:copy-dependencies has put
# every AAR in target/aars/<scope>/. For each AAR: unzip it; extract classes.jar (+ libs/*.jar)
# into target/classes (test-scope AARs: target/test-classes) so Maven's own class paths carry them;
# collect res/ dirs and package names. Then aapt v1 links app + AAR resources against
# framework-res.apk into target/app.ap_ and writes R.java for the app and each AAR package.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
# up to date? (nothing in pom.xml, this script, manifest or res newer than the last app.ap_)
if [ -f "$T/app.ap_" ] && [ -z "$(find pom.xml "$0" src/main/AndroidManifest.xml src/main/res -newer "$T/app.ap_" | head -1)" ]; then
  echo "android-res: up to date"; exit 0
fi
unz() { if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi; }
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/test-classes" "$T/generated-sources/r"
res_args=() pkgs=()
for aar in "$T"/aars/*/*.aar; do
  scope=$(basename "$(dirname "$aar")")
  dir="$T/aar/$(basename "$aar" .aar)"
  out="$T/classes"; [ "$scope" = test ] && out="$T/test-classes"
  mkdir -p "$dir" && unz "$aar" "$dir"
  for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$j" ] && unz "$j" "$out"
  done
  [ "$scope" = test ] && continue        # test-only AARs (androidx.test:monitor...): classes only
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt v1 knows no <id name="x"/> shorthand (aapt2 does): rewrite to <item type="id" .../>
    find "$dir/res" -path '*/values*/*.xml' -exec sed -i 's|<id name="\([^"]*\)"[[:space:]]*/>|<item type="id" name="\1"/>|g' {} +
    res_args+=(-S "$dir/res")
  fi
  if [ -s "$dir/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
# the app's own R packages, all from the one res/ (com.belrivel.adsdk and com.dalletia.network.runtime
# keep their hand-written R classes, whose ids res/values/public.xml pins, all but four adsdk ones
# whose resources are gone); androidx.databinding.library
# is the R of the data-binding stub in stubs/ (its id dataBinding)
pkgs+=(com.belrivel.pxreader cn.dalletia.read.sdk com.dalletia.base com.brisafen.base com.dalletia.bindingadapter androidx.databinding.library)
extra=$(IFS=:; echo "${pkgs[*]}")
# -S order = precedence: app res first, then AARs
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I "$FRAMEWORK" -J "$T/generated-sources/r" -F "$T/app.ap_" \
  ${extra:+--extra-packages "$extra"}
echo "android-res: $(ls "$T"/aars/*/*.aar | wc -l) AARs, R for cn.qmin.novel + ${#pkgs[@]} AAR packages -> target/app.ap_"
