#!/usr/bin/env python3
"""Writes RES/values/public.xml: the numeric ids of the first commit's R.java, for the resources
that RES defines, so that aapt keeps those ids. Usage: public_xml.py R.java RES"""
import os, re, sys

r_java, res = sys.argv[1], sys.argv[2]
ids = re.findall(r'static final class (\w+) \{([^}]*)\}', open(r_java, encoding='utf-8').read())
defined = {}
for folder in os.listdir(res):
    kind = folder.split('-')[0]
    for name in os.listdir(os.path.join(res, folder)):
        path = os.path.join(res, folder, name)
        if kind != 'values':
            defined.setdefault(kind, set()).add(name.split('.')[0])
        text = open(path, encoding='utf-8', errors='ignore').read() if name.endswith('.xml') else ''
        for plus in re.findall(r'@\+id/(\w+)', text):
            defined.setdefault('id', set()).add(plus)
        if kind == 'values':
            for tag, attr_name in re.findall(r'<(\w+(?:-array)?)\s[^>]*?name="([\w.]+)"', text):
                if tag == 'item':
                    m = re.search(r'<item\s[^>]*type="(\w+)"[^>]*name="%s"|<item\s[^>]*name="%s"[^>]*type="(\w+)"' % (attr_name, attr_name), text)
                    tag = (m.group(1) or m.group(2)) if m else None
                if tag:
                    tag = {'string-array': 'array', 'integer-array': 'array', 'declare-styleable': 'styleable'}.get(tag, tag)
                    defined.setdefault(tag, set()).add(attr_name.replace('.', '_'))
lines = ['<?xml version="1.0" encoding="utf-8"?>', '<resources>']
for kind, body in ids:
    for name, value in re.findall(r'int (\w+) = (\d+);', body):
        # aapt v1 keeps type 0x01 for attr: a type that R.java numbers 0x01 takes the id aapt gives.
        if name in defined.get(kind, ()) and (kind == 'attr' or (int(value) >> 16) & 0xff != 1):
            lines.append('    <public type="%s" name="%s" id="0x%08x" />' % (kind, name, int(value)))
lines.append('</resources>')
os.makedirs(os.path.join(res, 'values'), exist_ok=True)
open(os.path.join(res, 'values', 'public.xml'), 'w', encoding='utf-8').write('\n'.join(lines) + '\n')
