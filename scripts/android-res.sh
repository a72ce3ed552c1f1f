#!/bin/bash
# Build step run by Maven (exec-maven-plugin, generate-sources): unpacks the AARs that Maven
# resolved, puts their classes on the class path and compiles the app's resources with Debian's
# aapt 1 into target/resources.ap_, which Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target/aapt
GEN=target/generated-sources/aapt
rm -rf $T $GEN
mkdir -p $T/aars $T/ids/values $GEN target/classes target/test-classes/com/android/tools

# $1: list written by dependency:build-classpath, $2: where the classes go
unpack() {
    for aar in $(tr ':' ' ' < "$1"); do
        d=$T/aars/$(basename "$aar" .aar)
        [ -d "$d" ] && continue
        unzip -qo "$aar" -d "$d"
        for jar in "$d"/classes.jar "$d"/libs/*.jar; do
            if [ -f "$jar" ]; then unzip -qo "$jar" -d "$2"; fi
        done
        if [ -d "$d/res" ]; then echo "$d" >> $T/res-dirs; fi
    done
}
unpack target/aars-main.txt target/classes
unpack target/aars-test.txt target/test-classes

# aapt 1 reads no aapt2-only syntax and no API 30+ folders
RES=() ; PKGS=()
while read -r d; do
    find "$d/res" -maxdepth 1 -type d -name '*-v3[0-9]*' -exec rm -rf {} +
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*"[[:space:]]+(name="android:)#<attr \1#g' {} +
    RES+=(-S "$d/res")
    if [ -s "$d/R.txt" ]; then PKGS+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)"); fi
done < $T/res-dirs

# library layouts name ids before declaring them: declare every one, at the lowest priority
{
    echo '<resources>'
    cat $T/aars/*/res/layout*/*.xml | grep -o '@+id/[A-Za-z0-9_]*' | sort -u | sed 's#@+id/\(.*\)#<item type="id" name="\1"/>#'
    echo '</resources>'
} > $T/ids/values/ids.xml

aapt package -f -m --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml \
    -S src/main/res "${RES[@]}" -S $T/ids -I /usr/share/android-framework-res/framework-res.apk \
    -J $GEN --extra-packages "$(IFS=:; echo "${PKGS[*]}")" --output-text-symbols $T \
    -F target/resources.ap_
# the committed R.java is the app's R: its ids must be the ones aapt gave
rm $GEN/com/example/bmma/R.java
awk '$1 == "int" { print $2, $3, $4 }' $T/R.txt > $T/aapt-ids
awk '/static final class/ { t = $5 } /public static int/ { split($4, a, "[=;]"); print t, a[1], a[2] }' \
    src/main/java/com/example/bmma/R.java > $T/r-java-ids
awk 'NR == FNR { v[$1 " " $2] = $3; next }
     ($1 " " $2) in v && v[$1 " " $2] != $3 { print "R.java " $0 " but aapt gave " v[$1 " " $2]; bad = 1 }
     END { exit bad }' $T/aapt-ids $T/r-java-ids

printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.example.bmma\n' \
    "$PWD/src/main/AndroidManifest.xml" "$PWD/target/resources.ap_" \
    > target/test-classes/com/android/tools/test_config.properties
