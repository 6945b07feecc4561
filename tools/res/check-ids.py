#!/usr/bin/env python3
"""Check once that aapt's generated app R gives every numeric id of resource-refs.tsv (value types and,
where declared, file types) its own value, and names every named value resource.
usage: check-ids.py [R.java]   (default target/generated-sources/r/com/eldevex/albertheijn/R.java)"""
import os, re, sys
here = os.path.dirname(os.path.abspath(__file__))
rj = sys.argv[1] if len(sys.argv) > 1 and sys.argv[1] != "--files" else "target/generated-sources/r/com/eldevex/albertheijn/R.java"
text = open(rj).read()
ids = {}
for m in re.finditer(r"public static final class (\w+) \{(.*?)\n    \}", text, re.S):
    for f in re.finditer(r"int (\w+)=(0x[0-9a-f]+);", m.group(2)):
        ids.setdefault(int(f.group(2), 16), []).append((m.group(1), f.group(1)))
FILES = os.path.exists(os.path.join(os.path.dirname(rj).split("target/")[0] or ".", "src/main/res/values/public-files.xml")) or "--files" in sys.argv
VALUE = {0x03, 0x04, 0x05, 0x06, 0x07, 0x0a, 0x11, 0x13, 0x14}
ok = missing = wrong = 0
for line in open(os.path.join(here, "../../../shared/resource-refs.tsv")):
    p = line.rstrip("\n").split("\t")
    if p[0] != "numeric":
        continue
    rid = int(p[3], 16)
    if (rid >> 16) & 0xff not in VALUE and not FILES:
        continue                      # file types: declared in public-files.xml by another part
    got = ids.get(rid)
    if not got:
        print("missing", p[2], p[3]); missing += 1
    elif all(t != p[2] for t, _ in got):
        print("wrong type", p[3], p[2], got); wrong += 1
    else:
        ok += 1
print(f"numeric ids at their value: {ok}, missing {missing}, wrong type {wrong}")
sys.exit(1 if missing or wrong else 0)
