#!/usr/bin/env python3
"""Resolve an AndroidX / Compose dependency closure the way Gradle would
(Gradle module metadata, android/jvm runtime variant, highest version wins,
dependency constraints honoured) and print a flat Maven <dependency> list.

Metadata is fetched only through Maven (`mvn dependency:get ...:module` / `:pom`),
so it works wherever Maven Central is reachable.  Run by hand when versions change;
the build itself never runs this.

usage: resolve-android-deps.py main.txt [test.txt] > deps.xml
  each input line: group:artifact:version   (# comments allowed)
"""
import json, os, re, subprocess, sys, xml.etree.ElementTree as ET
from concurrent.futures import ThreadPoolExecutor

REPO = os.path.expanduser(os.environ.get("M2_REPO", "~/.m2/repository"))
SKIP = {  # provided by android-all / the build itself, or not wanted on the classpath
    "org.jetbrains.kotlin:kotlin-stdlib-common", "org.jetbrains.kotlin:kotlin-stdlib-jdk7",
    "org.jetbrains.kotlin:kotlin-stdlib-jdk8", "org.jetbrains.kotlin:kotlin-test-common",
    "org.jetbrains.kotlin:kotlin-test-annotations-common",
}
_cache = {}
PINS = {}  # "g:a" -> version, from "=g:a:v" lines: a version the registry serves, never bumped


def vkey(v):
    parts = re.split(r"[.\-]", v)
    out = []
    for p in parts:
        if p.isdigit():
            out.append((2, int(p), ""))
        else:  # alpha < beta < rc < final
            out.append((1, 0, p))
    out.append((1.5, 0, ""))  # final release sorts above pre-release suffixes
    return out


def path(g, a, v, ext):
    return os.path.join(REPO, g.replace(".", "/"), a, v, f"{a}-{v}.{ext}")


def mvn_get(g, a, v, ext):
    p = path(g, a, v, ext)
    if os.path.exists(p):
        return p
    r = subprocess.run(["mvn", "-q", "-B", "dependency:get", "-Dtransitive=false",
                        f"-Dartifact={g}:{a}:{v}:{ext}"], capture_output=True, text=True)
    return p if r.returncode == 0 and os.path.exists(p) else None


def fetch(g, a, v):
    key = (g, a, v)
    if key in _cache:
        return _cache[key]
    m = mvn_get(g, a, v, "module")
    if m:
        res = parse_module(g, a, v, m)
    else:
        p = mvn_get(g, a, v, "pom")
        if not p:
            # not served: left out (a BOM's constraints, or an artifact the code may not need)
            print(f"NOTE: cannot fetch {g}:{a}:{v}, left out", file=sys.stderr)
            _cache[key] = {"ext": None, "deps": [], "constraints": []}
            return _cache[key]
        res = parse_pom(g, a, v, p)
    _cache[key] = res
    return res


def pick_variant(variants):
    def score(var):
        at = var.get("attributes", {})
        if at.get("org.gradle.category", "library") != "library":
            return -1
        if at.get("org.gradle.usage") not in ("java-runtime", "java-api"):
            return -1
        if at.get("org.gradle.docstype"):
            return -1
        if at.get("org.gradle.libraryelements") not in (None, "jar", "aar"):
            return -1
        s = 0
        plat = at.get("org.jetbrains.kotlin.platform.type")
        if plat == "androidJvm":
            s += 40
        elif plat == "jvm":
            s += 30
        elif plat is not None:
            return -1
        if at.get("org.gradle.usage") == "java-runtime":
            s += 5
        bt = at.get("com.android.build.api.attributes.BuildTypeAttr")
        if bt == "release":
            s += 2
        elif bt is not None:
            s -= 10
        if at.get("org.gradle.jvm.environment") == "android":
            s += 3
        if at.get("org.gradle.jvm.environment") == "standard-jvm":
            s += 1
        return s
    best = max(variants, key=score)
    if score(best) >= 0:
        return best
    # a BOM / platform module (e.g. kotlinx-coroutines-bom): only its version constraints matter
    for var in variants:
        at = var.get("attributes", {})
        if at.get("org.gradle.category") == "platform" and at.get("org.gradle.usage") == "java-runtime":
            return dict(var, files=[])
    return None


def parse_module(g, a, v, p):
    m = json.load(open(p))
    var = pick_variant(m["variants"])
    if var is None:
        return {"ext": None, "deps": [], "constraints": []}
    if "available-at" in var:
        at = var["available-at"]
        return {"redirect": (at["group"], at["module"], at["version"]), "deps": [], "constraints": []}
    files = var.get("files", [])
    ext = None
    for f in files:
        if f["name"].endswith(".aar"):
            ext = "aar"
        elif f["name"].endswith(".jar") and ext is None:
            ext = "jar"
    deps, cons = [], []
    for d in var.get("dependencies", []):
        ver = d.get("version", {})
        ver = ver.get("strictly") or ver.get("requires") or ver.get("prefers")
        if ver:
            deps.append((d["group"], d["module"], ver))
    for d in var.get("dependencyConstraints", []):
        ver = d.get("version", {})
        ver = ver.get("strictly") or ver.get("requires")
        if ver:
            cons.append((d["group"], d["module"], ver))
    return {"ext": ext, "deps": deps, "constraints": cons}


