#!/usr/bin/env python3
"""Writes the file resources the code names: layouts, menus, anim, transition, raw,
drawables, fonts, and res/values/public-files.xml pinning the numeric ids of those types.

Re-runnable and idempotent: run from the worktree root (or pass it as argv[1]). Only files this
script wrote before (listed in src/main/res/.gen_res-files) are replaced; others are left alone.
View ids that the code names by number are written under the name that res/values/public.xml
gives them; until that file exists they get a stand-in name (view_0x7f0a....): re-run
this script after merging public.xml so that those views carry their pinned ids.
"""
import os, re, sys, struct, zlib, hashlib, shutil, colorsys, collections

ROOT = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else '.')
SRC = os.path.join(ROOT, 'src/main/java')
RES = os.path.join(ROOT, 'src/main/res')
MANIFEST_LIST = os.path.join(RES, '.gen_res-files')

TYPES = {'anim': 0x01, 'drawable': 0x08, 'font': 0x09, 'layout': 0x0d, 'menu': 0x0f, 'raw': 0x12}
TYPE_OF_BYTE = {v: k for k, v in TYPES.items()}
ID_BYTE = 0x0a
NAMED_RE = re.compile(r'(?<![\w.])(?:[\w.]+\.)?(?<!android\.)R\.(layout|menu|drawable|font|raw|anim|transition)\.(\w+)')
ANDROID_RE = re.compile(r'android\.R\.\w+\.\w+')
NUM_RE = re.compile(r'(?<![\w.])(213[01]\d{6}|0x7f[0-9a-fA-F]{6})(?![\w.])')
RID_RE = re.compile(r'(?<![\w.])(?:[\w.]+\.)?R\.id\.(\w+)')

ANDROID_SIMPLE = {  # framework views that a layout may name without a package
    'View', 'ViewGroup', 'ViewStub', 'SurfaceView', 'TextureView',
    'TextView', 'EditText', 'Button', 'ImageView', 'ImageButton', 'CheckBox', 'RadioButton',
    'RadioGroup', 'Switch', 'ToggleButton', 'ProgressBar', 'SeekBar', 'RatingBar', 'Spinner',
    'ListView', 'GridView', 'ScrollView', 'HorizontalScrollView', 'FrameLayout', 'LinearLayout',
    'RelativeLayout', 'TableLayout', 'TableRow', 'GridLayout', 'AutoCompleteTextView',
    'CheckedTextView', 'Chronometer', 'DatePicker', 'TimePicker', 'NumberPicker', 'VideoView',
    'ViewFlipper', 'ViewSwitcher', 'ViewAnimator', 'ExpandableListView', 'CalendarView', 'Space',
    'Toolbar', 'TextSwitcher', 'ImageSwitcher', 'SearchView', 'WebView', 'MultiAutoCompleteTextView',
}
NOT_GROUPS = {'View', 'ViewStub', 'SurfaceView', 'TextureView', 'TextView', 'EditText', 'Button',
              'ImageView', 'ImageButton', 'CheckBox', 'RadioButton', 'Switch', 'ToggleButton',
              'ProgressBar', 'SeekBar', 'RatingBar', 'Spinner', 'ListView', 'GridView',
              'AutoCompleteTextView', 'CheckedTextView', 'Chronometer', 'Space', 'WebView',
              'RecyclerView', 'ViewPager', 'ViewPager2', 'MaterialButton', 'AppCompatTextView',
              'AppCompatImageView', 'ShapeableImageView', 'MaterialTextView', 'SwitchCompat',
              'MaterialCheckBox', 'MaterialSwitch', 'LottieAnimationView', 'ComposeView',
              'FloatingActionButton', 'Chip', 'TextInputEditText', 'AppCompatButton', 'Group',
              'Barrier', 'Guideline', 'CircularProgressIndicator', 'LinearProgressIndicator',
              'ExpandableListView', 'SearchView', 'MultiAutoCompleteTextView', 'FragmentContainerView',
              'BottomNavigationView', 'PreviewView', 'PlayerView', 'MapView', 'Slider'}
# abstract view classes a cast may name: the layout holds a plain subclass
ABSTRACT = {'ViewGroup': 'FrameLayout', 'CompoundButton': 'CheckBox', 'AbsListView': 'ListView',
            'AdapterView': 'ListView', 'AbsSeekBar': 'SeekBar', 'AbsSpinner': 'Spinner'}
SINGLE_CHILD = {'ScrollView', 'HorizontalScrollView', 'NestedScrollView'}
LIB_PREFIXES = ('android.', 'androidx.', 'com.google.android.material.', 'com.airbnb.lottie.',
                'com.google.android.exoplayer2.', 'com.google.android.gms.maps.')


def snake(s):
    s = re.sub(r'[^0-9A-Za-z]+', '_', s)
    s = re.sub(r'(?<=[a-z0-9])(?=[A-Z])', '_', s)
    return re.sub(r'_+', '_', s).strip('_').lower()


