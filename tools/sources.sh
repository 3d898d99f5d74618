#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources with pom.xml's excluded.sources list (paths
# relative to src/main/java, whitespace-separated). Links every other file of src/main/java into
# target/src-main, the source root that Kotlin and javac compile.
set -euo pipefail
cd "$(dirname "$0")/.."
out=target/src-main
declare -A skip=()
for f in ${1:-}; do
  [ -e "src/main/java/$f" ] || { echo "sources.sh: excluded file not found: $f" >&2; exit 1; }
  skip[$f]=1
done
rm -rf "$out"
mkdir -p "$out"
n=0
while IFS= read -r -d '' f; do
  rel=${f#src/main/java/}
  [ -n "${skip[$rel]:-}" ] && continue
  mkdir -p "$out/$(dirname "$rel")"
  ln -s "$PWD/$f" "$out/$rel"
  n=$((n+1))
done < <(find src/main/java -type f -print0)
echo "sources.sh: $n files compiled from src/main/java, ${#skip[@]} left out"
