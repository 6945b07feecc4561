#!/usr/bin/env python3
"""Generate the app's value resources (src/main/res/values/*.xml) from what the code names.

Re-runnable. Run from the worktree root after one build (needs target/android/aar/*/R.txt for the
libraries' own symbols, which are not redefined) and after one-app-r.py.
 - named: every `R.<type>.<name>` of the app R in src/main/java (library R and android.R left out),
   value types only (string, plurals, array, color, dimen, bool, integer, attr, style, styleable, id);
 - numeric: every value-type numeric id of ../shared/resource-refs.tsv, defined under a name taken from
   its calling line and pinned with <public> in values/public.xml.
File types (anim, drawable, font, layout, menu, raw, transition) are not made here.
"""
import collections, glob, hashlib, os, re, sys
from xml.sax.saxutils import escape

ROOT = sys.argv[1] if len(sys.argv) > 1 else "."
SRC = os.path.join(ROOT, "src/main/java")
VALUES = os.path.join(ROOT, "src/main/res/values")
TSV = os.path.join(os.path.dirname(os.path.abspath(__file__)), "../../../shared/resource-refs.tsv")
APP = "com.eldevex.albertheijn"
HERE = os.path.dirname(os.path.abspath(__file__))
LIBS = {l.strip() for l in open(os.path.join(HERE, "library-r-packages.txt")) if l.strip()}
VALUE_TYPES = ["string", "plurals", "array", "color", "dimen", "bool", "integer", "attr", "style", "styleable", "id"]
TYPE_BYTE = {0x03: "array", 0x04: "attr", 0x05: "bool", 0x06: "color", 0x07: "dimen", 0x0a: "id",
             0x11: "plurals", 0x13: "string", 0x14: "style"}
ALL_TYPES = ("anim|animator|array|attr|bool|color|dimen|drawable|font|fraction|id|integer|interpolator|layout|"
             "menu|mipmap|plurals|raw|string|style|styleable|transition|xml|navigation")
REF = re.compile(r"(?<![A-Za-z0-9_.])((?:[A-Za-z_][A-Za-z0-9_]*\.)*)R\.(" + ALL_TYPES + r")\.([A-Za-z_][A-Za-z0-9_]*)")

# ---------------------------------------------------------------- sources
files = {}
for path in glob.glob(os.path.join(SRC, "**/*.kt"), recursive=True) + glob.glob(os.path.join(SRC, "**/*.java"), recursive=True):
    with open(path, encoding="utf-8", errors="replace") as fh:
        files[os.path.relpath(path, SRC)] = fh.read()

# library symbols (type, name) from the AARs' R.txt
lib = set()
for rtxt in glob.glob(os.path.join(ROOT, "target/android/aar/*/R.txt")):
    for line in open(rtxt):
        p = line.split()
        if len(p) >= 3:
            lib.add((p[1], p[2]))
if not lib:
    sys.exit("gen-values: no target/android/aar/*/R.txt; build once first")

named = collections.defaultdict(list)      # (type, name) -> [(file, offset)]
for rel, text in files.items():
    imports_android_r = re.search(r"^\s*import\s+android\.R\s*;?\s*$", text, re.M)
    for m in REF.finditer(text):
        pkg = m.group(1)[:-1]
        if pkg in LIBS:
            continue
        if not pkg and imports_android_r:
            continue
        if pkg and pkg != APP and pkg.split(".")[0] not in ("app", "nl", "com", "org"):
            pass
        named[(m.group(2), m.group(3))].append((rel, m.start()))


def camel_snake(s):
    s = re.sub(r"([a-z0-9])([A-Z])", r"\1_\2", s)
    return re.sub(r"[^a-z0-9]+", "_", s.lower()).strip("_")


def words(name):
    return [w for w in re.split(r"[_\W]+|(?<=[a-z])(?=[A-Z])", name) if w]


def text_of(name):
    w = words(name)
    return (" ".join(w)).capitalize() if w else name


