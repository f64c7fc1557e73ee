#!/usr/bin/env python3
"""Prepares what Maven cannot do for an Android app: puts the library AARs' classes on the class
path and compiles all resources with Debian's aapt into build/gen (resource APK, R classes and
Robolectric's test config). Run before `mvn`; tools/build.sh does both."""
import os, re, shutil, subprocess, zipfile
from pathlib import Path

ROOT = Path(__file__).resolve().parent.parent
GEN = ROOT / "build" / "gen"
WORK = ROOT / "build" / "work"
M2 = Path(os.environ.get("M2_REPO", Path.home() / ".m2" / "repository"))
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
PKG = "com.meldatro.apps.pocketmoneynotes"
ANDROID_ALL = "15-robolectric-14663667-2"


def mvn(*args, cwd=ROOT):
    subprocess.run(["mvn", "-B", "-q", *args], cwd=cwd, check=True)


def repo_path(g, a, v, ext):
    return M2 / g.replace(".", "/") / a / v / f"{a}-{v}.{ext}"


def install_handler():
    """The build extension that maps type aar to the .jar written beside each AAR."""
    jar = repo_path("local.build", "aar-handler", "1", "jar")
    jar.parent.mkdir(parents=True, exist_ok=True)
    with zipfile.ZipFile(jar, "w") as z:
        src = ROOT / "tools/aar-handler/META-INF/plexus/components.xml"
        z.write(src, "META-INF/plexus/components.xml")
    jar.with_suffix(".pom").write_text(
        '<project><modelVersion>4.0.0</modelVersion><groupId>local.build</groupId>'
        '<artifactId>aar-handler</artifactId><version>1</version></project>')


def resolved_artifacts():
    """Every artifact that wins in the app's dependency graph (from the poms alone)."""
    out = WORK / "tree.txt"
    mvn("org.apache.maven.plugins:maven-dependency-plugin:3.8.1:tree", f"-DoutputFile={out}")
    arts = set()
    for line in out.read_text().splitlines()[1:]:
        m = re.search(r"([\w.\-]+):([\w.\-]+):(\w+):([\w.\-]+):(\w+)", line)
        if m:
            arts.add((m.group(1), m.group(2), m.group(4)))
    return sorted(arts)


def is_aar(g, a, v):
    pom = repo_path(g, a, v, "pom")
    return pom.exists() and "<packaging>aar</packaging>" in pom.read_text(errors="ignore")


def download_aars(aars):
    deps = "".join(
        f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
        f"<type>aar</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>"
        f"</exclusion></exclusions></dependency>" for g, a, v in aars)
    d = WORK / "download"
    d.mkdir(parents=True, exist_ok=True)
    (d / "pom.xml").write_text(
        '<project><modelVersion>4.0.0</modelVersion><groupId>local.build</groupId>'
        f'<artifactId>download</artifactId><version>1</version><dependencies>{deps}<dependency>'
        f'<groupId>org.robolectric</groupId><artifactId>android-all</artifactId><version>{ANDROID_ALL}</version>'
        '</dependency></dependencies></project>')
    mvn("org.apache.maven.plugins:maven-dependency-plugin:3.8.1:resolve", cwd=d)


def unpack(aars):
    """Writes each AAR's classes as <artifact>-<version>.jar beside it; returns its res dirs and packages."""
    libs = []
    for g, a, v in aars:
        aar = repo_path(g, a, v, "aar")
        jar = repo_path(g, a, v, "jar")
        dest = WORK / "aar" / f"{g}-{a}"
        with zipfile.ZipFile(aar) as z:
            names = z.namelist()
            if not jar.exists():
                with zipfile.ZipFile(jar, "w") as out:
                    inner = [n for n in names if n == "classes.jar" or re.match(r"libs/.*\.jar$", n)]
                    seen = set()
                    for n in inner:
                        with zipfile.ZipFile(z.open(n)) as cj:
                            for e in cj.namelist():
                                if e not in seen and not e.endswith("/"):
                                    seen.add(e)
                                    out.writestr(e, cj.read(e))
            shutil.rmtree(dest, ignore_errors=True)
            z.extractall(dest, [n for n in names if n.startswith(("res/", "assets/")) or n == "AndroidManifest.xml"])
        pkg = re.search(r'package="([^"]+)"', (dest / "AndroidManifest.xml").read_text()).group(1)
        libs.append((dest, pkg))
    return libs


def fix_values(text, macros):
    """Rewrites the newer values syntax that aapt v1 rejects."""
    text = re.sub(r'<macro name="[^"]+">[^<]*</macro>', "", text).replace("@navigation/", "@xml/")
    while "@macro/" in text:
        text = re.sub(r"@macro/([\w.]+)", lambda m: macros[m.group(1)], text)
    text = re.sub(r"<id name=", '<item type="id" name=', text)
    text = re.sub(r'<attr ([^>]*name="android:[^"]+"[^>]*)>',
                  lambda m: "<attr " + re.sub(r'\s*format="[^"]*"', "", m.group(1)) + ">", text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" name="\1">\2</item>', text)
    return text


def copy_res(libs):
    """Copies app and library res into build/work/res with the fixes aapt v1 needs; returns the dirs."""
    out = WORK / "res"
    shutil.rmtree(out, ignore_errors=True)
    dirs = [(ROOT / "src/main/res", out / "app")] + [(d / "res", out / d.name) for d, _ in libs if (d / "res").is_dir()]
    files = [(f, dst / f.relative_to(src)) for src, dst in dirs for f in src.rglob("*") if f.is_file()]
    macros, ids = {}, set()
    for f, _ in files:
        if f.suffix == ".xml":
            text = f.read_text(encoding="utf-8")
            macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text))
            ids.update(re.findall(r"@\+?id/([\w.]+)", text))
    for f, target in files:
        # aapt v1 knows no navigation type: the graph is compiled as xml, R gets a navigation alias
        target = Path(str(target).replace("/navigation/", "/xml/"))
        target.parent.mkdir(parents=True, exist_ok=True)
        if f.suffix == ".xml":
            text = f.read_text(encoding="utf-8")
            target.write_text(fix_values(text, macros), encoding="utf-8")
        else:
            shutil.copy(f, target)
    (out / "app/values/zz_ids.xml").write_text(
        "<resources>" + "".join(f'<item type="id" name="{i}"/>' for i in sorted(ids)) + "</resources>")
    return [d for _, d in dirs if d.is_dir()]


