#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources with the JDK's home (for jni.h): builds, for this
# machine's architecture, the stand-in native layer of the on-device TTS engine
# (stubs/native/ttsengine.c) into target/native, which surefire's java.library.path names.
# com.jd.jdaisfrontend.ttsengine.TTSEngine loads c++_shared, pcre and world first: those are empty.
set -euo pipefail
cd "$(dirname "$0")/.."
out=target/native src=stubs/native/ttsengine.c jdk=$1
if [ "$out/libttsengine.so" -nt "$src" ] && [ "$out/libttsengine.so" -nt "$0" ]; then
  echo "native: up to date"; exit 0
fi
mkdir -p "$out"
for lib in c++_shared pcre world; do
  gcc -shared -fPIC -x c /dev/null -o "$out/lib$lib.so"
done
gcc -shared -fPIC -O2 -Wall -I"$jdk/include" -I"$jdk/include/linux" "$src" -o "$out/libttsengine.so" -lm -lpthread
echo "native: built $out/libttsengine.so ($(uname -m))"
