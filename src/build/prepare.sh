#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts the classes of the unpacked AARs on the class
# path, gathers the sources that are built (src/main/java and the stand-ins in stubs/), links the
# resources with Debian's aapt into R classes and the APK Robolectric loads, and writes
# Robolectric's test_config.properties.
# Arguments: <basedir> <build dir>
set -euo pipefail
base=$1 target=$2
aars=$target/aar

# AARs: each is unpacked beside itself; the classes of the test libraries (androidx.test) go to
# test-classes, the others to classes.
mkdir -p "$target/classes" "$target/test-classes"
for aar in "$aars"/*.aar; do
  dir=${aar%.aar}/
  if [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
    # Debian's aapt reads ids declared as <item type="id">, not the newer <id> tag.
    [ -d "$dir/res/values" ] && sed -i 's/<id name=/<item type="id" name=/' "$dir"/res/values/*.xml
  fi
  out=$target/classes
  case $(basename "$aar") in androidx.test.*) out=$target/test-classes ;; esac
  for jar in "$dir"classes.jar "$dir"libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
  done
done

# Sources: links to every file of src/main/java, and to the stand-ins in stubs/
# (but stubs/device, the stand-in hydrometer on Robolectric's shadows, which the tests build).
src=$target/build-src
rm -rf "$src" && mkdir -p "$src"
(cd "$base/src/main/java" && find . -type f \( -name '*.java' -o -name '*.kt' \)) | sed 's|^\./||' | while read -r f; do
  mkdir -p "$src/$(dirname "$f")" && ln -s "$base/src/main/java/$f" "$src/$f"
done
[ -d "$base/stubs" ] && (cd "$base/stubs" && find . -path ./device -prune -o -type f \( -name '*.java' -o -name '*.kt' \) -print) | sed 's|^\./||' | while read -r f; do
  mkdir -p "$src/$(dirname "$f")" && ln -s "$base/stubs/$f" "$src/$f"
done

# Resources: the app's res first, then each library's, with every library package for R.
res=(-S "$base/src/main/res")
pkgs=()
for dir in "$aars"/*/; do
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res+=(-S "$dir/res")
  [ -f "$dir/AndroidManifest.xml" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
gen=$target/generated-sources/r
rm -rf "$gen" && mkdir -p "$gen"
extra=$(printf '%s\n' "${pkgs[@]}" | grep -v '^$' | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$gen" -F "$target/resources.ap_" \
  --extra-packages "$extra"

mkdir -p "$target/assets" "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_merged_assets=$target/assets
android_custom_package=com.raldalia.hydro
PROPS
