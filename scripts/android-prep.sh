#!/usr/bin/env bash
# Called by maven-antrun-plugin in generate-sources:  android-prep.sh <build dir> <excludes> <includes>
# Inputs : target/aar/main/*.aar (compile+runtime AARs), target/aar/all/*.aar (incl. test-scope AARs),
#          the pom's exclude list and include list (bash globs relative to a source root; a * crosses /)
# Outputs: target/src-filtered: src/main/java + stubs/ less the excluded files (what kotlinc and javac compile),
#          target/test-filtered: src/test/java less the excluded files (the same list applies to tests),
#          AAR classes.jar (+libs/*.jar) unpacked into target/classes (main) / target/test-classes (test-only),
#          target/generated-sources/r/**/R.java (app + every library package),
#          target/app-res.ap_ (aapt v1 resource apk, with src/main/assets as its assets/), target/test-classes/com/android/tools/test_config.properties
set -euo pipefail
mkdir -p "$1"; T="$(cd "$1" && pwd)"; B="$(pwd)"
FW=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f "$FW" ]; then
  echo "android-prep: need Debian packages aapt and android-framework-res (apt-get install -y aapt android-framework-res)" >&2; exit 1
fi
X="$T/aar/x"; GEN="$T/generated-sources/r"; SRC="$T/src-filtered"
read -r -d '' -a EXCL <<< "${2:-}" || true
read -r -d '' -a INCL <<< "${3:-}" || true
rm -rf "$X" "$GEN" "$SRC"; mkdir -p "$X" "$GEN" "$SRC" "$T/classes" "$T/test-classes/com/android/tools"
kept=0; left=0; TSRC="$T/test-filtered"; rm -rf "$TSRC"; mkdir -p "$TSRC"
for root in "$B/src/main/java" "$B/stubs" "$B/src/test/java"; do
  [ -d "$root" ] || continue
  dst="$SRC"; [ "$root" = "$B/src/test/java" ] && dst="$TSRC"
  while IFS= read -r -d '' f; do
    rel="${f#$root/}"; out=0
    for p in "${EXCL[@]}"; do [[ $rel == $p ]] && { out=1; break; }; done
    if [ $out = 1 ]; then for p in "${INCL[@]}"; do [[ $rel == $p ]] && { out=0; break; }; done; fi
    if [ $out = 1 ]; then left=$((left+1)); else mkdir -p "$dst/$(dirname "$rel")"; cp "$f" "$dst/$rel"; kept=$((kept+1)); fi
  done < <(find "$root" -type f \( -name '*.java' -o -name '*.kt' \) -print0)
done
echo "android-prep: compiling $kept source files, $left left out by the exclude list"
mkdir -p "$B/src/main/res" "$B/src/main/assets"

unz() { # unz ZIP DESTDIR  (unzip if present, else the JDK's jar tool)
  mkdir -p "$2"
  if command -v unzip >/dev/null; then unzip -q -o "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi
}
# Resource files that aapt v1 cannot compile (aapt2-only syntax); listed in scripts/aapt-skip.txt, one path per line,
# relative to the AAR root (e.g. material-1.6.0/res/drawable/foo.xml -> "com.google.android.material.material-1.6.0/res/drawable/foo.xml")
SKIP="$B/scripts/aapt-skip.txt"

RES_ARGS=(); PKGS=()
for aar in "$T"/aar/all/*.aar; do
  name="$(basename "$aar" .aar)"; d="$X/$name"
  unz "$aar" "$d"
  if [ -f "$T/aar/main/$name.aar" ]; then dest="$T/classes"; else dest="$T/test-classes"; fi
  [ -f "$d/classes.jar" ] && unz "$d/classes.jar" "$dest"
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unz "$j" "$dest"; done
  rm -f "$dest/META-INF/MANIFEST.MF"
  if [ "$dest" = "$T/classes" ] && [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    RES_ARGS+=(-S "$d/res")
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
if [ -f "$SKIP" ]; then
  grep -v '^\s*#' "$SKIP" | while read -r f; do [ -n "$f" ] && rm -f "$X/$f"; done
fi
# Drop AAR resource dirs qualified for API >= 30 (-v30, -v31, ...): they use framework resources (e.g.
# @android:color/system_neutral1_*) that API 29 framework-res.apk lacks; base/-v2x variants remain.
find "$X" -mindepth 3 -maxdepth 3 -type d -path '*/res/*' -regex '.*-v\(3[0-9]\|[4-9][0-9]\)\(-.*\)?$' -print -exec rm -rf {} + | sed 's#^#android-prep: skipped #'
# Rewrite the aapt2-only spellings that aapt v1 rejects (same resources, older syntax):
#  <id name="x"/>                          -> <item type="id" name="x"/>   (lifecycle 2.3.x, savedstate 1.1.x ...)
#  <attr format="..." name="android:foo"/> -> <attr name="android:foo"/>   (constraintlayout 2.x styleables)
#  <dimen name="x">30%</dimen>             -> <item type="dimen" format="fraction" ...>  (material 1.6 M3 dimens)
find "$X" -path '*/res/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
  -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
  -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
  -e 's#<dimen name="([^"]*)">([-0-9.]+%p?)</dimen>#<item type="dimen" name="\1" format="fraction">\2</item>#g'
#  "@id/x" forward references in layouts (aapt v1 wants the first use to be "@+id/x") -> "@+id/x"
find "$X" -path '*/res/layout*' -name '*.xml' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
PKGS+=(com.sollario.reader_sdk com.sollario.psreadersdk)
EXTRA="$(IFS=:; echo "${PKGS[*]}")"
aapt package -f -m --auto-add-overlay \
  -M "$B/src/main/AndroidManifest.xml" -I "$FW" \
  -S "$B/src/main/res" "${RES_ARGS[@]}" -A "$B/src/main/assets" \
  --extra-packages "$EXTRA" \
  -J "$GEN" -F "$T/app-res.ap_" > "$T/aapt.log" 2>&1 || { cat "$T/aapt.log" >&2; echo "android-prep: aapt failed, see $T/aapt.log" >&2; exit 1; }
APP_PKG="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$B/src/main/AndroidManifest.xml" | head -1)"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$T/app-res.ap_
android_custom_package=$APP_PKG
PROPS
# The next build copies the AARs afresh, so an AAR whose version changed leaves no stale copy behind.
rm -rf "$T/aar/main" "$T/aar/all"
