#!/usr/bin/env python3
"""Point every use of an own R class at the app's one R (com.eldevex.albertheijn.R).

Re-runnable (idempotent). Run from the worktree root (or pass it as argv[1]).
 - `import x.y.R`, `import x.y.R.string`, `import x.y.R as Z` (Kotlin/Java) -> `import com.eldevex.albertheijn.R...`
 - fully-qualified `x.y.R.string.z` in code -> `com.eldevex.albertheijn.R.string.z`
 - a file that uses `R.<type>.` with no R import (same-package R) gets `import com.eldevex.albertheijn.R`
A library's R (packages with an R.txt among the build's AARs, listed in library-r-packages.txt, and android.R)
stays the library's. Only R lines are touched.
"""
import os, re, sys

APP = "com.eldevex.albertheijn"
HERE = os.path.dirname(os.path.abspath(__file__))
LIBS = {l.strip() for l in open(os.path.join(HERE, "library-r-packages.txt")) if l.strip()}
TYPES = ("anim|animator|array|attr|bool|color|dimen|drawable|font|fraction|id|integer|interpolator|layout|"
         "menu|mipmap|plurals|raw|string|style|styleable|transition|xml|navigation")
IMPORT = re.compile(r"^(\s*import\s+)((?:[A-Za-z_][A-Za-z0-9_]*\.)+)R((?:\.(?:" + TYPES + r")(?:\.[A-Za-z0-9_]+)?)?(?:\s+as\s+\w+)?\s*;?\s*)$")
FQ = re.compile(r"(?<![A-Za-z0-9_.])((?:[a-z][A-Za-z0-9_]*\.)+)R\.(" + TYPES + r")\b")
USE = re.compile(r"(?<![A-Za-z0-9_.])R\.(" + TYPES + r")\b")
ANY_R_IMPORT = re.compile(r"^\s*import\s+(?:[A-Za-z_][A-Za-z0-9_]*\.)+R(?:\s*;|\s*$)", re.M)
PKG = re.compile(r"^[ \t]*package[ \t]+([A-Za-z0-9_.]+)[ \t]*;?[ \t]*$", re.M)
DECLARES_R = re.compile(r"\b(class|object|interface)\s+R\b")


def is_lib(pkg):
    return pkg in LIBS


def fix(text, java):
    changed = False
    lines = text.split("\n")
    seen_imports = set()
    out = []
    in_block_comment = False
    for line in lines:
        m = IMPORT.match(line)
        if m:
            pkg = m.group(2)[:-1]
            if not is_lib(pkg) and pkg != APP:
                line = m.group(1) + APP + ".R" + m.group(3)
                changed = True
            key = line.strip()
            if key in seen_imports:          # two own R imports that are now the same line
                changed = True
                continue
            seen_imports.add(key)
            out.append(line)
            continue
        stripped = line.lstrip()
        if not stripped.startswith(("import ", "package ")):
            def repl(mm):
                pkg = mm.group(1)[:-1]
                if is_lib(pkg) or pkg == APP:
                    return mm.group(0)
                return APP + ".R." + mm.group(2)
            new = FQ.sub(repl, line)
            if new != line:
                line = new
                changed = True
        out.append(line)
    text = "\n".join(out)
    # same-package R: uses R.<type> without any R import
    pm = PKG.search(text)
    pkg = pm.group(1) if pm else ""
    if pkg != APP and not ANY_R_IMPORT.search(text) and not DECLARES_R.search(text):
        body = "\n".join(l for l in text.split("\n") if not l.lstrip().startswith(("import ", "package ")))
        if USE.search(body):
            imp = "import " + APP + ".R" + (";" if java else "")
            if pm:
                end = pm.end()
                text = text[:end] + "\n\n" + imp + text[end:]
            else:
                text = imp + "\n" + text
            changed = True
    return text, changed


def main():
    root = sys.argv[1] if len(sys.argv) > 1 else "."
    src = os.path.join(root, "src/main/java")
    n = 0
    for d, _, files in os.walk(src):
        for f in files:
            if not f.endswith((".kt", ".java")):
                continue
            p = os.path.join(d, f)
            with open(p, encoding="utf-8") as fh:
                text = fh.read()
            new, changed = fix(text, f.endswith(".java"))
            if changed and new != text:
                with open(p, "w", encoding="utf-8") as fh:
                    fh.write(new)
                n += 1
    print(f"one-app-r: {n} files changed")


if __name__ == "__main__":
    main()
