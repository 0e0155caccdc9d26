#!/usr/bin/env python3
"""Compiles the app's resources and those of its AARs with Debian's aapt 1, then writes the R classes.

Run by build/prepare.sh in Maven's generate-sources phase.  Steps:
  1. copy src/main/res and each AAR's res under target/android/res, rewriting what aapt 1 cannot read;
  2. pin every id that the first commit gives (its R sources and build/literal-ids.txt) in a public.xml,
     with a plain placeholder for a pinned name that no resource defines yet;
  3. aapt package; aapt 1 wants attr at type 0x01, so it builds with the type ids swapped and
     build/retype_apk.py puts them back (and gives the navigation type its name back);
  4. check the final apk against every pinned id; write R.java for the app and each library package.
"""
import collections
import glob
import os
import re
import shutil
import subprocess
import sys

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
APP_PACKAGE = "com.gardera.quizai"
SRC = os.path.join(BASE, "src/main/java")
TARGET = os.path.join(BASE, "target")
OUT = os.path.join(TARGET, "android")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
MAX_SDK = 29  # the framework that aapt links against

# Type ids as the given R sources have them (the rest fill the gaps in name order, as aapt 2 does).
TYPE_IDS = {"anim": 0x01, "animator": 0x02, "array": 0x03, "attr": 0x04, "bool": 0x05, "color": 0x06,
            "dimen": 0x07, "drawable": 0x08, "font": 0x09, "id": 0x0a, "integer": 0x0b,
            "interpolator": 0x0c, "layout": 0x0d, "menu": 0x0f, "mipmap": 0x10, "navigation": 0x11,
            "plurals": 0x12, "raw": 0x13, "string": 0x14, "style": 0x15, "xml": 0x17}
# aapt 1 insists on attr = 0x01: it builds with these two swapped, and the apk is rewritten after.
AAPT_TYPE_IDS = dict(TYPE_IDS, attr=0x01, anim=0x04)
# aapt 1 knows no navigation folder: it is carried as transition, an otherwise unused type.
CARRIER = "transition"

# The first commit's R sources: package -> files.  They stand twice beside the generated R classes,
# so the build leaves them out (build/excluded-sources.txt) and keeps their ids here.
GIVEN_R = re.compile(r"(.*)/R(\$(\w+))?\.java$")


def run(*cmd, **kw):
    return subprocess.run(cmd, check=True, **kw)


def given_ids():
    """(type, name) -> id from the given R sources and build/literal-ids.txt; also package -> symbols."""
    ids, packages = {}, collections.defaultdict(set)
    for path in glob.glob(os.path.join(SRC, "**/R*.java"), recursive=True):
        m = GIVEN_R.match(os.path.relpath(path, SRC))
        if not m:
            continue
        package = m.group(1).replace("/", ".")
        text = open(path, encoding="utf-8").read()
        if m.group(3):
            blocks = [(m.group(3), text)]
        else:
            blocks = re.findall(r"static final class (\w+) \{(.*?)\n    \}", text, re.S)
        for rtype, body in blocks:
            for f in re.finditer(r"int(\[\])? (\w+) = (0x[0-9a-fA-F]+|\d+|\{[^}]*\});", body):
                packages[package].add((rtype, f.group(2)))
                if rtype != "styleable":
                    ids[(rtype, f.group(2))] = int(f.group(3), 0)
    for line in open(os.path.join(BASE, "build/literal-ids.txt"), encoding="utf-8"):
        line = line.split("#")[0].split()
        if line:
            ids[(line[1], line[2])] = int(line[0], 0)
    return ids, packages


def unpinned_literals(ids):
    """Literal resource ids in the code that nothing pins (they would take whatever id aapt gives)."""
    pinned = set(ids.values())
    found = set()
    for path in glob.glob(os.path.join(SRC, "**/*.*"), recursive=True):
        if not GIVEN_R.match(os.path.relpath(path, SRC)):
            text = open(path, encoding="utf-8", errors="replace").read()
            found.update(int(v) for v in re.findall(r"\b(21[0-9]{8})\b", text))
    return sorted(v for v in found if 0x7f000000 <= v < 0x7fff0000 and v not in pinned)


def framework_names():
    """The resource names (type/name) that the framework aapt links against defines."""
    out = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r"android:(\w+/\w+):", out))


def read_aars():
    aars = []
    for line in open(os.path.join(OUT, "aars.txt"), encoding="utf-8"):
        m = re.match(r"\s+([^:]+):([^:]+):aar:([^:]+):(\w+):(.+\.aar)", line)
        if m:
            aars.append({"name": f"{m.group(1)}_{m.group(2)}", "scope": m.group(4), "path": m.group(5)})
    return aars