def call_args(text, pos, ref_len):
    """The enclosing call of the reference at pos: (function name, index of the reference among the
    arguments, list of argument texts)."""
    depth = 0
    i = pos - 1
    while i >= 0:
        c = text[i]
        if c in ")]}":
            depth += 1
        elif c in "([{":
            if depth == 0:
                break
            depth -= 1
        elif c == "\n" and text[max(0, i - 200):i].count("\n") > 6:
            pass
        i -= 1
    if i < 0 or text[i] != "(":
        return None, 0, []
    m = re.search(r"([A-Za-z_][A-Za-z0-9_]*)\s*(?:<[^<>()]*>)?\s*$", text[max(0, i - 120):i])
    fn = m.group(1) if m else ""
    # split args
    args, cur, depth, j = [], [], 0, i + 1
    instr = None
    while j < len(text) and j < i + 3000:
        c = text[j]
        if instr:
            cur.append(c)
            if c == "\\":
                cur.append(text[j + 1]); j += 2; continue
            if c == instr:
                instr = None
        elif c in "\"'":
            instr = c; cur.append(c)
        elif c in "([{":
            depth += 1; cur.append(c)
        elif c in ")]}":
            if depth == 0:
                args.append("".join(cur).strip()); break
            depth -= 1; cur.append(c)
        elif c == "," and depth == 0:
            args.append("".join(cur).strip()); cur = []
        else:
            cur.append(c)
        j += 1
    idx = 0
    off = i + 1
    for k, a in enumerate(args):
        seg = text.find(a, off) if a else off
        if seg <= pos < seg + len(a) + 1 or (a and seg <= pos <= seg + len(a)):
            idx = k
            break
        off = seg + len(a) if a else off
    return fn, idx, [a for a in args if a != ""]


FORMAT_CALLS = {"getString", "stringResource", "ResourceString", "ResourceText", "TextResource", "StringResource",
                "FromStringResource", "fromResource", "UiText", "string", "format", "getText", "resource", "s", "c"}
PLURAL_CALLS = {"getQuantityString", "pluralStringResource", "QuantityString", "quantityString"}


def n_format_args(occ, typ):
    """Most format arguments any call passes with this string / plural."""
    best = 0
    for rel, pos in occ:
        text = files[rel]
        fn, idx, args = call_args(text, pos, 0)
        if not fn:
            continue
        rest = args[idx + 1:]
        rest = [a for a in rest if not re.match(r"^(composer|\$composer|_?\w*[cC]omposer\w*|\w*[Cc]omposer\d*)$", a)
                and not re.match(r"^(0|\$changed|_?changed\w*|i\d*)$", a)]
        if typ == "plurals":
            if fn not in PLURAL_CALLS:
                continue
            rest = rest[1:]            # the count
        elif fn not in FORMAT_CALLS:
            continue
        n = 0
        if len(rest) == 1 and re.match(r"^(listOf|arrayOf|mutableListOf|CollectionsKt\.listOf|Arrays\.asList|new Object\[\]|new String\[\])", rest[0]):
            inner = rest[0][rest[0].find("(") + 1 if "(" in rest[0] else rest[0].find("{") + 1:]
            inner = inner.rstrip(")}").strip()
            n = 0 if not inner else len(split_top(inner))
        elif len(rest) == 1 and re.match(r"^(null|emptyList\(\)|CollectionsKt\.emptyList\(\)|EmptyList\.INSTANCE)$", rest[0]):
            n = 0
        else:
            n = len(rest)
        best = max(best, min(n, 9))
    return best


def split_top(s):
    out, cur, depth = [], [], 0
    for c in s:
        if c in "([{":
            depth += 1
        elif c in ")]}":
            depth -= 1
        if c == "," and depth == 0:
            out.append("".join(cur)); cur = []
        else:
            cur.append(c)
    out.append("".join(cur))
    return [x for x in out if x.strip()]


def fmt_text(name, n):
    t = escape(text_of(name)).replace("'", "\\'").replace('"', '\\"')
    if t[:1] in "@?":
        t = "\\" + t
    if n:
        t += " " + " ".join("%%%d$s" % (k + 1) for k in range(n))
    return t