def to_int(tok):
    return int(tok, 16) if tok.lower().startswith('0x') else int(tok)


def read_sources():
    files = {}
    for d, _, fs in os.walk(SRC):
        for f in fs:
            if f.endswith(('.java', '.kt')):
                p = os.path.join(d, f)
                with open(p, encoding='utf-8', errors='replace') as fh:
                    files[os.path.relpath(p, SRC)] = fh.read()
    return files


def source_classes(files):
    """simple name -> set of FQNs of own classes (file stem + package line)."""
    out = collections.defaultdict(set)
    for rel, text in files.items():
        m = re.search(r'^\s*package\s+([\w.]+)', text, re.M)
        stem = os.path.splitext(os.path.basename(rel))[0]
        pkg = m.group(1) if m else ''
        out[stem].add((pkg + '.' if pkg else '') + stem)
    return out


def imports_of(text):
    imp = {}
    for m in re.finditer(r'^\s*import\s+([\w.]+)(?:\s+as\s+(\w+))?', text, re.M):
        fq = m.group(1)
        imp[m.group(2) or fq.rsplit('.', 1)[-1]] = fq
    return imp


def resolve_view(simple, text, own):
    """The class name to write in a layout for a cast to `simple`, or None if unknown."""
    if not simple:
        return None
    simple = simple.strip()
    if '.' in simple:
        fq = simple
        simple = fq.rsplit('.', 1)[-1]
        if fq.startswith(LIB_PREFIXES):
            return fq[len('android.widget.'):] if fq.startswith(('android.widget.', 'android.view.', 'android.webkit.')) and simple in ANDROID_SIMPLE else fq
    fq = imports_of(text).get(simple)
    if fq:
        if fq.startswith(('android.widget.', 'android.view.', 'android.webkit.')) and simple in ANDROID_SIMPLE:
            return simple
        if fq.startswith(LIB_PREFIXES):
            return fq
        if fq in own.get(simple, ()):
            return fq
        return None
    m = re.search(r'^\s*package\s+([\w.]+)', text, re.M)
    pkg = m.group(1) if m else ''
    if pkg and pkg + '.' + simple in own.get(simple, ()):
        return pkg + '.' + simple
    if simple in ANDROID_SIMPLE:
        return simple
    return None


def is_group(cls):
    simple = cls.rsplit('.', 1)[-1]
    if simple in NOT_GROUPS:
        return False
    if simple in ANDROID_SIMPLE:
        return simple not in NOT_GROUPS
    return True


# ---------------------------------------------------------------- gathering

def gather(files):
    named = collections.defaultdict(set)        # type -> names
    numeric = collections.defaultdict(dict)     # type -> id -> (file, line text before)
    id_names = {}                               # numeric view id -> name (from public.xml)
    pub = os.path.join(RES, 'values/public.xml')
    if os.path.exists(pub):
        for m in re.finditer(r'<public\b[^>]*>', open(pub, encoding='utf-8').read()):
            a = dict(re.findall(r'(\w+)="([^"]*)"', m.group(0)))
            if a.get('type') == 'id':
                id_names[int(a['id'], 16)] = a['name']
    for rel, text in sorted(files.items()):
        for m in NAMED_RE.finditer(text):
            if text[max(0, m.start() - 8):m.start()].endswith('android.'):
                continue
            named[m.group(1)].add(m.group(2))
        for m in NUM_RE.finditer(text):
            v = to_int(m.group(1))
            if v >> 24 != 0x7f:
                continue
            t = TYPE_OF_BYTE.get((v >> 16) & 0xff)
            if t and v not in numeric[t]:
                ls = text.rfind('\n', 0, m.start()) + 1
                numeric[t][v] = (rel, text[ls:m.start()], text[max(0, m.start() - 300):m.start()])
    return named, numeric, id_names


STOP = {'Integer', 'valueOf', 'new', 'Pair', 'painterResource', 'R', 'return', 'val', 'var', 'this',
        'super', 'setImageResource', 'inflate', 'null', 'int', 'final', 'private', 'public',
        'static', 'Companion', 'if', 'else', 'when', 'is', 'to', 'override', 'fun', 'get', 'id',
        'Int', 'Image', 'Icon', 'composer', 'c', 'f', 'i', 'a', 'b', 'd', 'e', 'g', 'h', 'k', 'l',
        'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z', 'Modifier', 'modifier',
        'layoutInflater', 'inflater', 'from', 'context', 'parent', 'false', 'true', 'it',
        'ResourceString', 'drawable', 'resId', 'res', 'setBackgroundResource', 'getDrawable',
        'ContextCompat', 'getContext', 'requireContext', 'setCustomAnimations', 'overridePendingTransition'}


