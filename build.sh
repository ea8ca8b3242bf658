#!/bin/sh
set -e
mvn -q dependency:resolve
m2=$HOME/.m2/repository
mkdir -p target
# R.java's ids as stable ids; a style's _ is a .
awk '/class [a-z]+ \{/ { t = $5 }
    /int .* = 0x/ { n = $5; if (t == "style") gsub("_", ".", n)
        print "com.prisarel.app:" t "/" n " = " substr($7, 1, 10) }' \
    src/main/java/com/prisarel/app/R.java > target/stable-ids.txt
aapt2 compile --dir src/main/res -o target/res.zip
aapt2 link --manifest src/main/AndroidManifest.xml --stable-ids target/stable-ids.txt \
    -I $m2/org/robolectric/android-all/14-robolectric-10818077/*.jar -o target/resources.ap_ target/res.zip
# monitor's classes: Maven keeps an AAR off the class path
unzip -p $m2/androidx/test/monitor/1.8.0/monitor-1.8.0.aar classes.jar > target/monitor.jar
unzip -qo target/monitor.jar -d target/test-classes
mvn test