# ---------------------------------------------------------------- numeric ids
numeric = []   # (type, id)
for line in open(TSV, encoding="utf-8"):
    p = line.rstrip("\n").split("\t")
    if p[0] != "numeric":
        continue
    rid = int(p[3], 16)
    tb = (rid >> 16) & 0xff
    if tb in TYPE_BYTE:
        assert TYPE_BYTE[tb] == p[2], line
        numeric.append((p[2], rid))
num_set = {rid for _, rid in numeric}
num_occ = collections.defaultdict(list)
NUM = re.compile(r"(?<![A-Za-z0-9_.])(0x7[fF][0-9a-fA-F]{6}|21[0-9]{8})(?![0-9A-Za-z_])")
for rel, text in files.items():
    for m in NUM.finditer(text):
        s = m.group(1)
        v = int(s, 16) if s.lower().startswith("0x") else int(s)
        if v in num_set:
            num_occ[v].append((rel, m.start()))

STOP = {"val", "var", "int", "final", "return", "this", "it", "new", "if", "else", "when", "is", "null", "id", "res",
        "resid", "resource", "resources", "requirecontext", "context", "view", "get", "set", "android", "r", "i", "j",
        "k", "n", "to", "of", "the", "getresources", "requireactivity", "invoke", "apply", "let", "also", "run",
        "composer", "modifier", "findviewbyid", "findchildviewbyid", "getstring", "stringresource", "itemview"}
TYPE_WORD = {"string": "text", "plurals": "count", "array": "items", "color": "color", "dimen": "size", "bool": "flag",
             "attr": "attr", "style": "style", "id": "view"}


def context_name(typ, rid):
    """A name for a numeric id from its calling line: the owner (file) and the name the value is given
    or the call/receiver it goes to."""
    occ = num_occ.get(rid, [])
    if not occ:
        return None
    rel, pos = occ[0]
    text = files[rel]
    ls = text.rfind("\n", 0, pos) + 1
    le = text.find("\n", pos)
    line = text[ls:le if le >= 0 else None]
    before = text[ls:pos]
    owner = os.path.splitext(os.path.basename(rel))[0]
    owner = re.sub(r"(Kt|Impl)$", "", owner)
    cand = None
    # int[] attr arrays: name of the array field + index
    if typ == "attr":
        # an int[] of attr ids (a styleable written out): the array's name and the position in it
        ob = text.rfind("{", 0, pos)
        ob2 = text.rfind("intArrayOf(", 0, pos)
        if ob2 > ob:
            ob = ob2 + len("intArrayOf")
        if ob >= 0 and "}" not in text[ob:pos] and ")" not in text[ob + 1:pos]:
            m3 = re.search(r"(\w+)\s*(?::\s*IntArray\s*)?=\s*(?:new int\[\]\s*)?(?:intArrayOf)?\s*$", text[max(0, ob - 120):ob])
            if m3:
                idx = len(re.findall(r",", text[ob:pos]))
                return "%s_%s_%d" % (owner, m3.group(1), idx)
        m = re.search(r"(\w+)\s*=\s*new int\[\]\s*\{([^}]*)$", before) or re.search(r"(\w+)\s*=\s*(?:intArrayOf|new int\[\]\s*\{)\((.*)$", before)
        if not m:
            # the array started on an earlier line
            start = text.rfind("new int[]", 0, pos)
            start2 = text.rfind("intArrayOf(", 0, pos)
            st = max(start, start2)
            if st >= 0:
                m2 = re.search(r"(\w+)\s*=\s*$", text[max(0, st - 80):st])
                if m2:
                    idx = len(re.findall(r",", text[st:pos]))
                    return "%s_%s_%d" % (owner, m2.group(1), idx)
        else:
            idx = len(re.findall(r",", m.group(2)))
            return "%s_%s_%d" % (owner, m.group(1), idx)
    fn, idx, args = call_args(text, pos, 0)
    # named argument or assignment just before the id / the call
    m = re.search(r"(\w+)\s*(?::\s*[\w.<>?]+\s*)?=\s*(?:[\w.]*\(\s*)*$", before)
    if m and m.group(1).lower() not in STOP:
        cand = m.group(1)
    if not cand and fn:
        m = re.search(r"(?:(\w+)\s*\??\.\s*)?" + re.escape(fn) + r"\s*(?:<[^<>()]*>)?\s*\(\s*[^()]*$", before)
        recv = m.group(1) if m else None
        f = re.sub(r"^(set|get|show|make|create|on|find)(?=[A-Z])", "", fn)
        if recv and recv.lower() not in STOP and not recv[0].isupper():
            cand = recv + ("_" + f if f.lower() not in STOP and f.lower() not in ("text", "string") else "")
        elif f.lower() not in STOP and f not in ("Text", "ResourceString", "stringResource", "Builder"):
            cand = f
    if not cand:
        m = re.search(r"(?:val|var)\s+(\w+)", line) or re.search(r"\b(\w+)\s*=", line)
        if m and m.group(1).lower() not in STOP:
            cand = m.group(1)
    return owner + ("_" + cand if cand else "")


