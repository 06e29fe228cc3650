# Run by the build with the AARs: their classes go to target/classes, all resources to target/r.apk.
set -e
res= packages=
for aar; do
    dir=target/aar/$(basename $aar .aar)
    mkdir -p $dir target/r && unzip -qo $aar -d $dir
    [ -f $dir/classes.jar ] && unzip -qo $dir/classes.jar -d target/classes
    [ -d $dir/res ] || continue
    find $dir/res -path '*/values*' -name '*.xml' -exec sed -i 's/<id /<item type="id" /g' {} +
    res="$res -S $dir/res"
    packages=$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $dir/AndroidManifest.xml)
done
aapt p -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages ${packages#:} \
    -J target/r -F target/r.apk
javac -nowarn -d target/classes $(find target/r -name '*.java')
