#!/usr/bin/env python3
"""Unpacks each AAR of AAR_DIR into OUT/<name>/, merges its classes.jar (and libs/*.jar) into
CLASSES, and rewrites its res/ for Debian's aapt v1. Usage: unpack_aars.py AAR_DIR OUT CLASSES"""
import io, os, re, struct, sys, zipfile

aar_dir, out, classes = sys.argv[1:4]
os.makedirs(classes, exist_ok=True)


# Libraries still built against the support library (SmartRefreshLayout) name its classes: point them
# at their AndroidX successors, as jetifier does.
SUPPORT = [
    (b'android/support/annotation/', b'androidx/annotation/'),
    (b'android/support/design/widget/AppBarLayout', b'com/google/android/material/appbar/AppBarLayout'),
    (b'android/support/design/widget/CoordinatorLayout', b'androidx/coordinatorlayout/widget/CoordinatorLayout'),
    (b'android/support/v4/content/', b'androidx/core/content/'),
    (b'android/support/v4/view/ViewPager', b'androidx/viewpager/widget/ViewPager'),
    (b'android/support/v4/view/', b'androidx/core/view/'),
    (b'android/support/v4/widget/', b'androidx/core/widget/'),
    (b'android/support/v7/widget/RecyclerView', b'androidx/recyclerview/widget/RecyclerView'),
]


def jetify(data):
    """Rewrites the class file's CONSTANT_Utf8 entries with SUPPORT."""
    sizes = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}
    count = struct.unpack('>H', data[8:10])[0]
    out, pos, index = [data[:10]], 10, 1
    while index < count:
        tag = data[pos]
        if tag == 1:
            length = struct.unpack('>H', data[pos + 1:pos + 3])[0]
            text = data[pos + 3:pos + 3 + length]
            for old, new in SUPPORT:
                text = text.replace(old, new)
            out.append(bytes([1]) + struct.pack('>H', len(text)) + text)
            pos += 3 + length
        else:
            out.append(data[pos:pos + 1 + sizes[tag]])
            pos += 1 + sizes[tag]
        index += 2 if tag in (5, 6) else 1
    return b''.join(out) + data[pos:]


def merge_jar(data):
    with zipfile.ZipFile(io.BytesIO(data)) as jar:
        for entry in jar.infolist():
            if entry.is_dir() or entry.filename.startswith('META-INF/') and not entry.filename.endswith('.kotlin_module'):
                continue
            target = os.path.join(classes, entry.filename)
            os.makedirs(os.path.dirname(target), exist_ok=True)
            content = jar.read(entry)
            if entry.filename.endswith('.class') and b'android/support/' in content:
                content = jetify(content)
            with open(target, 'wb') as f:
                f.write(content)


def rewrite(path):
    text = open(path, encoding='utf-8').read()
    new = text
    if '/values' in path:
        new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
        new = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"\s*/>', r'<attr name="\1"/>', new)
        new = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"\s*/>', r'<attr name="\1"/>', new)
        new = re.sub(r'\s*<attr name="android:lStar"\s*/>', '', new)
    if '/layout' in path:
        new = new.replace('"@id/', '"@+id/')
    new = re.sub(r'\s+android:lStar="[^"]*"', '', new)
    if new != text:
        open(path, 'w', encoding='utf-8').write(new)


for name in sorted(os.listdir(aar_dir)):
    if not name.endswith('.aar'):
        continue
    dest = os.path.join(out, name[:-4])
    with zipfile.ZipFile(os.path.join(aar_dir, name)) as aar:
        for entry in aar.infolist():
            if entry.filename == 'classes.jar' or re.match(r'libs/[^/]+\.jar$', entry.filename):
                merge_jar(aar.read(entry))
            elif entry.filename.startswith(('res/', 'assets/')) or entry.filename == 'AndroidManifest.xml':
                aar.extract(entry, dest)
    res = os.path.join(dest, 'res')
    for root, _, files in os.walk(res):
        for f in files:
            if f.endswith('.xml'):
                rewrite(os.path.join(root, f))
