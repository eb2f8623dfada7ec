#!/usr/bin/env python3
"""Links the app's resources with Debian's aapt v1: copies RES to OUT/res with a public.xml that
keeps R.java's ids, then writes R classes to OUT/r, OUT/resources.ap_ and Robolectric's
test_config.properties. Usage: link_res.py R.java RES MANIFEST ASSETS AARS OUT TEST_CLASSES"""
import os, re, shutil, subprocess, sys

r_java, res, manifest, assets, aars, out, test_classes = sys.argv[1:8]
merged = os.path.join(out, 'res')
shutil.rmtree(merged, ignore_errors=True)
shutil.copytree(res, merged)
subprocess.run([sys.executable, os.path.join(os.path.dirname(__file__), 'public_xml.py'), r_java, merged], check=True)
gen = os.path.join(out, 'r')
shutil.rmtree(gen, ignore_errors=True)
os.makedirs(gen)
args = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', manifest, '-S', merged]
packages = []
for name in sorted(os.listdir(aars)):
    lib_res = os.path.join(aars, name, 'res')
    lib_manifest = os.path.join(aars, name, 'AndroidManifest.xml')
    if os.path.isdir(lib_res) and os.listdir(lib_res):
        args += ['-S', lib_res]
        packages.append(re.search(r'package="([^"]+)"', open(lib_manifest, encoding='utf-8').read()).group(1))
if os.path.isdir(assets):
    args += ['-A', assets]
ap = os.path.join(out, 'resources.ap_')
args += ['-I', '/usr/share/android-framework-res/framework-res.apk', '-J', gen, '-F', ap,
         '--extra-packages', ':'.join(dict.fromkeys(packages))]
subprocess.run(args, check=True)
for root, _, files in os.walk(gen):
    for f in files:
        path = os.path.join(root, f)
        text = open(path, encoding='utf-8').read()
        if 'ColorStateListItem_lStar' in text and 'ColorStateListItem_android_lStar' not in text:
            text = re.sub(r'(public static (?:final )?int ColorStateListItem_lStar\s*=\s*(\d+);)',
                          r'\1\n    public static final int ColorStateListItem_android_lStar=\2;', text)
            open(path, 'w', encoding='utf-8').write(text)
config = os.path.join(test_classes, 'com', 'android', 'tools')
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, 'test_config.properties'), 'w') as f:
    f.write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_merged_assets=%s\n'
            'android_custom_package=com.selderix.acc\n' % (os.path.abspath(manifest), os.path.abspath(ap), os.path.abspath(assets)))