def android_extra(dirs):
    """Framework resources newer than framework-res.apk (API 29) that the libraries use, with the ids
    that android-all (API 35) gives them, built as a second package named android."""
    dump = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
    known = set(re.findall(r"spec resource 0x\w+ android:(\w+)/(\S+):", dump))
    refs = set()
    for d in dirs:
        for f in d.rglob("*.xml"):
            text = f.read_text(encoding="utf-8")
            refs.update(re.findall(r"[@?]android:(\w+)/([\w.]+)", text))
            refs.update(("attr", a) for a in re.findall(r"\?android:([\w.]+)\b(?!/)", text))
            refs.update(("attr", a) for a in re.findall(r"\bandroid:(\w+)\s*=", text))
            refs.update(("attr", a) for a in re.findall(r'name="android:(\w+)"', text))
    missing = sorted(refs - known)
    jar = repo_path("org.robolectric", "android-all", ANDROID_ALL, "jar")
    ids, public, defs = {}, [], []
    for t in sorted({t for t, _ in missing}):
        out = subprocess.run(["javap", "-constants", "-cp", str(jar), f"android.R${t}"], capture_output=True, text=True).stdout
        ids[t] = dict(re.findall(r"int (\w+) = (-?\d+);", out))
    body = {"attr": '<attr name="{}" format="reference|color|dimension|float|integer|boolean|string|fraction"/>',
            "color": '<color name="{}">#FF808080</color>', "dimen": '<dimen name="{}">0dp</dimen>',
            "style": '<style name="{}"/>', "string": '<string name="{}"></string>', "id": '<item type="id" name="{}"/>',
            "drawable": '<drawable name="{}">#00000000</drawable>', "integer": '<integer name="{}">0</integer>'}
    for t, n in missing:
        i = ids.get(t, {}).get(n.replace(".", "_"))
        if i is not None and t in body:
            public.append(f'<public type="{t}" name="{n}" id="0x{int(i) & 0xffffffff:08x}"/>')
            defs.append(body[t].format(n))
    extra = WORK / "android-extra"
    shutil.rmtree(extra, ignore_errors=True)
    (extra / "res/values").mkdir(parents=True)
    (extra / "res/values/public.xml").write_text("<resources>" + "".join(public + defs) + "</resources>")
    (extra / "AndroidManifest.xml").write_text('<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>')
    subprocess.run(["aapt", "package", "-f", "-x", "-M", str(extra / "AndroidManifest.xml"), "-S", str(extra / "res"),
                    "-I", FRAMEWORK, "-F", str(extra / "android-extra.apk")], check=True)
    return extra / "android-extra.apk"


def compile_res(dirs, libs):
    shutil.rmtree(GEN, ignore_errors=True)
    (GEN / "java").mkdir(parents=True)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", str(ROOT / "src/main/AndroidManifest.xml")]
    for d in dirs:
        cmd += ["-S", str(d)]
    for d, _ in libs:
        if (d / "assets").is_dir():
            cmd += ["-A", str(d / "assets")]
    cmd += ["-I", FRAMEWORK, "-I", str(android_extra(dirs)), "-F", str(GEN / "resources.ap_"), "-J", str(GEN / "java")]
    subprocess.run(cmd, check=True)
    r_file = GEN / "java" / PKG.replace(".", "/") / "R.java"
    r = r_file.read_text().replace("public static final class", "public static class")
    graphs = [f.stem for f in (ROOT / "src/main/res/navigation").glob("*.xml")]
    r = r.rstrip()[:-1] + "    public static final class navigation {\n" + "".join(
        f"        public static final int {g} = xml.{g};\n" for g in graphs) + "    }\n}\n"
    r_file.write_text(r)
    # library bytecode reads its own R classes: each one extends the app's
    nested = re.findall(r"public static class (\w+)", r)
    for pkg in sorted({p for _, p in libs} - {PKG}):
        f = GEN / "java" / pkg.replace(".", "/") / "R.java"
        f.parent.mkdir(parents=True, exist_ok=True)
        f.write_text(f"package {pkg};\npublic final class R {{\n" + "".join(
            f"    public static final class {n} extends {PKG}.R.{n} {{}}\n" for n in nested) + "}\n")
    conf = GEN / "test/com/android/tools/test_config.properties"
    conf.parent.mkdir(parents=True)
    conf.write_text(f"android_merged_manifest={ROOT}/src/main/AndroidManifest.xml\n"
                    f"android_resource_apk={GEN}/resources.ap_\nandroid_custom_package={PKG}\n")


def main():
    WORK.mkdir(parents=True, exist_ok=True)
    install_handler()
    arts = resolved_artifacts()
    aars = [x for x in arts if is_aar(*x)]
    download_aars(aars)
    libs = unpack(aars)
    compile_res(copy_res(libs), libs)


if __name__ == "__main__":
    main()