# numeric ids whose layout the code names elsewhere: the onboarding pager's button stub takes the
# backport (vertical) or default buttons layout, which its buttons binding binds
# (and the onboarding pager's and the stamps booster dialog's bases pass their own layouts, which their bindings name)
KNOWN = {('layout', 0x7f0d01e2): 'onboarding_buttons_backport', ('layout', 0x7f0d00d6): 'onboarding_buttons_default',
         ('layout', 0x7f0d014d): 'hilt_base_fragment_b', ('layout', 0x7f0d00c9): 'fragment_change_stamps_booster'}


def numeric_names(numeric, named):
    """A name for each numeric id of these types: the calling file plus the word before the id."""
    names = {}
    taken = {t: set(n) for t, n in named.items()}
    for t, ids in numeric.items():
        for v in sorted(ids):
            if (t, v) in KNOWN:
                names[(t, v)] = KNOWN[(t, v)]
                continue
            rel, before, wide = ids[v]
            stem = snake(os.path.splitext(os.path.basename(rel))[0])
            words = [w for w in re.findall(r'[A-Za-z_]\w*', before) if w not in STOP and len(w) > 2]
            base = stem
            if words and t != 'layout':
                base = stem + '_' + snake(words[-1])
            if t in ('drawable',) and not base.startswith('ic_'):
                base = 'ic_' + base
            if t == 'anim':
                m = list(re.finditer(r'(?:overridePendingTransition|setCustomAnimations|omAnimations)\s*\(', wide))
                if m:
                    args = wide[m[-1].end():]
                    depth, idx = 0, 0
                    for ch in args:
                        depth += {'(': 1, ')': -1}.get(ch, 0)
                        idx += ch == ',' and depth == 0
                    base = stem + '_' + ('enter', 'exit', 'pop_enter', 'pop_exit')[min(idx, 3)]
            if t == 'raw' and re.search(r'SoundEffect\.(\w+)', before):
                base = 'sound_' + snake(re.findall(r'SoundEffect\.(\w+)', before)[-1])
            name, k = base, 2
            while name in taken.setdefault(t, set()):
                name, k = '%s_%d' % (base, k), k + 1
            taken[t].add(name)
            names[(t, v)] = name
    return names


CAST_J = r'\(\s*([\w.]+)\s*\)\s*'
LOOKUP = r'(?:\w+\.)*\w*(?:find\w*View\w*|requireViewById|\ba)\s*\(\s*(?:[\w.()]+\s*,\s*)?'


def view_lookups(text, resolve_id):
    """(pos, id name, cast type) of each view lookup in a file."""
    out = []
    idtok = r'((?:[\w.]+\.)?R\.id\.\w+|2131\d{6}|0x7f0a[0-9a-fA-F]{4})'
    pats = [
        re.compile(r'(?:' + CAST_J + r')?' + LOOKUP + idtok + r'\s*\)(?:\s+as\??\s+([\w.]+))?'),
        re.compile(r'find\w*ViewById\s*<\s*([\w.]+)\??\s*>\s*\(\s*' + idtok),
        re.compile(r'requireViewById\s*<\s*([\w.]+)\??\s*>\s*\(\s*' + idtok),
    ]
    for i, p in enumerate(pats):
        for m in p.finditer(text):
            if i == 0:
                cast, tok, kcast = m.group(1), m.group(2), m.group(3)
                typ = cast or kcast
            else:
                typ, tok = m.group(1), m.group(2)
            name = resolve_id(tok)
            if name:
                out.append((m.start(), name, typ))
    return sorted(out)


def root_cast(text, pos):
    """The type the inflated root is cast to, near the inflate call at pos."""
    seg = text[pos:pos + 3000]
    m = re.match(r'[^;\n]*?\)\s*as\??\s+([\w.]+)', seg)
    if m:
        return m.group(1)
    m = re.search(r'(\w+)\s*=\s*[^;\n]*?inflate\s*\([^;\n]*$', text[max(0, pos - 300):pos + 1].split('\n')[-1])
    var = None
    line = text[text.rfind('\n', 0, pos) + 1:text.find('\n', pos)]
    mv = re.search(r'(?:val|var|View|final\s+View)\s+(\w+)\s*(?::\s*\w+\s*)?=', line)
    if mv:
        var = mv.group(1)
    if var:
        mc = re.search(r'\(\s*([\w.]+)\s*\)\s*' + re.escape(var) + r'\s*[;,)]', seg)
        if mc and mc.group(1) not in ('View', 'Object'):
            return mc.group(1)
        mc = re.search(r'\b' + re.escape(var) + r'\s+as\??\s+([\w.]+)', seg)
        if mc:
            return mc.group(1)
    return None


# ---------------------------------------------------------------- writers

ANDROID_NS = 'xmlns:android="http://schemas.android.com/apk/res/android"'


