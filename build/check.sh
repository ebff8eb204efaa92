#!/usr/bin/env bash
# Developer tool: compiles src/main/java (every file, the excluded ones too) + stubs/java + the app's R
# with kotlinc, then javac, into a private temporary folder, and lists the errors by file.
# Needs one `mvn compile` first (for target/aar-x, target/library-r and the app's R.java).
# Usage: build/check.sh [--staged] [report-file]
#   --staged   compile only what the build compiles (src/main/java less build/excluded-sources.txt)
set -uo pipefail
BASE=$(cd "$(dirname "$0")/.." && pwd)
T=$BASE/target
staged=0; [ "${1:-}" = --staged ] && { staged=1; shift; }
REPORT=${1:-$T/check-report.txt}
W=$(mktemp -d /tmp/check.XXXXXX); trap 'rm -rf "$W"' EXIT
M2=${M2_REPO:-$HOME/.m2/repository}
K=$M2/org/jetbrains
KOTLINC_CP=$K/kotlin/kotlin-compiler/2.0.21/kotlin-compiler-2.0.21.jar:$K/kotlin/kotlin-stdlib/2.0.21/kotlin-stdlib-2.0.21.jar:$K/kotlin/kotlin-script-runtime/2.0.21/kotlin-script-runtime-2.0.21.jar:$K/kotlin/kotlin-reflect/1.6.10/kotlin-reflect-1.6.10.jar:$K/intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar:$K/kotlinx/kotlinx-coroutines-core-jvm/1.6.4/kotlinx-coroutines-core-jvm-1.6.4.jar:$K/annotations/13.0/annotations-13.0.jar

if [ ! -s "$T/check-classpath.txt" ] || [ "$BASE/pom.xml" -nt "$T/check-classpath.txt" ]; then
  # the jars of the compile, provided and runtime scopes (the AARs' classes come from target/aar-x)
  (cd "$BASE" && mvn -q -B -o dependency:list -DoutputAbsoluteArtifactFilename=true -DoutputFile="$W/deps.txt") >/dev/null
  sed -nE 's/^ +[^:]+:[^:]+:jar:[^:]+:(compile|provided|runtime):([^ ]+).*/\2/p' "$W/deps.txt" | paste -sd: - > "$T/check-classpath.txt"
fi
CP=$(cat "$T/check-classpath.txt")
for j in "$T"/aar-x/main/*/classes.jar "$T"/aar-x/main/*/libs/*.jar; do [ -f "$j" ] && CP=$CP:$j; done
CP=$CP:$T/library-r/classes

SRC=$W/src; mkdir -p "$SRC"
if [ $staged = 1 ]; then cp -r "$T/staged/java/." "$SRC/"; else cp -r "$BASE/src/main/java/." "$SRC/"; fi
[ -d "$BASE/stubs/java" ] && cp -r "$BASE/stubs/java/." "$SRC/"
(flock 9; cp -r "$T/generated-sources/r/." "$SRC/") 9>"$T/.aapt.lock"
find "$SRC" -name '*.kt' > "$W/kt.txt"; find "$SRC" -name '*.java' > "$W/java.txt"
mkdir -p "$W/kout" "$W/jout"
echo "[check] kotlinc: $(wc -l < "$W/kt.txt") .kt with $(wc -l < "$W/java.txt") .java" >&2
if [ -s "$W/kt.txt" ]; then
  java -Xmx3g -cp "$KOTLINC_CP" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -no-reflect -jvm-target 17 \
    -Xnullability-annotations=@android.annotation:warn -nowarn \
    -cp "$CP:$K/kotlin/kotlin-stdlib/2.0.21/kotlin-stdlib-2.0.21.jar" -d "$W/kout" "$SRC" > "$W/kotlinc.log" 2>&1
  krc=$?
else krc=0; fi
echo "[check] javac" >&2
javac -nowarn -encoding UTF-8 -proc:none -Xmaxerrs 100000 -XDshould-stop.ifError=FLOW -d "$W/jout" \
  -cp "$W/kout:$CP:$K/kotlin/kotlin-stdlib/2.0.21/kotlin-stdlib-2.0.21.jar" @"$W/java.txt" > "$W/javac.log" 2>&1
jrc=$?
sed "s|$SRC/||g" "$W/kotlinc.log" | grep -E '^(error|e):|: error:' > "$W/kerr.txt" || true
sed "s|$SRC/||g" "$W/javac.log" > "$W/jlog.txt"
{
  echo "== kotlinc (rc=$krc) =="; sed "s|$SRC/||g" "$W/kotlinc.log" | grep -vE '^warning:' 
  echo "== javac (rc=$jrc) =="; cat "$W/jlog.txt"
} > "$REPORT"
echo "== files with errors ==" 
{ sed "s|$SRC/||g" "$W/kotlinc.log" | grep -oE '^(e: )?(file://)?[^ :]*\.kt:[0-9]+' | sed -E 's#^(e: )?(file://)?##; s#:[0-9]+$##'
  grep -oE '^[^ :]+\.java:[0-9]+: error' "$W/jlog.txt" | sed -E 's#:[0-9]+: error##'; } | sed "s|^$SRC/||" | sort | uniq -c | sort -rn > "$T/check-files.txt"
wc -l < "$T/check-files.txt"; echo "(details: $REPORT; counts: $T/check-files.txt)"
