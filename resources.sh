#!/bin/sh
# Called by Maven (pom.xml) after it copied the AARs to target/aar: unpacks them, puts their classes.jar
# on the classpath (target/classes) and makes the resource package and the R classes with Debian's aapt.
set -e
cd target
mkdir -p classes generated-sources/r
res="" packages=""
for aar in aar/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d classes
    if [ -d "$dir/res" ]; then
        # aapt 1 does not know <id name=".."/> in values files
        find "$dir/res" -path '*/values*/*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
        res="$res -S $dir/res"
    fi
    [ -s "$dir/R.txt" ] && packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
    -I /usr/share/android-framework-res/framework-res.apk -F resources.ap_ -J generated-sources/r \
    --extra-packages "${packages#:}"
# the app's own R is the committed src/main/java/.../R.java
rm generated-sources/r/com/cyleza/ferry/ferrynav/R.java
