#!/usr/bin/env python3
"""Recomputes left-out.txt: compiles (mvn -B -o compile) and puts on the list, with a reason, every
source that fails, until the build is green. Run from the repository root after taking files off."""
import re, subprocess, sys, collections, os
ROOT=os.getcwd()
LO='left-out.txt'
def load():
    d={}
    for l in open(LO):
        if l.strip() and not l.startswith('#'):
            p,_,r=l.rstrip('\n').partition(' ')
            d[p]=r.strip()
    return d
def save(d):
    with open(LO,'w') as f:
        f.write('# Files of src/main/java that the build leaves out for now, each with the reason (the first\n# names it cannot resolve, or its first error). tools/Build.java compiles the rest.\n')
        for p in sorted(d): f.write(f'{p}  {d[p]}\n')
rnd=0
while True:
    rnd+=1
    r=subprocess.run(['mvn','-B','-o','compile'],capture_output=True,text=True)
    out=r.stdout
    if r.returncode==0: print('GREEN after',rnd); break
    errs=collections.defaultdict(list)
    for m in re.finditer(r'^\[ERROR\] (?:file://)?'+re.escape(ROOT)+r'/target/included/(\S+?\.(?:kt|java)):\[?\d+[:,]\d+\]? (.*(?:\n\s+symbol:.*)?)$', out, re.M):
        errs['src/main/java/'+m.group(1)].append(m.group(2))
    if not errs:
        print(out[-5000:]); sys.exit(1)
    d=load()
    for p,ms in errs.items():
        names=[]
        for msg in ms:
            mm=re.search(r"Unresolved reference '([^']+)'|cannot find symbol\n\s+symbol:\s+(?:class|variable|method|interface)?\s*(\w+)",msg)
            if mm:
                n=mm.group(1) or mm.group(2)
                if n and n not in names: names.append(n)
        if names: reason='unresolved: '+', '.join(names[:6])+(' ...' if len(names)>6 else '')
        else: reason=ms[0][:160]
        d[p]=reason
    save(d)
    print('round',rnd,'removed',len(errs),'total',len(d),flush=True)
