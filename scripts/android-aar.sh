#!/usr/bin/env bash
# Turns the AARs that Maven resolved (listed by dependency:list in target/aar/aars.txt) into what a plain
# JVM build and Robolectric can use:
#  - classes.jar (+ libs/*.jar) of each AAR unpacked into target/classes (test-scoped AARs: target/test-classes),
#    which Maven puts on the compile and test class paths as the project's own output
#  - src/main/res + every AAR's res/ linked by Debian's aapt (aapt 1) against Android 10's framework-res.apk
#    into target/aar/resources.ap_, with R.java for the app package and one slim R.java per AAR package
#    under target/generated-sources/aapt
#  - target/test-classes/com/android/tools/test_config.properties, which points Robolectric's default
#    (binary) resource mode at the manifest and resources.ap_
# Usage: android-aar.sh BASEDIR BUILDDIR   (run by exec-maven-plugin in generate-sources; skips when up to date)
# Needs: bash, unzip, aapt and android-framework-res (apt-get install -y aapt android-framework-res unzip)
set -euo pipefail
base=$1; build=$2
work=$build/aar
list=$work/aars.txt                      # written by dependency:list just before
gen=$build/generated-sources/aapt
apk=$work/resources.ap_
stamp=$work/.stamp
fw=/usr/share/android-framework-res/framework-res.apk
manifest=$base/src/main/AndroidManifest.xml
apppkg=$(grep -o 'package="[^"]*"' "$manifest" | head -1 | cut -d\" -f2)

command -v aapt >/dev/null && [ -f "$fw" ] || {
  echo "android-aar.sh: needs Debian's aapt and framework-res: apt-get install -y aapt android-framework-res" >&2; exit 1; }

# up to date: same AAR list as last time, no newer manifest/res/script, outputs present
if [ -f "$stamp" ] && cmp -s "$list" "$stamp" && [ -f "$apk" ] && [ -d "$gen" ] \
   && [ -f "$build/test-classes/com/android/tools/test_config.properties" ] \
   && [ -z "$(find "$manifest" "$base/src/main/res" "$0" -newer "$stamp" 2>/dev/null | head -1)" ]; then
  echo "android-aar.sh: up to date"; exit 0
fi

# another set of AARs than last time: drop the classes unpacked from the old set (the build recompiles the rest)
if [ -f "$stamp" ] && ! cmp -s "$list" "$stamp"; then rm -rf "$build/classes" "$build/test-classes"; fi
mkdir -p "$build/classes" "$build/test-classes" "$gen" "$work/x"
# attributes that framework-res.apk (Android 10, API 29) defines
fwattrs=$work/x/.framework-attrs
[ -s "$fwattrs" ] || aapt dump resources "$fw" | grep -o 'android:attr/[A-Za-z0-9_]*' | sed 's#.*/##' | sort -u > "$fwattrs"
compat=$work/x/.compat-attrs; touch "$compat"

# AARs are built for aapt2 and a newer framework; Debian's aapt is aapt 1 and links against API 29:
#  - <id name="x"/> is aapt2 shorthand: write <item type="id" name="x"/>
#  - a percentage <dimen> (aapt2 takes it, aapt 1 wants a fraction item)
#  - a framework attr given a format again in a <declare-styleable> (aapt 1 calls it defined twice): drop the format
#  - an android: attribute newer than API 29 (android:lStar, API 31): in a <declare-styleable> it becomes a
#    private attr android_X, so R.styleable keeps the field name library code uses (ColorStateListItem_android_lStar);
#    as a style item or an XML attribute it is dropped
patch_res() {
  local res=$1 x
  find "$res" -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g'
  #  - folders for API 30 and up (values-v31, …) name framework resources that API 29 lacks: dropped
  find "$res" -mindepth 1 -maxdepth 1 -type d | { grep -E -- '-v(3[0-9]|[4-9][0-9])(-|$)' || true; } | xargs -r rm -rf
  #  - a layout that names an id before the view that declares it (@id/x): aapt 1 wants @+id/x
  find "$res" -path '*/layout*/*.xml' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
  for x in $(grep -rhoE '(<attr name="|<item name="|[[:space:]])android:[A-Za-z0-9_]+' "$res" | sed 's/.*android://' \
             | sort -u | comm -23 - "$fwattrs"); do
    echo "android-aar.sh: $(basename "$(dirname "$res")" .tmp): android:$x is newer than framework-res, patched" >&2
    grep -rlF "android:$x" "$res" | xargs -r sed -i -E \
      -e "s#<attr name=\"android:$x\"[[:space:]]*/>#<attr name=\"android_$x\"/>#g" \
      -e "/<item name=\"android:$x\">.*<\/item>/d" \
      -e "s#[[:space:]]android:$x=\"[^\"]*\"##g"
    if grep -rqF "\"android_$x\"" "$res"; then echo "$x" >> "$compat"; fi
  done
}

resargs=(); pkgs=(); declare -A rtxt=()
while IFS= read -r line; do
  line=${line%% -- *}                        # drop " -- module ..." suffix
  line=$(echo "$line" | tr -d '[:space:]')
  IFS=: read -r -a f <<< "$line" || true
  n=${#f[@]}
  [ "$n" -ge 6 ] && [ "${f[2]}" = aar ] || continue
  g=${f[0]}; a=${f[1]}; v=${f[n-3]}; scope=${f[n-2]}; file=${f[n-1]}
  dir=$work/x/$g-$a-$v
  if [ ! -d "$dir" ]; then
    rm -rf "$dir.tmp"; mkdir -p "$dir.tmp" && unzip -qqo "$file" -d "$dir.tmp"
    [ -d "$dir.tmp/res" ] && patch_res "$dir.tmp/res"
    mv "$dir.tmp" "$dir"
  fi
  dest=$build/classes; [ "$scope" = test ] && dest=$build/test-classes
  for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$j" ] && unzip -qqo "$j" -d "$dest"
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then resargs+=(-S "$dir/res"); fi
  if [ -s "$dir/R.txt" ]; then
    p=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    if [ -n "$p" ]; then pkgs+=("$p"); rtxt[$p]="${rtxt[$p]:-} $dir/R.txt"; fi
  fi
done < "$list"

rm -rf "$gen" "$work/compat-res"; mkdir -p "$gen" "$work/assets" "$work/compat-res/values"
{ echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  sort -u "$compat" | sed 's#.*#    <attr name="android_&" format="reference|float|color|dimension|boolean|integer|string|fraction"/>#'
  echo '</resources>'; } > "$work/compat-res/values/compat_attrs.xml"
resargs+=(-S "$work/compat-res")
echo "android-aar.sh: aapt over app res + $(( ${#resargs[@]} / 2 )) more res dirs"
aapt package -f -m --auto-add-overlay \
  -M "$manifest" -S "$base/src/main/res" "${resargs[@]}" \
  -I "$fw" -J "$gen" --output-text-symbols "$work" -F "$apk"

# One R class per library package, holding only the symbols of that library's R.txt with the ids aapt
# gave them in the app (what the Android Gradle plugin does; aapt's --extra-packages would copy all
# ~7000 symbols into every package).
for p in $(printf '%s\n' "${pkgs[@]}" | sort -u); do
  [ "$p" = "$apppkg" ] && continue
  mkdir -p "$gen/${p//.//}"
  cat ${rtxt[$p]} | awk -v pkg="$p" '
    NR == FNR { k = $2 " " $3; v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[k] = v; next }
    { k = $2 " " $3; if ((k in val) && !(k in seen)) { seen[k] = 1
        body[$2] = body[$2] "    public static final " $1 " " $3 " = " val[k] ";\n" } }
    END { print "package " pkg ";\n\npublic final class R {"
          for (t in body) printf "  public static final class %s {\n%s  }\n", t, body[t]
          print "}" }' "$work/R.txt" - > "$gen/${p//.//}/R.java"
done
echo "android-aar.sh: R for $apppkg + $(printf '%s\n' "${pkgs[@]}" | sort -u | grep -vxF "$apppkg" | wc -l) library packages"

cfg=$build/test-classes/com/android/tools
mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<PROPS
android_merged_manifest=$manifest
android_merged_resources=$base/src/main/res
android_merged_assets=$work/assets
android_resource_apk=$apk
android_custom_package=$apppkg
PROPS
cp "$list" "$stamp"