GENERIC = r"(resource|res|res_id|id|string|color|colour|dimension|pixel|size|text|boolean|int|value|state_list)"


def res_name(s):
    s = camel_snake(s)
    s = re.sub(r"(_" + GENERIC + r")+$", "", s) or s
    if not s or s[0].isdigit():
        s = "r_" + s
    return s


# ---------------------------------------------------------------- collect per type
defs = {t: {} for t in VALUE_TYPES}       # type -> name -> info
app_named = collections.defaultdict(dict)
for (typ, name), occ in named.items():
    if typ in VALUE_TYPES and (typ, name) not in lib:
        if typ == "styleable":
            continue
        defs[typ][name] = {"occ": occ}

# styleables: arrays and their attribute indexes
styleable_fields = {name for (typ, name) in named if typ == "styleable" and ("styleable", name) not in lib}
arrays = {n for n in styleable_fields if not any(n.startswith(o + "_") for o in styleable_fields if o != n)}
styleables = collections.OrderedDict()
for n in sorted(arrays, key=lambda n: (len(n), n)):
    styleables[n] = []
for n in sorted(styleable_fields):
    if n in styleables:
        continue
    owner = max((a for a in styleables if n.startswith(a + "_")), key=len, default=None)
    if owner is None:
        styleables[n] = []
        continue
    styleables[owner].append((n[len(owner) + 1:], n))

def indexed_reads(sname):
    """A styleable read by literal index (`a.getString(2)`): [(index, attr name, getter)], in index order."""
    found = {}
    for rel, pos in named.get(("styleable", sname), []):
        text = files[rel]
        end = text.find("recycle()", pos)
        seg_end = end if 0 <= end - pos < 3000 else pos + 1500
        for m in re.finditer(r"\b(get\w+)\(\s*(\d+)\b", text[pos:seg_end]):
            idx = int(m.group(2))
            at = pos + m.start()
            ls = text.rfind("\n", 0, at) + 1
            before = text[ls:at]
            t = re.search(r"(\w+)(?:\.(?:text|visibility))?\s*=\s*[\w.]*$", before)
            if not t:      # the value on the line above (`x = array.getResourceId(` split over lines)
                prev = text[text.rfind("\n", 0, ls - 1) + 1:ls]
                t = re.search(r"(\w+)\s*=\s*[\w.]*\(?\s*$", prev)
            var = re.sub(r"(Attr|Attribute)$", "", t.group(1)) if t else "attr%d" % idx
            found.setdefault(idx, (var, m.group(1)))
    return [(i, sname[0].lower() + sname[1:] + "_" + v, g) for i, (v, g) in sorted(found.items())]


GET_FORMAT = [(r"getColorStateList|getColor\b", "color|reference"), (r"getDimension\w*|getLayoutDimension", "dimension|reference"),
              (r"getBoolean", "boolean|reference"), (r"getInteger|getInt\b", "integer|reference"), (r"getFloat", "float|reference"),
              (r"getString|getText|getNonResourceString", "string|reference"), (r"getResourceId|getDrawable|getFont|getTextArray", "reference")]