def colour(name, sat=0.55, val=0.75):
    h = int(hashlib.md5(name.encode()).hexdigest()[:6], 16) / float(0xffffff)
    r, g, b = colorsys.hsv_to_rgb(h, sat, val)
    return '#%02X%02X%02X' % (int(r * 255), int(g * 255), int(b * 255))


def png(rgb, size=24):
    r, g, b = (int(rgb[i:i + 2], 16) for i in (1, 3, 5))
    raw = b''.join(b'\x00' + bytes((r, g, b, 255)) * size for _ in range(size))

    def chunk(t, d):
        return struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d) & 0xffffffff)
    return (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', size, size, 8, 6, 0, 0, 0))
            + chunk(b'IDAT', zlib.compress(raw, 9)) + chunk(b'IEND', b''))


def wav(ms=80, rate=8000, freq=880):
    import math
    n = rate * ms // 1000
    data = bytes(int(128 + 60 * math.sin(2 * math.pi * freq * i / rate)) for i in range(n))
    return (b'RIFF' + struct.pack('<I', 36 + n) + b'WAVEfmt ' + struct.pack('<IHHIIHH', 16, 1, 1, rate, rate, 1, 8)
            + b'data' + struct.pack('<I', n) + data)


def lottie(name):
    c = colour(name)
    rgb = [round(int(c[i:i + 2], 16) / 255.0, 3) for i in (1, 3, 5)] + [1]
    return ('{"v":"5.7.4","fr":30,"ip":0,"op":30,"w":100,"h":100,"nm":"%s","ddd":0,"assets":[],'
            '"layers":[{"ddd":0,"ind":1,"ty":4,"nm":"shape","sr":1,"ks":{"o":{"a":0,"k":100},'
            '"r":{"a":0,"k":0},"p":{"a":0,"k":[50,50,0]},"a":{"a":0,"k":[0,0,0]},"s":{"a":0,"k":[100,100,100]}},'
            '"ao":0,"shapes":[{"ty":"gr","nm":"g","it":[{"ty":"el","nm":"e","d":1,"s":{"a":0,"k":[60,60]},'
            '"p":{"a":0,"k":[0,0]}},{"ty":"fl","nm":"f","c":{"a":0,"k":%s},"o":{"a":0,"k":100},"r":1},'
            '{"ty":"tr","p":{"a":0,"k":[0,0]},"a":{"a":0,"k":[0,0]},"s":{"a":0,"k":[100,100]},"r":{"a":0,"k":0},'
            '"o":{"a":0,"k":100},"sk":{"a":0,"k":0},"sa":{"a":0,"k":0}}]}],"ip":0,"op":30,"st":0,"bm":0}]}\n'
            % (name, rgb))


VERTEX = '''attribute vec4 vPosition;
attribute vec2 vTexCoord;
varying vec2 texCoord;
void main() {
    texCoord = vTexCoord;
    gl_Position = vPosition;
}
'''
FRAGMENT = '''precision mediump float;
uniform sampler2D iChannel0;
uniform vec3 iResolution;
varying vec2 texCoord;
void main() {
%s}
'''
BLUR = '''    vec2 step = vec2(%s) / iResolution.xy;
    vec4 sum = texture2D(iChannel0, texCoord - 2.0 * step) * 0.1
             + texture2D(iChannel0, texCoord - step) * 0.2
             + texture2D(iChannel0, texCoord) * 0.4
             + texture2D(iChannel0, texCoord + step) * 0.2
             + texture2D(iChannel0, texCoord + 2.0 * step) * 0.1;
    gl_FragColor = sum;
'''

PRINT_TEMPLATE = '''<!DOCTYPE html>
<html>
<head><meta charset="utf-8"><title>%1$s</title></head>
<body>
<img src="%2$s" alt="" style="max-width:100%%">
<h1>%3$s</h1>
<p>%4$s</p>
<p>%5$s</p>
<p>%6$s</p>
<p>%7$s</p>
<h2>%9$s</h2>
<ul>%10$s</ul>
<ol>%8$s</ol>
</body>
</html>
'''


