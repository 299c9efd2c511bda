#!/usr/bin/env bash
# Links the first commit's sources that the build takes into BUILDDIR/included-sources: every .kt and .java
# file under src/main/java except those listed in scripts/excluded-sources.txt (one path a line, relative to
# src/main/java; '#' starts a comment). That list is the one place that names the files not yet in the build.
# Usage: sources.sh BASEDIR BUILDDIR   (run by exec-maven-plugin in initialize)
set -euo pipefail
base=$1; out=$2/included-sources
list=$base/scripts/excluded-sources.txt
rm -rf "$out"; mkdir -p "$out"
cd "$base/src/main/java"
find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's#^\./##' | sort > "$out/.all"
sed 's/#.*//; s/[[:space:]]*$//' "$list" | grep -v '^$' | sort -u > "$out/.excluded" || true
comm -23 "$out/.all" "$out/.excluded" | while IFS= read -r f; do
  mkdir -p "$out/$(dirname "$f")"; ln -s "$base/src/main/java/$f" "$out/$f"
done
echo "sources.sh: $(comm -23 "$out/.all" "$out/.excluded" | wc -l) of $(wc -l < "$out/.all") files in the build"
