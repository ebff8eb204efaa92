#!/usr/bin/env bash
# Android step of the Maven build (exec-maven-plugin, phase generate-sources). Usage: aapt.sh BASEDIR
#  in : target/aar/main/*.aar, target/aar/test/*.aar   (copied there by maven-dependency-plugin)
#       src/main/AndroidManifest.xml, src/main/res, [src/main/assets]
#  out: target/classes       <- classes.jar + libs/*.jar of each compile/runtime-scope AAR
#       target/test-classes  <- the same for test-scope AARs (androidx.test:monitor, ...)
#       target/generated-sources/r/**/R.java   app package + each AAR package whose R some code uses
#       target/robolectric/resources.ap_       binary resources (aapt -F) for Robolectric
#       target/test-classes/com/android/tools/test_config.properties
set -euo pipefail
BASE=$(cd "${1:-.}" && pwd)
T=$BASE/target
mkdir -p "$T"; exec 9>"$T/.aapt.lock"; flock 9   # one aapt run at a time (build/check.sh reads its R.java)
FW=/usr/share/android-framework-res/framework-res.apk

# Tools: Debian's aapt (Android 10 aapt1) + the API 29 framework-res.apk it compiles against
if ! command -v aapt >/dev/null || ! command -v unzip >/dev/null || [ ! -f "$FW" ]; then
  if [ "$(id -u)" = 0 ] && command -v apt-get >/dev/null; then
    echo "[aapt.sh] apt-get install aapt android-framework-res unzip" >&2
    export DEBIAN_FRONTEND=noninteractive
    apt-get install -y -q aapt android-framework-res unzip >/dev/null \
      || { apt-get update -q >/dev/null && apt-get install -y -q aapt android-framework-res unzip >/dev/null; }
  else
    echo "[aapt.sh] missing tools: run  apt-get install -y aapt android-framework-res unzip" >&2; exit 1
  fi
fi

MANIFEST=$BASE/src/main/AndroidManifest.xml
pkg_of() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -1; }
APP_PKG=$(pkg_of "$MANIFEST")
GEN=$T/generated-sources/r
OUT=$T/robolectric
rm -rf "$GEN" "$OUT"
mkdir -p "$GEN" "$OUT" "$T/classes" "$T/test-classes/com/android/tools"