def anim_xml(name):
    n = name.lower()
    if 'scale' in n:
        body = ('<scale %s android:duration="200" android:fromXScale="0.9" android:toXScale="1.0" '
                'android:fromYScale="0.9" android:toYScale="1.0" android:pivotX="50%%" android:pivotY="50%%" />' % ANDROID_NS)
        return '<?xml version="1.0" encoding="utf-8"?>\n' + body + '\n'
    if 'fade' in n or 'lekker' in n:
        out = 'out' in n or 'exit' in n
        a, b = ('1.0', '0.0') if out else ('0.0', '1.0')
        return ('<?xml version="1.0" encoding="utf-8"?>\n<alpha %s android:duration="250" '
                'android:fromAlpha="%s" android:toAlpha="%s" />\n' % (ANDROID_NS, a, b))
    if re.search(r'_(pop_)?(enter|exit)(_\d+)?$', n):
        a, b = ('1.0', '0.0') if 'exit' in n else ('0.0', '1.0')
        return ('<?xml version="1.0" encoding="utf-8"?>\n<alpha %s android:duration="250" '
                'android:fromAlpha="%s" android:toAlpha="%s" />\n' % (ANDROID_NS, a, b))
    if n == 'stay':
        return ('<?xml version="1.0" encoding="utf-8"?>\n<translate %s android:duration="300" '
                'android:fromXDelta="0" android:toXDelta="0" />\n' % ANDROID_NS)
    axis, frm, to = 'X', '0', '0'
    inward = not re.search(r'out|exit|to_', n)
    if 'up' in n or 'bottom' in n or 'down' in n:
        axis = 'Y'
        edge = '100%'
        if 'up' in n and not inward:
            edge = '-100%'
    else:
        edge = '100%'
        if 'left' in n:
            edge = '-100%' if ('to_left' in n or (not inward)) else '-100%'
        if ('right' in n and not inward) or ('from_right' in n) or ('in_right' in n) or ('right_in' in n):
            edge = '100%'
        if 'left' in n and inward and ('from_left' in n or 'in_left' in n or 'left_in' in n):
            edge = '-100%'
    frm, to = (edge, '0') if inward else ('0', edge)
    if 'down' in n and not inward:
        frm, to = '0', '100%'
    return ('<?xml version="1.0" encoding="utf-8"?>\n<translate %s android:duration="300" '
            'android:from%sDelta="%s" android:to%sDelta="%s" />\n' % (ANDROID_NS, axis, frm, axis, to))


def layout_xml(name, root, children, merge=False):
    root = root or 'LinearLayout'
    if root.startswith(('android.widget.', 'android.view.', 'android.webkit.')) and root.rsplit('.', 1)[-1] in ANDROID_SIMPLE:
        root = root.rsplit('.', 1)[-1]
    root = ABSTRACT.get(root, root)
    if merge:
        root = 'merge'
    group = merge or is_group(root)
    lines = ['<?xml version="1.0" encoding="utf-8"?>',
             '<!-- %s: the views that the code looks up in it -->' % name]
    attrs = ' %s\n    android:layout_width="match_parent"\n    android:layout_height="match_parent"' % ANDROID_NS
    if root.rsplit('.', 1)[-1] == 'LinearLayout':
        attrs += '\n    android:orientation="vertical"'
    if merge:
        attrs = ' ' + ANDROID_NS
    kids = [c for c in children if c[0] != '__root__']
    rid = [c for c in children if c[0] == '__root__']
    if rid and not merge:
        attrs = attrs.replace('\n', '\n    android:id="@+id/%s"\n' % rid[0][1], 1)
    if not group or not kids:
        lines.append('<%s%s />' % (root, attrs))
        return '\n'.join(lines) + '\n'
    lines.append('<%s%s>' % (root, attrs))
    indent = '    '
    inner = root.rsplit('.', 1)[-1] in SINGLE_CHILD
    if inner:
        lines.append('    <LinearLayout\n        android:layout_width="match_parent"\n'
                     '        android:layout_height="wrap_content"\n        android:orientation="vertical">')
        indent = '        '
    for vid, cls in kids:
        cls = cls or 'View'
        if cls.startswith('include:'):
            lines.append('%s<include\n%s    android:id="@+id/%s"\n%s    layout="@layout/%s"\n%s    android:layout_width="match_parent"\n'
                         '%s    android:layout_height="wrap_content" />' % (indent, indent, vid, indent, cls[8:], indent, indent))
            continue
        if cls.startswith(('android.widget.', 'android.view.', 'android.webkit.')) and cls.rsplit('.', 1)[-1] in ANDROID_SIMPLE:
            cls = cls.rsplit('.', 1)[-1]
        cls = ABSTRACT.get(cls, cls)
        simple = cls.rsplit('.', 1)[-1]
        h = 'wrap_content'
        if simple in ('FragmentContainerView', 'RecyclerView', 'ViewPager', 'ViewPager2', 'WebView', 'FrameLayout'):
            h = '0dp' if root.rsplit('.', 1)[-1] == 'LinearLayout' else 'match_parent'
        extra = ''
        if h == '0dp':
            extra = '\n%s    android:layout_weight="1"' % indent
        if simple == 'View':
            h = '1dp'
        lines.append('%s<%s\n%s    android:id="@+id/%s"\n%s    android:layout_width="match_parent"\n'
                     '%s    android:layout_height="%s"%s />' % (indent, cls, indent, vid, indent, indent, h, extra))
    if inner:
        lines.append('    </LinearLayout>')
    lines.append('</%s>' % root)
    return '\n'.join(lines) + '\n'


