#!/usr/bin/env bash
# Maven's generate-sources step (see pom.xml): lays out what the compilers and Robolectric read.
#  1. target/sources/main: src/main/java less the files and folders named in build/excluded-sources.txt;
#  2. the classes of every AAR (target/android/aars.txt, listed by maven-dependency-plugin), unpacked
#     into target/classes, or target/test-classes for test-scope AARs;
#  3. the npm package katex, whose files the chat page's math rendering reads from raw resources, then
#     resources and R classes (build/resources.py);
#  4. Robolectric's test_config.properties, which points it at the manifest and the resource apk.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target=$base/target

# 1. sources
rm -rf "$target/sources/main"
mkdir -p "$target/sources/main"
python3 - "$base" <<'PY'
import os, sys
base = sys.argv[1]
src = os.path.join(base, "src/main/java")
out = os.path.join(base, "target/sources/main")
excluded = [l.split("#")[0].strip() for l in open(os.path.join(base, "build/excluded-sources.txt"))]
excluded = [e for e in excluded if e]
for root, _, files in os.walk(src):
    for name in files:
        rel = os.path.relpath(os.path.join(root, name), src)
        if any(rel == e or (e.endswith("/") and rel.startswith(e)) for e in excluded):
            continue
        os.makedirs(os.path.join(out, os.path.dirname(rel)), exist_ok=True)
        os.symlink(os.path.join(root, name), os.path.join(out, rel))
PY

# 2. AAR classes
stamp=$target/android/classes.stamp
if [ ! -f "$stamp" ] || [ "$target/android/aars.txt" -nt "$stamp" ]; then
  grep -E ':aar:' "$target/android/aars.txt" | while read -r line; do
    aar=${line##*:}
    scope=$(echo "$line" | awk -F: '{print $5}')
    dest=$target/classes
    [ "$scope" = test ] && dest=$target/test-classes
    tmp=$(mktemp -d)
    unzip -qo "$aar" 'classes.jar' 'libs/*.jar' -d "$tmp" 2>/dev/null || [ $? -eq 11 ]
    mkdir -p "$dest"
    for jar in "$tmp"/classes.jar "$tmp"/libs/*.jar; do
      # exit 11: nothing matched an -x pattern
      [ -f "$jar" ] && { unzip -qqo "$jar" -d "$dest" -x 'META-INF/MANIFEST.MF' 'META-INF/versions/*' \
        'module-info.class' 2>/dev/null || [ $? -eq 11 ]; }
    done
    rm -rf "$tmp"
  done
  touch "$stamp"
fi

# 3. KaTeX (fetched once with npm), as the raw resources R.raw.katex_css, katex_js and auto_render; then resources and R
katex_version=0.19.1
katex=$target/android/katex/$katex_version
if [ ! -f "$katex/raw/auto_render.js" ]; then
  tmp=$(mktemp -d)
  (cd "$tmp" && npm pack "katex@$katex_version" --silent >/dev/null)
  tar xzf "$tmp/katex-$katex_version.tgz" -C "$tmp" package/dist/katex.min.css package/dist/katex.min.js \
    package/dist/contrib/auto-render.min.js
  mkdir -p "$katex/raw"
  cp "$tmp/package/dist/katex.min.css" "$katex/raw/katex_css.css"
  cp "$tmp/package/dist/katex.min.js" "$katex/raw/katex_js.js"
  cp "$tmp/package/dist/contrib/auto-render.min.js" "$katex/raw/auto_render.js"
  rm -rf "$tmp"
fi
KATEX_RES=$katex python3 "$base/build/resources.py"

# 4. Robolectric's view of the app
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/android/resources.ap_
android_custom_package=com.gardera.quizai
PROPS