def unpack_aar(aar):
    dest = os.path.join(OUT, "aar", aar["name"])
    if not os.path.isdir(dest):
        os.makedirs(dest)
        run("unzip", "-qo", aar["path"], "-d", dest)
    return dest


def android_package(aar_dir):
    text = open(os.path.join(aar_dir, "AndroidManifest.xml"), encoding="utf-8").read()
    return re.search(r'package="([^"]+)"', text).group(1)


class Rewriter:
    """Turns modern resource XML into what aapt 1 (API 29) reads."""

    def __init__(self, framework):
        self.framework = framework
        self.local_attrs = set()

    def known(self, rtype, name):
        return f"{rtype}/{name}" in self.framework

    def fix_values(self, text, macros):
        text = re.sub(r"<id name=\"(\w+)\"\s*/>", r'<item type="id" name="\1"/>', text)
        text = re.sub(r"<macro name=\"[^\"]+\">[^<]*</macro>", "", text)
        text = re.sub(r"@macro/(\w+)", lambda m: macros[m.group(1)], text)
        text = re.sub(r"<dimen name=\"(\w+)\">([-\d.]+%p?)</dimen>",
                      r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
        text = re.sub(r">@id/", ">@+id/", text)
        text = re.sub(r"<declare-styleable.*?</declare-styleable>", self.fix_styleable, text, flags=re.S)
        text = re.sub(r"\s*<item name=\"android:(\w+)\"[^>]*>[^<]*</item>",
                      lambda m: m.group(0) if self.known("attr", m.group(1)) else "", text)
        return self.drop_unknown_refs(text)

    def fix_styleable(self, m):
        def attr(a):
            name = a.group(1)
            if self.known("attr", name):
                return re.sub(r'\s+format="[^"]*"', "", a.group(0))
            self.local_attrs.add(f"android_{name}")
            return f'<attr name="android_{name}"/>'
        return re.sub(r"<attr\b[^>]*?name=\"android:(\w+)\"[^>]*?/>", attr, m.group(0))

    def drop_unknown_refs(self, text):
        # An <item> or element whose value names a framework resource that API 29 lacks.
        def item(m):
            refs = re.findall(r"@android:(\w+)/(\w+)", m.group(0))
            return "" if any(not self.known(t, n) for t, n in refs) else m.group(0)
        return re.sub(r"<(item|color|drawable|dimen)\b[^>]*>[^<]*</\1>", item, text)

    def fix_xml(self, text, macros):
        text = re.sub(r"@macro/(\w+)", lambda m: macros[m.group(1)], text).replace('"@id/', '"@+id/')
        text = re.sub(r"\s+android:(\w+)=\"[^\"]*\"",
                      lambda m: m.group(0) if self.known("attr", m.group(1)) else "", text)
        return text.replace("@navigation/", f"@{CARRIER}/")


def copy_res(src, dest, rewriter, macros):
    for folder in sorted(os.listdir(src)):
        m = re.search(r"-v(\d+)$", folder)
        if m and int(m.group(1)) > MAX_SDK:
            continue
        rtype = folder.split("-")[0]
        target = os.path.join(dest, folder.replace("navigation", CARRIER, 1) if rtype == "navigation" else folder)
        os.makedirs(target, exist_ok=True)
        for name in os.listdir(os.path.join(src, folder)):
            path = os.path.join(src, folder, name)
            if not name.endswith(".xml"):
                shutil.copyfile(path, os.path.join(target, name))
                continue
            text = open(path, encoding="utf-8").read()
            text = rewriter.fix_values(text, macros) if rtype == "values" else rewriter.fix_xml(text, macros)
            with open(os.path.join(target, name), "w", encoding="utf-8") as f:
                f.write(text)


def defined_names(res_dirs):
    """(type, name as R spells it) -> the name as the resource XML spells it."""
    names = {}
    for d in res_dirs:
        for folder in os.listdir(d):
            rtype = folder.split("-")[0]
            rtype = "navigation" if rtype == CARRIER else rtype
            for name in os.listdir(os.path.join(d, folder)):
                path = os.path.join(d, folder, name)
                if rtype != "values":
                    names[(rtype, name.split(".")[0])] = name.split(".")[0]
                    if rtype in ("layout", "menu", CARRIER):  # aapt 1 makes ids of these files' @+id
                        names.update((("id", i), i) for i in re.findall(r"@\+id/(\w+)", open(path, errors="replace").read()))
                    continue
                text = open(path, encoding="utf-8").read()
                for tag, attrs in re.findall(r"<(\w[\w-]*)((?:\s+[\w:]+=\"[^\"]*\")*)\s*/?>", text):
                    n = re.search(r'\bname="([^"]+)"', attrs)
                    if not n:
                        continue
                    t = re.search(r'\btype="(\w+)"', attrs)
                    kind = {"item": t.group(1) if t else None, "string-array": "array", "integer-array": "array",
                            "declare-styleable": "styleable"}.get(tag, tag)
                    if kind:
                        names.setdefault((kind, n.group(1).replace(".", "_")), n.group(1))
                names.update((("id", i), i) for i in re.findall(r"@\+id/(\w+)", text))
    return names


def placeholder_color(name):
    m = re.search(r"([0-9A-Fa-f]{8}|[0-9A-Fa-f]{6})$", name)
    return "#" + m.group(1) if m else "#FF9E9E9E"


def write_pins(app_res, ids, defined, local_attrs):
    """public.xml pinning every given id, with placeholders for names that nothing defines."""
    values = os.path.join(app_res, "values")
    os.makedirs(values, exist_ok=True)
    public, holders = [], []
    for (rtype, name), value in sorted(ids.items(), key=lambda x: x[1]):
        aapt_id = (value & 0xff00ffff) | (AAPT_TYPE_IDS[rtype] << 16)
        xml_type = CARRIER if rtype == "navigation" else rtype
        xml_name = defined.get((rtype, name), name if rtype != "style" else name.replace("_", "."))
        public.append(f'  <public type="{xml_type}" name="{xml_name}" id="0x{aapt_id:08x}"/>')
        if (rtype, name) in defined:
            continue
        if rtype in ("layout", "anim", "raw", "navigation", "mipmap"):
            folder = os.path.join(app_res, {"navigation": CARRIER}.get(rtype, rtype))
            os.makedirs(folder, exist_ok=True)
            body = {"layout": '<FrameLayout xmlns:android="http://schemas.android.com/apk/res/android" '
                              'android:layout_width="match_parent" android:layout_height="match_parent"/>\n',
                    "anim": '<alpha xmlns:android="http://schemas.android.com/apk/res/android" '
                            'android:fromAlpha="1" android:toAlpha="1" android:duration="0"/>\n',
                    "navigation": '<navigation xmlns:android="http://schemas.android.com/apk/res/android"/>\n',
                    "mipmap": '<shape xmlns:android="http://schemas.android.com/apk/res/android">'
                              '<solid android:color="#FF3F51B5"/></shape>\n',
                    "raw": ""}[rtype]
            with open(os.path.join(folder, name + ("" if rtype == "raw" else ".xml")), "w") as f:
                f.write(body)
        else:
            holders.append({"string": f'  <string name="{name}"></string>',
                            "color": f'  <color name="{name}">{placeholder_color(name)}</color>',
                            "drawable": f'  <drawable name="{name}">#FF9E9E9E</drawable>',
                            "dimen": f'  <dimen name="{name}">0dp</dimen>',
                            "attr": f'  <attr name="{name}" format="reference|string|color|dimension|boolean|integer|float|enum|flags"/>',
                            "id": f'  <item type="id" name="{name}"/>',
                            "style": f'  <style name="{xml_name}" parent=""/>'}[rtype])
    holders += [f'  <attr name="{a}" format="float"/>' for a in sorted(local_attrs)]
    with open(os.path.join(values, "public.xml"), "w", encoding="utf-8") as f:
        f.write("<resources>\n" + "\n".join(public) + "\n</resources>\n")
    with open(os.path.join(values, "zz_placeholders.xml"), "w", encoding="utf-8") as f:
        f.write("<!-- Build-time placeholders for pinned ids that no resource defines yet. -->\n<resources>\n"
                + "\n".join(holders) + "\n</resources>\n")


def check(apk, ids):
    out = subprocess.run(["aapt", "dump", "resources", apk], capture_output=True, text=True, check=True).stdout
    found = {int(i, 16): n for i, n in re.findall(r"resource (0x[0-9a-f]{8}) [\w.]+:(\w+/[\w.]+):", out)}
    bad = []
    for (rtype, name), value in ids.items():
        want = f"{rtype}/{name.replace('_', '.') if rtype == 'style' else name}"
        if found.get(value, "").replace(".", "_") != want.replace(".", "_"):
            bad.append(f"{want} wants 0x{value:08x}, the apk has {found.get(value)}")
    if bad:
        sys.exit("pinned ids differ:\n  " + "\n  ".join(sorted(bad)[:50]))


def read_rtxt(path):
    symbols = {}
    for line in open(path, encoding="utf-8"):
        kind, rtype, name, value = line.rstrip("\n").split(" ", 3)
        symbols[(rtype, name)] = (kind, value)
    return symbols


def write_r(gen, package, symbols, wanted, final):
    lines = [f"package {package};", "", "/** Generated by build/resources.py from aapt's symbols. */",
             "public final class R {"]
    by_type = collections.defaultdict(list)
    for key in sorted(wanted):
        if key in symbols:
            by_type[key[0]].append(key)
    mod = "public static final" if final else "public static"
    for rtype in sorted(by_type):
        lines.append(f"  public static final class {rtype} {{")
        for key in by_type[rtype]:
            kind, value = symbols[key]
            value = "{" + value.strip("{} ") + "}" if kind == "int[]" else value
            lines.append(f"    {mod} {kind} {key[1]} = {value};")
        lines.append("  }")
    lines.append("}")
    folder = os.path.join(gen, *package.split("."))
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, "R.java"), "w", encoding="utf-8") as f:
        f.write("\n".join(lines) + "\n")