def menu_xml(name, ids):
    lines = ['<?xml version="1.0" encoding="utf-8"?>', '<menu %s>' % ANDROID_NS]
    for i in ids:
        title = i.replace('_', ' ').replace('action ', '').strip() or i
        lines.append('    <item\n        android:id="@+id/%s"\n        android:title="%s" />' % (i, title))
    lines.append('</menu>')
    return '\n'.join(lines) + '\n'


def shape_xml(name):
    n = name.lower()
    c = colour(name)
    shp = 'oval' if re.search(r'dot|circle|oval|round_indicator|badge', n) else 'rectangle'
    if 'disabled' in n:
        return ('<?xml version="1.0" encoding="utf-8"?>\n<shape %s\n    android:shape="%s">\n'
                '    <solid android:color="#BDBDBD" />\n    <size android:width="24dp" android:height="24dp" />\n</shape>\n'
                % (ANDROID_NS, shp))
    if re.search(r'selector|_state|states|toggle|checkbox|radio|tab_|button', n):
        on, off, pressed = colour(name, 0.7, 0.6), colour(name, 0.15, 0.93), colour(name, 0.6, 0.45)
        return ('<?xml version="1.0" encoding="utf-8"?>\n<selector %s>\n'
                '    <item android:state_pressed="true"><shape android:shape="%s"><solid android:color="%s" /></shape></item>\n'
                '    <item android:state_checked="true"><shape android:shape="%s"><solid android:color="%s" /></shape></item>\n'
                '    <item android:state_selected="true"><shape android:shape="%s"><solid android:color="%s" /></shape></item>\n'
                '    <item android:state_enabled="false"><shape android:shape="%s"><solid android:color="#BDBDBD" /></shape></item>\n'
                '    <item><shape android:shape="%s"><solid android:color="%s" /></shape></item>\n'
                '</selector>\n' % (ANDROID_NS, shp, pressed, shp, on, shp, on, shp, shp, off))
    if re.search(r'background|bg|card|sheet|border', n):
        c = colour(name, 0.12, 0.96)    # light, so that dark text on it stays readable
    extra = '\n    <corners android:radius="8dp" />' if shp == 'rectangle' else ''
    return ('<?xml version="1.0" encoding="utf-8"?>\n<shape %s\n    android:shape="%s">\n'
            '    <solid android:color="%s" />\n    <size android:width="24dp" android:height="24dp" />%s\n</shape>\n'
            % (ANDROID_NS, shp, c, extra))


# ---------------------------------------------------------------- main

