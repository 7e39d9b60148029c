#!/bin/bash
# Run by Maven at generate-sources: jetifies the AARs that copy-dependencies put in target/aars,
# unzips their classes into target/classes (test ones into target/test-classes) and has aapt make
# R and the resource table target/app.ap_ from src/main/res and the AARs' res folders.
# $1: the class path of Jetifier.
set -e
cd "$(dirname "$0")/../target"
rm -rf jetified unpacked
java -cp "$1" ../build/Jetify.java jetified aars/compile aars/runtime aars/test
mkdir -p classes test-classes generated-sources/r
res=() packages=()
for aar in jetified/*/*.aar; do
    scope=$(basename "$(dirname "$aar")")
    dir=unpacked/$(basename "$aar" .aar)
    mkdir -p "$dir"
    (cd "$dir" && jar xf "../../$aar")
    out=classes
    [ "$scope" = test ] && out=test-classes
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && (cd $out && jar xf "../$jar")
    done
    rm -rf "$out/META-INF"
    if [ -d "$dir/res" ] && [ "$scope" != test ]; then
        res+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r -F app.ap_ \
    ${extra:+--extra-packages "$extra"}
