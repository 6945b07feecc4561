#!/usr/bin/env bash
# Build list step (generate-sources): links every file of src/main/java that build-files.txt names
# into target/selected-src, the source root that kotlinc and javac compile.
# build-files.txt: one Ant-style pattern a line, relative to src/main/java ("*" one name or part of
# one, "**" any folders); "!pattern" excludes; "#" starts a comment.
set -euo pipefail
LIST=$1 SRC=$2 OUT=$3
shopt -s globstar nullglob
cd "$SRC"
inc=$(mktemp) exc=$(mktemp)
while IFS= read -r line || [ -n "$line" ]; do
  line=${line%%#*}; line=${line%"${line##*[![:space:]]}"}; line=${line#"${line%%[![:space:]]*}"}
  [ -z "$line" ] && continue
  dest=$inc; [ "${line:0:1}" = "!" ] && { dest=$exc; line=${line:1}; }
  for f in $line; do [ -f "$f" ] && echo "$f"; done >> "$dest"
done < "$LIST"
sort -u "$inc" -o "$inc"; sort -u "$exc" -o "$exc"
rm -rf "$OUT"; mkdir -p "$OUT"
n=0
while IFS= read -r f; do
  mkdir -p "$OUT/$(dirname "$f")"; ln -s "$SRC/$f" "$OUT/$f"; n=$((n+1))
done < <(comm -23 "$inc" "$exc")
rm -f "$inc" "$exc"
echo "build list: $n files of src/main/java in the build"