def attr_format(field):
    fmts = set()
    for rel, pos in named.get(("styleable", field), []):
        text = files[rel]
        ls = text.rfind("\n", 0, pos) + 1
        seg = text[max(0, ls - 80):pos]
        for pat, f in GET_FORMAT:
            if re.search(r"(" + pat + r")\s*\(\s*[^()]*$", seg) or re.search(r"(" + pat + r")\s*\(\s*$", seg):
                fmts.update(f.split("|"))
                break
    return "|".join(sorted(fmts)) if fmts else None


# numeric: names
used_names = {t: set(defs[t]) | {n for (tt, n) in lib if tt == t} for t in VALUE_TYPES}
numeric_defs = []   # (type, name, id)
for typ, rid in sorted(numeric, key=lambda x: x[1]):
    base = context_name(typ, rid) or "unused"
    base = res_name(base)
    if typ not in ("attr",) and not base.endswith(TYPE_WORD.get(typ, "")):
        base = base + "_" + TYPE_WORD.get(typ, typ)
    name, k = base, 2
    while name in used_names[typ]:
        name = "%s_%d" % (base, k); k += 1
    used_names[typ].add(name)
    numeric_defs.append((typ, name, rid))
    defs[typ][name] = {"occ": num_occ.get(rid, []), "numeric": rid}


# ---------------------------------------------------------------- values
def h(name, mod):
    return int(hashlib.md5(name.encode()).hexdigest(), 16) % mod


COLOR_WORDS = [("transparent", "#00000000"), ("white", "#FFFFFF"), ("black", "#000000"), ("red", "#D32F2F"),
               ("error", "#D32F2F"), ("green", "#388E3C"), ("success", "#388E3C"), ("blue", "#1976D2"),
               ("primary", "#00A0E2"), ("orange", "#F57C00"), ("bonus", "#F57C00"), ("yellow", "#FBC02D"),
               ("purple", "#7B1FA2"), ("pink", "#C2185B"), ("grey", "#9E9E9E"), ("gray", "#9E9E9E"),
               ("background", "#FAFAFA"), ("surface", "#FFFFFF"), ("text", "#212121"), ("divider", "#E0E0E0")]


def color_value(name):
    low = name.lower()
    for w, v in COLOR_WORDS:
        if w in low:
            return v
    hue = h(name, 360)
    import colorsys
    r, g, b = colorsys.hls_to_rgb(hue / 360.0, 0.42, 0.6)
    return "#%02X%02X%02X" % (int(r * 255), int(g * 255), int(b * 255))


def dimen_value(name):
    low = name.lower()
    nums = re.findall(r"(\d+)(?:_(\d+))?", low)
    unit = "sp" if re.search(r"text|font|_sp\b|sp$", low) else "dp"
    if nums:
        a, b = nums[-1]
        v = a + ("." + b if b and len(b) == 1 else "")
        return v + unit
    if unit == "sp":
        return "14sp"
    for w, v in (("max_size", "600dp"), ("elevation", "4dp"), ("radius", "8dp"), ("corner", "8dp"), ("divider", "1dp"), ("stroke", "1dp"),
                 ("border", "1dp"), ("icon", "24dp"), ("height", "48dp"), ("width", "160dp"), ("image", "96dp"),
                 ("margin", "16dp"), ("padding", "16dp"), ("spacing", "8dp")):
        if w in low:
            return v
    return "16dp"


def bool_value(name):
    low = name.lower()
    return "true" if re.search(r"is_?phone|portrait|device_is_phone", low) else "false"


def integer_value(name):
    low = name.lower()
    m = re.findall(r"\d+", low)
    for w, v in (("duration", "300"), ("anim", "300"), ("column", "2"), ("col_count", "2"), ("stars", "5"),
                 ("page_size", "20"), ("pagesize", "20"), ("height", "600"), ("width", "800"), ("position", "3"),
                 ("max", "10")):
        if w in low:
            return v
    return m[-1] if m else "1"


