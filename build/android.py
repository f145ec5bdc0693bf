# Build step run by Maven (exec-maven-plugin) after the AARs are copied into TARGET/aar:
# unpacks each one, puts each AAR's classes on the class path (TARGET/classes), rewrites a copy of each AAR's res/
# so that Debian's aapt v1 accepts it, then runs aapt over the app's and the libraries' resources.
# It writes R.java for the app, the libraries and the packages that read the app's R, the binary
# resources (TARGET/resources.ap_) and the properties through which Robolectric finds them.
# Usage: python3 build/android.py TARGET FRAMEWORK_RES_APK
import os, re, shutil, subprocess, sys, zipfile

target, framework = sys.argv[1], sys.argv[2]
base = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
aars = os.path.join(target, 'aar')
APP_PACKAGES = ['unnamed', 'com.jalrito.advertisement.helper']


def prep_res(src, dst):
    """Rewrites a copy of an AAR's res/ into what aapt v1 with framework-res of API 29 reads."""
    shutil.rmtree(dst, ignore_errors=True)
    shutil.copytree(src, dst)
    for d in os.listdir(dst):
        if re.search(r'-v3\d', d):
            shutil.rmtree(os.path.join(dst, d))
    macros = {}
    for root, _, files in os.walk(dst):
        for f in files:
            if f.endswith('.xml') and '/values' in root:
                t = open(os.path.join(root, f), encoding='utf-8').read()
                for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', t):
                    macros[m.group(1)] = m.group(2)
    for root, _, files in os.walk(dst):
        for f in files:
            if not f.endswith('.xml'):
                continue
            p = os.path.join(root, f)
            t = open(p, encoding='utf-8').read()
            o = t
            t = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', t)
            t = re.sub(r'@macro/([A-Za-z0-9_]+)', lambda m: macros[m.group(1)], t)
            t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
            t = re.sub(r'\s*<attr name="android:lStar"\s*/>', '', t)
            t = re.sub(r'\s+android:lStar="[^"]*"', '', t)
            t = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', t)
            t = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>',
                       r'<item type="dimen" format="fraction" name="\1">\2</item>', t)
            if '/layout' in root:
                t = t.replace('"@id/', '"@+id/')

            if t != o:
                open(p, 'w', encoding='utf-8').write(t)


classes = os.path.join(target, 'classes')
os.makedirs(classes, exist_ok=True)
res_dirs, packages = [], []
for name in sorted(f[:-4] for f in os.listdir(aars) if f.endswith('.aar')):
    aar = os.path.join(target, 'aar-unpacked', name)
    if not os.path.isdir(aar):
        with zipfile.ZipFile(os.path.join(aars, name + '.aar')) as z:
            z.extractall(aar)
    jars = [os.path.join(aar, 'classes.jar')]
    libs = os.path.join(aar, 'libs')
    if os.path.isdir(libs):
        jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith('.jar')]
    for jar in jars:
        if os.path.isfile(jar):
            with zipfile.ZipFile(jar) as z:
                z.extractall(classes, [n for n in z.namelist() if not n.startswith('META-INF/')])
    manifest = open(os.path.join(aar, 'AndroidManifest.xml'), encoding='utf-8').read()
    package = re.search(r'package="([^"]+)"', manifest).group(1)
    res = os.path.join(aar, 'res')
    if os.path.isdir(res) and os.listdir(res):
        prepped = os.path.join(target, 'aar-res', name)
        if not os.path.isdir(prepped):
            prep_res(res, prepped)
        res_dirs.append(prepped)
        packages.append(package)

gen = os.path.join(target, 'generated-sources', 'r')
shutil.rmtree(gen, ignore_errors=True)
os.makedirs(gen)
manifest = os.path.join(base, 'src', 'main', 'AndroidManifest.xml')
apk = os.path.join(target, 'resources.ap_')
cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', manifest, '-I', framework,
       '-J', gen, '-F', apk, '--extra-packages', ':'.join(sorted(set(packages)) + APP_PACKAGES),
       '-S', os.path.join(base, 'src', 'main', 'res')]
for d in res_dirs:
    cmd += ['-S', d]
subprocess.run(cmd, check=True)

# android:lStar (API 31) was taken out of the ColorStateListItem styleable above; androidx.core still
# reads its index, so it is given the index of the library's own lStar attribute.
for root, _, files in os.walk(gen):
    for f in files:
        r = os.path.join(root, f)
        t = open(r, encoding='utf-8').read()
        if 'ColorStateListItem_android_lStar' not in t:
            t = re.sub(r'(\n(\s*)public static final int ColorStateListItem_lStar = (\d+);)',
                       r'\1\n\2public static final int ColorStateListItem_android_lStar = \3;', t)
            open(r, 'w', encoding='utf-8').write(t)

assets = os.path.join(target, 'assets')
os.makedirs(assets, exist_ok=True)
config = os.path.join(target, 'test-classes', 'com', 'android', 'tools')
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, 'test_config.properties'), 'w') as f:
    f.write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_merged_assets=%s\n'
            'android_custom_package=com.jalrito.draw\n' % (manifest, apk, assets))
