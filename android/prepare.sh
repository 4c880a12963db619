#!/usr/bin/env bash
# Android glue for a plain Maven + Robolectric build (no Gradle, no Android SDK).
# Run by exec-maven-plugin in generate-sources:
#
#   prepare.sh <basedir> <build-dir> <extra-R-packages, colon separated>
#
# 1. unpacks the AARs that maven-dependency-plugin copied to <build-dir>/aar-files/{main,test}
#    (Maven's unpack goals have no unarchiver for type "aar"):
#      classes.jar + libs/*.jar -> <build-dir>/classes (main) or <build-dir>/test-classes (test scope),
#      so javac, kotlinc and surefire see them with no class path tricks
#      res/, AndroidManifest.xml, R.txt -> <build-dir>/aar/<name>/ (test AARs: <build-dir>/aar-test/<name>/)
# 2. links all resources and assets with Debian's aapt (v1) against API 29's framework-res.apk:
#      <build-dir>/generated-sources/r/**/R.java  one R per package, same final ids everywhere
#      <build-dir>/resources.ap_                   binary resources for Robolectric
set -euo pipefail

BASEDIR=$1
BUILD=$2
APP_EXTRA_PACKAGES=${3:-}
FW=${AAPT_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

command -v aapt >/dev/null 2>&1 || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW not found: apt-get install android-framework-res" >&2; exit 1; }

AAR=$BUILD/aar
GEN=$BUILD/generated-sources/r
WORK=$BUILD/aapt
rm -rf "$AAR" "$BUILD/aar-test" "$GEN" "$WORK"
mkdir -p "$AAR" "$GEN" "$WORK" "$BUILD/classes" "$BUILD/test-classes"

# --- 1. AARs ---------------------------------------------------------------------------
extract_classes() {   # <aar-dir> <classes-dir>
  local jar
  for jar in "$1"/classes.jar "$1"/libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -q -o "$jar" -d "$2"
  done
  rm -f "$2/META-INF/MANIFEST.MF"
}
for f in "$BUILD"/aar-files/main/*.aar; do
  [ -f "$f" ] || continue
  d=$AAR/$(basename "$f" .aar)
  mkdir -p "$d" && unzip -q -o "$f" -d "$d"
  extract_classes "$d" "$BUILD/classes"
done
for f in "$BUILD"/aar-files/test/*.aar; do
  [ -f "$f" ] || continue
  d=$BUILD/aar-test/$(basename "$f" .aar)
  mkdir -p "$d" && unzip -q -o "$f" -d "$d"
  extract_classes "$d" "$BUILD/test-classes"
done

# --- 2. aapt -----------------------------------------------------------------------------
RES_ARGS=(-S "$BASEDIR/src/main/res")     # first -S wins; the AARs are overlays
PKGS=$APP_EXTRA_PACKAGES
for d in "$AAR"/*/; do
  d=${d%/}
  [ -f "$d/AndroidManifest.xml" ] || continue
  if [ -d "$d/res" ]; then
    # What Debian's aapt v1 rejects and aapt2 accepts, rewritten to what both accept:
    #  - the <id name="x"/> shorthand (lifecycle >= 2.3, savedstate >= 1.1, ...) -> <item type="id" .../>
    #  - a format on a framework attr used in a styleable, <attr format="dimension" name="android:translationX"/>
    #    (constraintlayout 2.1.x): "Attribute android:translationX has already been defined" -> drop the format
    grep -rlE '<id name=|<attr [^>]*name="android:' "$d/res"/values* 2>/dev/null | xargs -r sed -i -E \
      -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<id name="([^"]+)"[[:space:]]*>[[:space:]]*</id>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' || true
    RES_ARGS+=(-S "$d/res")
  fi
  # an AAR with resources gets an R class of its own package (its code reads <pkg>.R$...)
  if [ -d "$d/res" ] || [ -s "$d/R.txt" ]; then
    pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$pkg" ] && PKGS="$PKGS:$pkg"
  fi
done
PKGS=$(echo "$PKGS" | tr ':' '\n' | sed '/^$/d' | sort -u | paste -sd: -)
echo "$PKGS" | tr ':' '\n' > "$WORK/r-packages.txt"

AAPT_CMD=(aapt package -f -m --auto-add-overlay
  -M "$BASEDIR/src/main/AndroidManifest.xml"
  "${RES_ARGS[@]}"
  -A "$BASEDIR/src/main/assets"
  -I "$FW"
  --extra-packages "$PKGS"
  -J "$GEN"
  -F "$BUILD/resources.ap_")
printf '%q ' "${AAPT_CMD[@]}" > "$WORK/aapt-command.txt"
set +e
"${AAPT_CMD[@]}" > "$WORK/aapt.log" 2>&1
rc=$?
set -e
# aapt v1 writes ~85% javadoc into each R.java (~1.5 MB per R package, 30-50 packages): strip it, javac goes 12 s -> 5 s
if [ $rc -eq 0 ]; then
  find "$GEN" -name R.java -exec perl -0pi -e 's#/\*.*?\*/##gs; s#\n\s*\n#\n#g' {} +
fi
grep -v 'ResourceType W' "$WORK/aapt.log" | sed '/^$/d' >&2 || true
exit $rc
