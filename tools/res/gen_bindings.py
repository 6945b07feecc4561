#!/usr/bin/env python3
"""Writes the view-binding classes of bindings.spec into src/main/java, in the package
their importers name, each bound to its layout (gen_res.py writes the layouts from the same spec).
Re-runnable: a class file is (re)written only if it is missing or carries this script's marker.
Run from the worktree root (or pass it as argv[1]).
"""
import os, re, sys

HERE = os.path.dirname(os.path.abspath(__file__))
SPEC = os.path.join(HERE, 'bindings.spec')
APP_R = 'com.eldevex.albertheijn.R'
MARKER = 'View binding for layout/'


def snake(s):
    s = re.sub(r'(?<=[a-z0-9])(?=[A-Z])', '_', s)
    s = re.sub(r'(?<=[A-Za-z])(?=[0-9])', '_', s) if False else s
    return s.lower()


def parse():
    out, cur = [], None
    for line in open(SPEC):
        line = line.split('#', 1)[0].rstrip()
        if not line.strip():
            continue
        if line.startswith('binding '):
            parts = line.split()
            opts = dict(p.split('=', 1) for p in parts[2:] if '=' in p)
            flags = {p for p in parts[2:] if '=' not in p}
            cur = {'cls': parts[1], 'layout': opts['layout'], 'root': opts['root'], 'same': opts.get('same'),
                   'merge': 'merge' in flags, 'external': 'external' in flags, 'fields': []}
            out.append(cur)
        else:
            f = line.split()
            cur['fields'].append({'name': f[0], 'cls': f[1], 'root': '@root' in f[2:],
                                  'include': 'include' in f[2:],
                                  'id': next((p[3:] for p in f[2:] if p.startswith('id=')), snake(f[0]))})
    return out


def layouts():
    """layout name -> (root class, merge, [(id, class or include binding)]) for gen_res.py."""
    res = {}
    specs = parse()
    by_cls = {b['cls']: b for b in specs}
    for b in specs:
        if b['same']:
            continue
        kids = []
        for f in b['fields']:
            if f['root']:
                kids.append(('__root__', f['id']))
                continue
            if f['include']:
                kids.append((f['id'], 'include:' + by_cls[f['cls']]['layout']))
            else:
                kids.append((f['id'], f['cls']))
        res[b['layout']] = (b['root'], b['merge'], kids)
    return res


FULL = set()   # class names written in full, where two types of one binding share a simple name


def simple(fq):
    return fq if fq in FULL else fq.rsplit('.', 1)[-1]