res_args=(-S "$BASE/src/main/res")          # first -S wins: the app overrides its libraries
asset_args=(); [ -d "$BASE/src/main/assets" ] && asset_args+=(-A "$BASE/src/main/assets")
pkgs=()
for kind in main test; do
  dest=$T/classes; [ "$kind" = test ] && dest=$T/test-classes
  for aar in "$T/aar/$kind"/*.aar; do
    [ -f "$aar" ] || continue
    d=$T/aar-x/$kind/$(basename "$aar" .aar)
    fresh=0
    if [ ! -f "$d.done" ] || [ "$aar" -nt "$d.done" ]; then rm -rf "$d"; mkdir -p "$d"; unzip -qo "$aar" -d "$d"; fresh=1; fi
    # classes: the output dir is on the javac, kotlinc and surefire classpaths
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d "$dest"
    done
    rm -f "$dest/META-INF/MANIFEST.MF"
    if [ -d "$d/res" ] && [ $fresh = 1 ]; then
      # aapt2-era constructs that aapt1 rejects, rewritten in the extracted copy:
      #  res/*-v30.. dirs use framework resources newer than API 29 (@android:color/system_*): dropped
      find "$d/res" -mindepth 1 -maxdepth 1 -type d -regextype egrep -regex '.*-v(3[0-9]|[4-9][0-9])' -exec rm -rf {} +
      #  <id name="x"/>  -> <item type="id" name="x"/>          ("Found tag id where item is expected")
      #  <attr format=".." name="android:x"/> in a styleable -> no format  ("has already been defined")
      #  <dimen name="x">30%</dimen> -> <item type="dimen" format="fraction">  ("Fraction types not allowed")
      find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
        -e 's#<dimen name="([^"]*)">([-0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
      #  "@id/x" declared later in the file (aapt1 in an overlay dir can't see it) -> "@+id/x"
      find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
      #  <macro name="m">v</macro> (material >= 1.8): "@macro/m" references inlined, definitions dropped
      grep -rhoE '<macro name="[^"]+">[^<]*</macro>' "$d/res" | sed -E 's#<macro name="([^"]+)">([^<]*)</macro>#\1\t\2#' > "$d/macros.tsv" || true
      if [ -s "$d/macros.tsv" ]; then
        M="$d/macros.tsv" find "$d/res" -name '*.xml' -exec perl -i -pe 'BEGIN{open F,"<",$ENV{M}; while(<F>){chomp; my($k,$v)=split /\t/,$_,2; $m{$k}=$v}} s#[ \t]*<macro name="[^"]+">[^<]*</macro>\n?##g; 1 while s#\@macro/(\w+)#$m{$1}#g' {} +
      fi
    fi
    [ -d "$d/res" ] && res_args+=(-S "$d/res")
    touch "$d.done"
    # candidates for an R class: libraries that have resources (non-empty R.txt)
    if [ -s "$d/R.txt" ]; then
      p=$(pkg_of "$d/AndroidManifest.xml")
      [ -n "$p" ] && [ "$p" != "$APP_PKG" ] && pkgs+=("$p")
    fi
  done
done
# keep only library R classes that some code uses: AAR classes mention "pkg/R$...", app/test sources "pkg.R"
used=$( { { grep -rhoaE '[A-Za-z0-9_/]+/R\$' "$T/classes" "$T/test-classes" || true; } | tr / .
         { grep -rhoE '[a-z][A-Za-z0-9_]*(\.[A-Za-z0-9_]+)+\.R\b' "$BASE/src" || true; } | sed 's/$/$/'; } | sort -u)
extra=$(for p in "${pkgs[@]}"; do if grep -qF "$p.R\$" <<<"$used"; then echo "$p"; fi; done | sort -u | paste -sd: -)

# android:lStar (API 31; androidx.core >= 1.7 declares it) is not in the API 29 framework-res.apk:
# a one-attribute "android" package with its real id, given to aapt as a second -I
EXT=$T/aapt-android-ext; rm -rf "$EXT"; mkdir -p "$EXT/res/values"
echo '<manifest package="android"/>' > "$EXT/AndroidManifest.xml"
echo '<resources><attr name="lStar" format="float"/><public type="attr" name="lStar" id="0x01010647"/></resources>' > "$EXT/res/values/values.xml"
aapt package -f -x -M "$EXT/AndroidManifest.xml" -S "$EXT/res" -F "$EXT/android-ext.apk"

aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" -I "$FW" -I "$EXT/android-ext.apk" "${res_args[@]}" "${asset_args[@]}" \
  -J "$GEN" ${extra:+--extra-packages "$extra"} \
  -F "$OUT/resources.ap_" 2>&1 | { grep -v -e '^ResourceType W' -e 'Package not found for resource #01010647' || true; }

# the libraries' R classes are compiled here, once, into target/classes; only the app's R stays a source
LIBR=$T/library-r; mkdir -p "$LIBR"; rm -rf "$LIBR/new"
find "$GEN" -name R.java ! -path "$GEN/$(tr . / <<<"$APP_PKG")/R.java" > "$LIBR/sources.txt"
if [ -s "$LIBR/sources.txt" ]; then
  javac -nowarn -encoding UTF-8 -d "$LIBR/new" @"$LIBR/sources.txt"
  cp -r "$LIBR/new/." "$T/classes/"
  rm -rf "$LIBR/classes"; mv "$LIBR/new" "$LIBR/classes"
  xargs rm -f < "$LIBR/sources.txt"
fi

# Robolectric build-system API (binary resources): 4.18.1's DefaultManifestFactory reads exactly these keys
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$OUT/resources.ap_
android_custom_package=$APP_PKG
EOF
echo "[aapt.sh] $((${#res_args[@]} / 2)) res dirs; R classes: $APP_PKG${extra:+:$extra}"