STYLE_PARENTS = [
    (r"^ThemeOverlay.*BottomSheet", "ThemeOverlay.MaterialComponents.BottomSheetDialog"),
    (r"BottomSheet.*Theme|Theme.*BottomSheet", "Theme.MaterialComponents.DayNight.BottomSheetDialog"),
    (r"^ShapeAppearanceOverlay", ""),
    (r"^ShapeAppearance", "ShapeAppearance.MaterialComponents.MediumComponent"),
    (r"AlertDialog", "ThemeOverlay.MaterialComponents.Dialog.Alert"),
    (r"FullScreen|Fullscreen", "Theme.MaterialComponents.DayNight.NoActionBar"),
    (r"Dialog", "Theme.MaterialComponents.DayNight.Dialog"),
    (r"^ThemeOverlay", "ThemeOverlay.MaterialComponents"),
    (r"^Theme|Theme$", "Theme.MaterialComponents.DayNight.NoActionBar"),
    (r"^TextAppearance", "TextAppearance.MaterialComponents.Body1"),
    (r"Tooltip.*Button|Button", "Widget.MaterialComponents.Button.TextButton"),
    (r"Chip", "Widget.MaterialComponents.Chip.Choice"),
]


def style_parent(name):
    info = defs["style"].get(name, {})
    if "numeric" in info and info["occ"]:
        rel, pos = info["occ"][0]
        text = files[rel]
        before = text[max(0, pos - 200):pos]
        if re.search(r"Builder\s*\((?:[^()]|\([^()]*\))*$", before):
            return "ThemeOverlay.MaterialComponents.Dialog.Alert"
        if "BottomSheet" in text or "bottom_sheet" in name:
            return "Theme.MaterialComponents.DayNight.BottomSheetDialog"
        return "Theme.MaterialComponents.DayNight.Dialog"
    if "_View_" in name:
        return ""
    for pat, parent in STYLE_PARENTS:
        if re.search(pat, name):
            return parent
    return ""


def attr_fmt_by_name(name):
    low = name.lower()
    if low.endswith("style") or low.endswith("theme") or low.endswith("appearance"):
        return "reference"
    if "color" in low:
        return "color|reference"
    if "size" in low or "margin" in low or "padding" in low or "height" in low or "width" in low:
        return "dimension|reference"
    return "reference|color|dimension|string|integer|boolean|float"


def write(fname, body):
    path = os.path.join(VALUES, fname)
    out = '<?xml version="1.0" encoding="utf-8"?>\n<!-- generated by tools/res/gen-values.py: values the code names -->\n<resources>\n' + body + "</resources>\n"
    with open(path, "w", encoding="utf-8") as fh:
        fh.write(out)


os.makedirs(VALUES, exist_ok=True)
skip_existing = {"string": {"app_name"}, "style": {"AppTheme"}}

# strings
b = []
for name in sorted(defs["string"]):
    if name in skip_existing["string"]:
        continue
    n = n_format_args(defs["string"][name]["occ"], "string")
    b.append('    <string name="%s"%s>%s</string>\n' % (name, ' formatted="false"' if False else "", fmt_text(name, n)))
write("strings_code.xml", "".join(b))

# plurals
b = []
for name in sorted(defs["plurals"]):
    n = n_format_args(defs["plurals"][name]["occ"], "plurals")
    t = fmt_text(name, n)
    b.append('    <plurals name="%s">\n        <item quantity="one">%s</item>\n        <item quantity="other">%s</item>\n    </plurals>\n' % (name, t, t))
write("plurals.xml", "".join(b))