def java(b, by_cls):
    pkg, name = b['cls'].rsplit('.', 1)
    root_cls = b['root']
    imports = {'android.view.View', 'androidx.annotation.NonNull', 'androidx.viewbinding.ViewBinding'}
    if not b['external']:
        imports |= {'android.view.LayoutInflater', 'android.view.ViewGroup', APP_R}
        if not b['merge']:
            imports.add('androidx.annotation.Nullable')
        if any(not f['root'] for f in b['fields']):
            imports.add('androidx.viewbinding.ViewBindings')
    types = [root_cls] + [f['cls'] for f in b['fields']]
    FULL.clear()
    seen = {}
    for t in dict.fromkeys(types):
        s = t.rsplit('.', 1)[-1]
        if s in seen and seen[s] != t:
            FULL.add(t)
        seen.setdefault(s, t)
    for t in types:
        if t in FULL:
            continue
        if '.' in t and t.rsplit('.', 1)[0] != pkg and t.rsplit('.', 1)[0] != 'java.lang':
            imports.add(t)
    if b['merge']:
        imports.add('android.view.ViewGroup')
    lines = ['package %s;' % pkg, '']
    groups = [sorted(i for i in imports if i.startswith('android.')),
              sorted(i for i in imports if i.startswith('androidx.')),
              sorted(i for i in imports if not i.startswith(('android.', 'androidx.')))]
    for g in groups:
        if g:
            lines += ['import %s;' % i for i in g] + ['']
    what = 'merged into a parent' if b['merge'] else 'with a %s root' % simple(root_cls)
    lines += ['/**',
              ' * %s%s.xml, %s: the views its callers read, found by id.' % (MARKER, b['layout'], what),
              ' */',
              'public final class %s implements ViewBinding {' % name, '']
    root_t = simple(root_cls)
    lines += ['    @NonNull', '    public final %s rootView;' % root_t, '']
    for f in b['fields']:
        lines += ['    @NonNull', '    public final %s %s;' % (simple(f['cls']), f['name']), '']
    params = ['@NonNull %s rootView' % root_t] + ['@NonNull %s %s' % (simple(f['cls']), f['name']) for f in b['fields']]
    lines.append('    public %s(%s) {' % (name, ', '.join(params)))
    lines.append('        this.rootView = rootView;')
    for f in b['fields']:
        lines.append('        this.%s = %s;' % (f['name'], f['name']))
    lines += ['    }', '',
              '    @Override',
              '    @NonNull',
              '    public %s getRoot() {' % root_t,
              '        return this.rootView;',
              '    }']
    if not b['external']:
        if b['merge']:
            lines += ['',
                      '    @NonNull',
                      '    public static %s inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {' % name,
                      '        if (parent == null) {',
                      '            throw new NullPointerException("parent");',
                      '        }',
                      '        inflater.inflate(R.layout.%s, parent);' % b['layout'],
                      '        return bind(parent);',
                      '    }']
        else:
            lines += ['',
                      '    @NonNull',
                      '    public static %s inflate(@NonNull LayoutInflater inflater) {' % name,
                      '        return inflate(inflater, null, false);',
                      '    }',
                      '',
                      '    @NonNull',
                      '    public static %s inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {' % name,
                      '        View root = inflater.inflate(R.layout.%s, parent, false);' % b['layout'],
                      '        if (attachToParent) {',
                      '            parent.addView(root);',
                      '        }',
                      '        return bind(root);',
                      '    }']
        lines += ['',
                  '    @NonNull',
                  '    public static %s bind(@NonNull View rootView) {' % name]
        kids = [f for f in b['fields'] if not f['root']]
        if kids:
            lines += ['        // The id of the view being looked up, so that a missing one is named in the error.',
                      '        int id;',
                      '        missingId: {']
            for f in kids:
                lines.append('            id = R.id.%s;' % f['id'])
                if f['include']:
                    inc = by_cls[f['cls']]
                    lines += ['            View %sView = ViewBindings.findChildViewById(rootView, id);' % f['name'],
                              '            if (%sView == null) {' % f['name'],
                              '                break missingId;',
                              '            }',
                              '            %s %s = %s.bind(%sView);' % (simple(f['cls']), f['name'], simple(f['cls']), f['name'])]
                else:
                    lines += ['            %s %s = ViewBindings.findChildViewById(rootView, id);' % (simple(f['cls']), f['name']),
                              '            if (%s == null) {' % f['name'],
                              '                break missingId;',
                              '            }']
            args = ['(%s) rootView' % root_t if root_t != 'View' else 'rootView'] + \
                   [('(%s) rootView' % simple(f['cls'])) if f['root'] else f['name'] for f in b['fields']]
            lines += ['            return new %s(%s);' % (name, ', '.join(args)),
                      '        }',
                      '        String resourceName = rootView.getResources().getResourceName(id);',
                      '        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));',
                      '    }']
        else:
            args = ['(%s) rootView' % root_t if root_t != 'View' else 'rootView'] + \
                   ['(%s) rootView' % simple(f['cls']) for f in b['fields']]
            lines += ['        if (rootView == null) {',
                      '            throw new NullPointerException("rootView");',
                      '        }',
                      '        return new %s(%s);' % (name, ', '.join(args)),
                      '    }']
    lines += ['}', '']
    return '\n'.join(lines)


def main():
    root = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else '.')
    src = os.path.join(root, 'src/main/java')
    specs = parse()
    by_cls = {b['cls']: b for b in specs}
    written = []
    for b in specs:
        if b['same']:
            # one class stands under two packages: point the importers at the one written
            pat = re.compile(r'^(\s*import\s+)' + re.escape(b['cls']) + r'\b', re.M)
            for d, _, fs in os.walk(src):
                for fn in fs:
                    if fn.endswith(('.kt', '.java')):
                        fp = os.path.join(d, fn)
                        t = open(fp, encoding='utf-8').read()
                        if pat.search(t):
                            with open(fp, 'w', encoding='utf-8') as fh:
                                fh.write(pat.sub(lambda m: m.group(1) + b['same'], t))
                            written.append(os.path.relpath(fp, src) + ' (import)')
            continue
        rel = b['cls'].replace('.', '/') + '.java'
        p = os.path.join(src, rel)
        if os.path.exists(p) and MARKER not in open(p).read():
            continue
        os.makedirs(os.path.dirname(p), exist_ok=True)
        with open(p, 'w') as fh:
            fh.write(java(b, by_cls))
        written.append(rel)
    print('\n'.join(written))


if __name__ == '__main__':
    main()
