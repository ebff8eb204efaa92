#!/usr/bin/env bash
# Copies src/main/java to target/staged/java, less the files listed in build/excluded-sources.txt
# (paths relative to src/main/java; '#' starts a comment), so that kotlinc and javac see the same set.
set -euo pipefail
BASE=$(cd "${1:-.}" && pwd)
SRC=$BASE/src/main/java
OUT=$BASE/target/staged/java
rm -rf "$OUT" && mkdir -p "$OUT"
(cd "$SRC" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort) > "$BASE/target/staged/all.txt"
sed -e 's/#.*//' -e 's/[[:space:]]*$//' "$BASE/build/excluded-sources.txt" 2>/dev/null | grep -v '^$' | sort -u > "$BASE/target/staged/excluded.txt" || true
comm -23 "$BASE/target/staged/all.txt" "$BASE/target/staged/excluded.txt" > "$BASE/target/staged/included.txt"
(cd "$SRC" && tar -cf - -T "$BASE/target/staged/included.txt") | (cd "$OUT" && tar -xf -)
echo "[stage.sh] $(wc -l < "$BASE/target/staged/included.txt") of $(wc -l < "$BASE/target/staged/all.txt") source files staged"