# arrays: the call shows the kind
b = []
for name in sorted(defs["array"]):
    occ = defs["array"][name]["occ"]
    calls = " ".join(files[r][max(0, p - 60):p] for r, p in occ)
    low = name.lower()
    if re.search(r"IntArray|intArrayResource|getIntArray", calls) or "colors" in low:
        items = "".join('        <item>%s</item>\n' % color_value(name + str(k)) for k in range(4))
        tag = "integer-array" if not "colors" in low else "array"
        b.append('    <%s name="%s">\n%s    </%s>\n' % (tag, name, items, tag))
    elif re.search(r"drawableArrayResource|obtainTypedArray", calls):
        # plain framework pictures as placeholders (the app's own art is made elsewhere)
        items = "".join('        <item>@android:drawable/%s</item>\n' % d for d in ("ic_menu_gallery", "ic_menu_info_details", "ic_menu_compass"))
        b.append('    <array name="%s">\n%s    </array>\n' % (name, items))
    else:
        base = re.sub(r"_(array|new|list)$", "", name)
        items = "".join('        <item>%s %d</item>\n' % (fmt_text(base, 0), k + 1) for k in range(3))
        b.append('    <string-array name="%s">\n%s    </string-array>\n' % (name, items))
write("arrays.xml", "".join(b))

write("colors.xml", "".join('    <color name="%s">%s</color>\n' % (n, color_value(n)) for n in sorted(defs["color"])))
write("dimens.xml", "".join('    <dimen name="%s">%s</dimen>\n' % (n, dimen_value(n)) for n in sorted(defs["dimen"])))
write("bools.xml", "".join('    <bool name="%s">%s</bool>\n' % (n, bool_value(n)) for n in sorted(defs["bool"])))
write("integers.xml", "".join('    <integer name="%s">%s</integer>\n' % (n, integer_value(n)) for n in sorted(defs["integer"])))
write("ids.xml", "".join('    <item type="id" name="%s" />\n' % n for n in sorted(defs["id"])))

# attrs: top-level ones, plus the attributes of the styleables (format from the getter the code calls)
attr_formats = {}
attr_order = []
for n in defs["attr"]:
    attr_formats[n] = set(attr_fmt_by_name(n).split("|"))
styl = []
for sname, attrs in sorted(styleables.items()):
    lines = []
    if not attrs:
        for idx, a, getter in indexed_reads(sname):
            f = next((f for pat, f in GET_FORMAT if re.fullmatch(pat, getter)), "reference")
            if getter == "getInt":
                f = "integer|enum" if False else "integer"
            attr_formats.setdefault(a, set()).update(f.split("|"))
            attr_order.append(a)
            lines.append('        <attr name="%s" />\n' % a)
    for a, field in attrs:
        if a.startswith("android_"):
            lines.append('        <attr name="android:%s" />\n' % a[len("android_"):])
            continue
        if ("attr", a) in lib:
            lines.append('        <attr name="%s" />\n' % a)
            continue
        f = attr_format(field) or attr_fmt_by_name(a)
        attr_formats.setdefault(a, set()).update(f.split("|"))
        lines.append('        <attr name="%s" />\n' % a)
    styl.append('    <declare-styleable name="%s">\n%s    </declare-styleable>\n' % (sname, "".join(lines)))
# attrs read by literal index first, in index order: aapt numbers new attrs in the order they are defined
b = ['    <attr name="%s" format="%s" />\n' % (n, "|".join(sorted(attr_formats[n]))) for n in attr_order]
b += ['    <attr name="%s" format="%s" />\n' % (n, "|".join(sorted(attr_formats[n]))) for n in sorted(attr_formats) if n not in attr_order]
write("attrs.xml", "".join(b) + "".join(styl))

# styles
b = []
for name in sorted(defs["style"]):
    if name in skip_existing["style"]:
        continue
    parent = style_parent(name)
    b.append('    <style name="%s"%s />\n' % (name, ' parent="%s"' % parent if parent else ""))
write("styles.xml", "".join(b))

# public ids of the numeric value resources
b = []
for typ, name, rid in sorted(numeric_defs, key=lambda x: x[2]):
    b.append('    <public type="%s" name="%s" id="0x%08x" />\n' % (typ, name, rid))
write("public.xml", "".join(b))

print("gen-values: " + ", ".join("%s %d" % (t, len(defs[t])) for t in VALUE_TYPES if t != "styleable")
      + ", styleable %d, numeric %d" % (len(styleables), len(numeric_defs)))
