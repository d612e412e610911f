#!/usr/bin/env bash
# Build step (Maven's generate-sources): unpacks the AARs that Maven copied to target/aar, puts their classes
# on the class path (target/classes, or target/test-classes for test-only AARs) and makes R and
# target/resources.ap_ with Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")"
fw=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f "$fw" ]; then
  echo "aapt.sh: aapt and $fw are missing: apt-get install -y aapt android-framework-res" >&2
  exit 1
fi
rm -rf target/aar/x target/generated-sources/aapt
mkdir -p target/aar/x target/classes target/test-classes target/generated-sources/aapt
res=() pkgs=()
for aar in target/aar/test/*.aar; do
  name=$(basename "$aar" .aar)
  dir=target/aar/x/$name
  unzip -qo "$aar" -d "$dir"
  out=target/test-classes
  if [ -f "target/aar/main/$name.aar" ]; then
    out=target/classes
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]*)" ?/>#<item type="id" name="\1"/>#g' {} +
      res+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
      pkgs+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
  fi
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$out"; fi
  done
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  --extra-packages "$extra" -I "$fw" -F target/resources.ap_ -J target/generated-sources/aapt