def main():
    files = read_sources()
    own = source_classes(files)
    named, numeric, id_names = gather(files)
    nnames = numeric_names(numeric, named)

    def res_name(t, tok):
        m = re.match(r'(?:[\w.]+\.)?R\.(\w+)\.(\w+)$', tok)
        if m:
            return m.group(2) if m.group(1) == t else None
        v = to_int(tok)
        if (v >> 16) & 0xff == TYPES.get(t, -1):
            return nnames.get((t, v))
        return None

    def resolve_id(tok):
        m = re.match(r'(?:[\w.]+\.)?R\.id\.(\w+)$', tok)
        if m:
            return m.group(1) if not tok.startswith('android.') else None
        v = to_int(tok)
        if (v >> 16) & 0xff != ID_BYTE:
            return None
        return id_names.get(v, 'view_0x%08x' % v)

    written = {}

    # layouts: views looked up near each place that names the layout
    layout_tok = re.compile(r'(?<![\w.])((?:[\w.]+\.)?R\.layout\.\w+|2131\d{6}|0x7f0d[0-9a-fA-F]{4})(?![\w])')
    views = collections.defaultdict(collections.OrderedDict)
    roots = {}

    def layout_refs(text):
        refs = []
        for m in layout_tok.finditer(text):
            if text[max(0, m.start() - 8):m.start()].endswith('android.'):
                continue
            n = res_name('layout', m.group(1))
            if n:
                refs.append((m.start(), n))
        return refs

    def class_file(simple, text):
        fq = resolve_view(simple, text, own)
        if not fq or '.' not in fq:
            return None
        for rel2, t2 in files.items():
            if rel2.rsplit('.', 1)[0].replace('/', '.') == fq:
                return t2
        return None

    for rel, text in sorted(files.items()):
        refs = layout_refs(text)
        if not refs and view_lookups(text, resolve_id):
            # views looked up in another class's view (a fragment's requireView()): its layout
            for m in re.finditer(r'\(\s*\(\s*(\w+)\s*\)\s*\w+\s*\)\s*\.\s*(?:requireView|getView)\(\)', text):
                t2 = class_file(m.group(1), text)
                r2 = layout_refs(t2) if t2 else []
                for _ in range(3):  # or the layout its base class passes up
                    if r2 or not t2:
                        break
                    mb = re.search(r'\bclass\s+\w+(?:\s*<[^>]*>)?(?:[^:{]*?\bconstructor\s*\((?:[^()]|\([^()]*\))*\)|\s*\((?:[^()]|\([^()]*\))*\))?\s*(?::|\bextends)\s*([\w.]+)', t2)
                    t2 = class_file(mb.group(1), t2) if mb else None
                    r2 = layout_refs(t2) if t2 else []
                if r2:
                    refs.append((m.start(), r2[0][1]))
                    # the type the binding casts that view to is the layout's root
                    line = text[text.rfind('\n', 0, m.start()) + 1:m.start()]
                    mv = re.search(r'(\w+)\s*=\s*$', line)
                    mc = mv and re.search(r'\(\s*([\w.]+)\s*\)\s*' + mv.group(1) + r'\b(?!\s*\.)', text[m.end():m.end() + 6000])
                    if mc and r2[0][1] not in roots:
                        roots[r2[0][1]] = resolve_view(mc.group(1), text, own)
        if not refs:
            continue
        for pos, n in refs:
            views[n]
            rc = root_cast(text, pos)
            if rc and n not in roots:
                roots[n] = resolve_view(rc, text, own)
        for pos, vid, typ in view_lookups(text, resolve_id):
            before = [r for r in refs if r[0] <= pos]
            target = (before[-1] if before else refs[0])[1]
            cls = resolve_view(typ, text, own) if typ else None
            if vid not in views[target] or (cls and not views[target][vid]):
                views[target][vid] = cls
    for t in ('layout',):
        for n in named.get(t, ()):
            views[n]
    for (t, v), n in nnames.items():
        if t == 'layout':
            views[n]
    sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
    import gen_bindings
    bound = gen_bindings.layouts()
    for n, vs in list(views.items()) + [(n, {}) for n in bound if n not in views]:
        root, merge, kids = roots.get(n), False, list(vs.items())
        if n in bound:
            root, merge, bkids = bound[n]
            have = {k for k, _ in bkids}
            kids = bkids + [k for k in kids if k[0] not in have]
        written['layout/%s.xml' % n] = layout_xml(n, root, kids, merge)

    # menus: the ids read in the files that inflate the menu
    menu_tok = re.compile(r'(?<![\w.])((?:[\w.]+\.)?R\.menu\.\w+|2131\d{6}|0x7f0f[0-9a-fA-F]{4})(?![\w])')
    menus = collections.defaultdict(list)
    for rel, text in sorted(files.items()):
        ms = [res_name('menu', m.group(1)) for m in menu_tok.finditer(text)]
        ms = [m for m in ms if m]
        if not ms:
            continue
        lookups = {p for p, _, _ in view_lookups(text, resolve_id)}
        for m in RID_RE.finditer(text):
            if m.group(0).startswith('android.'):
                continue
            line = text[text.rfind('\n', 0, m.start()) + 1:text.find('\n', m.start())]
            if re.search(r'find\w*ViewById|findChildViewById|replace\(|add\(|setContentView', line):
                continue
            if m.group(1) == 'home':
                continue  # the Up button, not a menu item
            if re.search(r'findItem|itemId|getItemId|case\s|->|==|removeItem|switch', line):
                for mn in ms:
                    if m.group(1) not in menus[mn]:
                        menus[mn].append(m.group(1))
        for mn in ms:
            menus[mn]
    for n, ids in menus.items():
        written['menu/%s.xml' % n] = menu_xml(n, ids)

    for n in named.get('anim', set()) | {v for (t, _), v in nnames.items() if t == 'anim'}:
        written['anim/%s.xml' % n] = anim_xml(n)
    for n in named.get('transition', ()):
        written['transition/%s.xml' % n] = ('<?xml version="1.0" encoding="utf-8"?>\n'
                                            '<autoTransition %s android:duration="200" />\n' % ANDROID_NS)

    # raw: shaders, sounds, a print template, Lottie animations
    raw_names = named.get('raw', set()) | {v for (t, _), v in nnames.items() if t == 'raw'}
    raw_ctx = {}
    for rel, text in files.items():
        for m in re.finditer(r'R\.raw\.(\w+)', text):
            raw_ctx.setdefault(m.group(1), text[max(0, m.start() - 400):m.end() + 200])
    for (t, v), n in nnames.items():
        if t == 'raw':
            rel = numeric[t][v][0]
            raw_ctx[n] = files[rel]
    for n in sorted(raw_names):
        ctx = raw_ctx.get(n, '')
        if n == 'passthrough_vertex_shader':
            written['raw/%s.glsl' % n] = VERTEX
        elif n in ('blur_h', 'blur_v'):
            written['raw/%s.glsl' % n] = FRAGMENT % (BLUR % ('1.0, 0.0' if n == 'blur_h' else '0.0, 1.0'))
        elif n == 'fsq_vert':
            written['raw/%s.glsl' % n] = FRAGMENT % '    gl_FragColor = texture2D(iChannel0, texCoord);\n'
        elif n == 'print_recipe_template':
            written['raw/%s.html' % n] = PRINT_TEMPLATE
        elif re.search(r'beep|sound|easteregg|basic_|spoon|Sound|SoundPool|MediaPlayer|Ringtone', n + ' ' + ctx) \
                and not re.search(r'[Ll]ottie|Composition', ctx):
            written['raw/%s.wav' % n] = wav(freq=440 + int(hashlib.md5(n.encode()).hexdigest()[:3], 16) % 800)
        else:
            written['raw/%s.json' % n] = lottie(n)

    # drawables: a PNG where code shows it as an image, a shape XML for backgrounds
    draw_ctx = collections.defaultdict(str)
    for rel, text in files.items():
        for m in re.finditer(r'R\.drawable\.(\w+)', text):
            draw_ctx[m.group(1)] += text[max(0, m.start() - 120):m.start()]
    for (t, v), n in nnames.items():
        if t == 'drawable':
            draw_ctx[n] += numeric[t][v][2]
    for n in sorted(named.get('drawable', set()) | {v for (t, _), v in nnames.items() if t == 'drawable'}):
        ctx = draw_ctx.get(n, '')
        shown = re.search(r'painterResource|Painter|setImage|Image\(|Icon\(|getDrawable|ImageView|Resource\(', ctx)
        statey = n in named.get('drawable', ()) and 'selector' in n
        if not shown and (re.search(r'setBackground|[Bb]ackground\w*\s*=|Background\w*\(', ctx) or statey):
            written['drawable/%s.xml' % n] = shape_xml(n)
        else:
            written['drawable-nodpi/%s.png' % n] = png(colour(n))

    # file names must be lower case: a name with capitals is an alias of a lower-case file
    aliases = []
    for rel in [r for r in written if re.search(r'[A-Z]', r.split('/')[-1])]:
        d, f = rel.split('/')
        name, ext = f.split('.', 1)
        low = 'alias_' + snake(name)
        written['%s/%s.%s' % (d, low, ext)] = written.pop(rel)
        aliases.append('    <item type="%s" name="%s">@%s/%s</item>' % (d.split('-')[0], name, d.split('-')[0], low))
    if aliases:
        written['values/aliases-files.xml'] = ('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n'
                                               + '\n'.join(sorted(aliases)) + '\n</resources>\n')

    # fonts: copies of DejaVu
    fonts = named.get('font', set()) | {v for (t, _), v in nnames.items() if t == 'font'}
    fontdir = '/usr/share/fonts/truetype/dejavu'
    for n in sorted(fonts):
        src = 'DejaVuSans-Bold.ttf' if re.search(r'bold|medium|title|highlight', n) else 'DejaVuSans.ttf'
        if re.search(r'serif|serial', n):
            src = 'DejaVuSerif-Bold.ttf' if 'bold' in n else 'DejaVuSerif.ttf'
        if not os.path.exists(os.path.join(fontdir, src)):
            src = 'DejaVuSans.ttf'
        with open(os.path.join(fontdir, src), 'rb') as fh:
            written['font/%s.ttf' % n] = fh.read()

    # numeric ids keep their values
    lines = ['<?xml version="1.0" encoding="utf-8"?>',
             '<!-- File resources that the code names by number; value types are in public.xml. -->',
             '<resources>']
    for (t, v), n in sorted(nnames.items(), key=lambda x: x[0][1]):
        if t == 'anim':
            # aapt 10 aborts unless attr is type 0x01 ("First type is not attr!"), so the anim
            # ids the code names by number (type 0x01) cannot be pinned: their names, for callers
            lines.append('    <public type="anim" name="%s" id="0x%08x" />' % (n, v))
            continue
        lines.append('    <public type="%s" name="%s" id="0x%08x" />' % (t, n, v))
    lines.append('</resources>')
    written['values/public-files.xml'] = '\n'.join(lines) + '\n'

    # write, replacing only what this script wrote before
    old = set()
    if os.path.exists(MANIFEST_LIST):
        old = set(open(MANIFEST_LIST).read().split())
    for rel in sorted(old - set(written)):
        p = os.path.join(RES, rel)
        if os.path.exists(p):
            os.remove(p)
    for rel, data in written.items():
        p = os.path.join(RES, rel)
        if os.path.exists(p) and rel not in old:
            continue  # someone else's file
        os.makedirs(os.path.dirname(p), exist_ok=True)
        mode = 'wb' if isinstance(data, bytes) else 'w'
        with open(p, mode) as fh:
            fh.write(data)
    with open(MANIFEST_LIST, 'w') as fh:
        fh.write('\n'.join(sorted(written)) + '\n')
    counts = collections.Counter(r.split('/')[0] for r in written)
    print(' '.join('%s=%d' % kv for kv in sorted(counts.items())))


if __name__ == '__main__':
    main()