def main():
    ids, given_packages = given_ids()
    missing = unpinned_literals(ids)
    if missing:
        sys.exit("literal resource ids not in build/literal-ids.txt: " + ", ".join(f"0x{v:08x}" for v in missing))
    framework = framework_names()
    rewriter = Rewriter(framework)
    res_root = os.path.join(OUT, "res")
    shutil.rmtree(res_root, ignore_errors=True)
    aars = [a for a in read_aars() if a["scope"] != "test"]
    app_res = os.path.join(res_root, "app")
    os.makedirs(app_res)
    res_dirs, lib_packages = [app_res], {}
    for aar in aars:
        d = unpack_aar(aar)
        lib_packages[android_package(d)] = os.path.join(d, "R.txt")
        if not os.path.isdir(os.path.join(d, "res")):
            continue
        macros = {}
        for v in glob.glob(os.path.join(d, "res/values*/*.xml")):
            macros.update(re.findall(r"<macro name=\"([^\"]+)\">([^<]*)</macro>", open(v, encoding="utf-8").read()))
        dest = os.path.join(res_root, aar["name"])
        copy_res(os.path.join(d, "res"), dest, rewriter, macros)
        if os.path.isdir(dest):
            res_dirs.append(dest)
    if os.path.isdir(os.path.join(BASE, "src/main/res")):
        copy_res(os.path.join(BASE, "src/main/res"), app_res, rewriter, {})
    if os.environ.get("KATEX_RES"):  # build/prepare.sh: KaTeX's files from npm as raw resources
        copy_res(os.environ["KATEX_RES"], app_res, rewriter, {})
    write_pins(app_res, ids, defined_names(res_dirs), rewriter.local_attrs)

    symbols_dir = os.path.join(OUT, "symbols")
    os.makedirs(symbols_dir, exist_ok=True)
    built = os.path.join(OUT, "aapt.ap_")
    cmd = ["aapt", "package", "-f", "--auto-add-overlay", "--no-version-vectors", "--min-sdk-version", "24",
           "--target-sdk-version", "34", "-M", os.path.join(BASE, "src/main/AndroidManifest.xml"), "-I", FRAMEWORK,
           "--output-text-symbols", symbols_dir, "-J", os.path.join(OUT, "aapt-r"), "-F", built]
    for d in res_dirs:
        cmd += ["-S", d]
    assets = os.path.join(BASE, "src/main/assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    os.makedirs(os.path.join(OUT, "aapt-r"), exist_ok=True)
    run(*cmd)

    apk = os.path.join(OUT, "resources.ap_")
    rtxt = os.path.join(OUT, "R.txt")
    swap = [f"--map=0x{AAPT_TYPE_IDS[t]:02x}:0x{TYPE_IDS[t]:02x}" for t in ("attr", "anim")]
    run(sys.executable, os.path.join(BASE, "build/retype_apk.py"), built, apk, *swap,
        f"--rename={CARRIER}:navigation", "--rtxt", os.path.join(symbols_dir, "R.txt"), rtxt)
    check(apk, ids)

    symbols = read_rtxt(rtxt)
    gen = os.path.join(TARGET, "generated-sources/r")
    shutil.rmtree(gen, ignore_errors=True)
    write_r(gen, APP_PACKAGE, symbols, set(symbols), True)
    for package, lib_rtxt in sorted(lib_packages.items()):
        if package != APP_PACKAGE and os.path.exists(lib_rtxt):
            write_r(gen, package, symbols, set(read_rtxt(lib_rtxt)), False)
    for package, wanted in given_packages.items():
        if package != APP_PACKAGE and package not in lib_packages:
            write_r(gen, package, symbols, wanted, False)


if __name__ == "__main__":
    main()