def parse_pom(g, a, v, p):
    ns = {"m": "http://maven.apache.org/POM/4.0.0"}
    root = ET.parse(p).getroot()
    pk = root.find("m:packaging", ns)
    ext = (pk.text.strip() if pk is not None else "jar")
    if ext in ("bundle", "maven-plugin"):
        ext = "jar"
    deps = []
    for d in root.findall("m:dependencies/m:dependency", ns):
        sc = d.find("m:scope", ns)
        sc = sc.text if sc is not None else "compile"
        opt = d.find("m:optional", ns)
        if sc not in ("compile", "runtime") or (opt is not None and opt.text == "true"):
            continue
        ver = d.find("m:version", ns)
        if ver is None:
            continue
        ver = ver.text.strip().strip("[]()").replace("${project.version}", v)
        if "${" in ver or "," in ver:
            continue
        deps.append((d.find("m:groupId", ns).text, d.find("m:artifactId", ns).text, ver))
    cons = []
    if ext == "pom":  # a BOM: its dependencyManagement acts like Gradle dependency constraints
        for d in root.findall("m:dependencyManagement/m:dependencies/m:dependency", ns):
            ver = d.find("m:version", ns)
            if ver is not None and "${" not in ver.text:
                cons.append((d.find("m:groupId", ns).text, d.find("m:artifactId", ns).text, ver.text.strip()))
    return {"ext": ext if ext != "pom" else None, "deps": deps, "constraints": cons}


def resolve(roots):
    """roots: list of (g,a,v). Returns {ga: (version, ext)}"""
    while True:
        selected = {}   # ga -> version
        for g, a, v in roots:
            ga = f"{g}:{a}"
            v = PINS.get(ga, v)
            if ga not in selected or vkey(v) > vkey(selected[ga]):
                selected[ga] = v
        changed = True
        meta = {}
        while changed:
            changed = False
            todo = [(ga, v) for ga, v in selected.items() if (ga, v) not in meta]
            with ThreadPoolExecutor(8) as ex:
                res = list(ex.map(lambda t: fetch(*t[0].split(":"), t[1]), todo))
            for (ga, v), r in zip(todo, res):
                meta[(ga, v)] = r
            constraints = {}
            for ga, v in list(selected.items()):
                r = meta.get((ga, v))
                if r is None:
                    changed = True
                    continue
                edges = list(r["deps"])
                if "redirect" in r:
                    edges.append(r["redirect"])
                for g2, a2, v2 in edges:
                    ga2 = f"{g2}:{a2}"
                    if ga2 in SKIP:
                        continue
                    v2 = PINS.get(ga2, v2)
                    if ga2 not in selected or vkey(v2) > vkey(selected[ga2]):
                        selected[ga2] = v2
                        changed = True
                for g2, a2, v2 in r["constraints"]:
                    ga2 = f"{g2}:{a2}"
                    if ga2 not in constraints or vkey(v2) > vkey(constraints[ga2]):
                        constraints[ga2] = v2
            for ga2, v2 in constraints.items():
                v2 = PINS.get(ga2, v2)
                if ga2 in selected and vkey(v2) > vkey(selected[ga2]):
                    selected[ga2] = v2
                    changed = True
        # prune nodes no longer reachable with the final versions
        reach, stack = set(), [f"{g}:{a}" for g, a, v in roots]
        while stack:
            ga = stack.pop()
            if ga in reach:
                continue
            reach.add(ga)
            r = meta[(ga, selected[ga])]
            edges = list(r["deps"]) + ([r["redirect"]] if "redirect" in r else [])
            for g2, a2, v2 in edges:
                if f"{g2}:{a2}" not in SKIP:
                    stack.append(f"{g2}:{a2}")
        out = {}
        for ga in sorted(reach):
            r = meta[(ga, selected[ga])]
            if "redirect" in r or r["ext"] is None:
                continue  # KMP root / pom-only: the platform artifact is listed instead
            out[ga] = (selected[ga], r["ext"])
        return out


def read_roots(fn):
    roots = []
    for line in open(fn):
        line = line.split("#")[0].strip()
        if line.startswith("="):
            g, a, v = line[1:].split(":")
            PINS[f"{g}:{a}"] = v
        elif line:
            roots.append(tuple(line.split(":")))
    return roots


def dep_xml(ga, v, ext, scope=None):
    g, a = ga.split(":")
    s = f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
    if ext == "aar":
        s += "<type>aar</type>"
    if scope:
        s += f"<scope>{scope}</scope>"
    s += "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
    return s


if __name__ == "__main__":
    main_roots = read_roots(sys.argv[1])
    test_roots = read_roots(sys.argv[2]) if len(sys.argv) > 2 else []
    main = resolve(main_roots)
    allr = resolve(main_roots + test_roots) if test_roots else main
    print("    <!-- generated by tools/resolve-android-deps.py: main closure -->")
    for ga, (v, ext) in allr.items():
        if ga in main:
            if main[ga][0] != v:
                print(f"    <!-- NOTE {ga}: main wants {main[ga][0]}, test closure bumps to {v} -->")
            print(dep_xml(ga, v, ext))
    print("    <!-- test-only closure -->")
    for ga, (v, ext) in allr.items():
        if ga not in main:
            print(dep_xml(ga, v, ext, "test"))
