#!/usr/bin/env bash
# Starts the stand-in game with the mod: builds it when needed, and starts Xvfb where no display is set.
# Usage: ./start.sh --world example/world.txt [--mods NotEnoughItems,...] [--vanilla-server] [--dedicated]
set -euo pipefail
here=$(cd "$(dirname "$0")" && pwd)
[ -f "$here/mod/target/wheresmyitems-1.0.0.jar" ] || mvn -q -f "$here/pom.xml" package -DskipTests
if [ -z "${DISPLAY:-}" ] && [[ " $* " != *" --dedicated "* ]]; then
    n=77
    while [ -e "/tmp/.X$n-lock" ]; do n=$((n + 1)); done
    Xvfb ":$n" -screen 0 1024x768x24 +extension GLX >/dev/null 2>&1 &
    trap 'kill $! 2>/dev/null' EXIT
    export DISPLAY=":$n"
    while [ ! -e "/tmp/.X11-unix/X$n" ]; do sleep 0.1; done
fi
java -Djava.library.path="$here/mod/target/natives" -cp "$here/mod/target/wheresmyitems-1.0.0.jar:$here/mod/target/lib/*" \
    net.minecraft.client.main.Main --mod com.welmera.FindMe "$@"
