#!/usr/bin/env bash
# Starts two device stand-ins (127.0.0.1 serial SN1001, 127.0.0.2 serial SN1002) and rmac, as root, inside a
# loopback-only network namespace, for trying the program without a device. Prefix with xvfb-run -a where no
# display is at hand.
set -euo pipefail
cd "$(dirname "$0")"
mvn -B -q compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
cd target
export CP=classes:$(cat classpath.txt)
unshare -n sh -c 'ip link set lo up
java -cp "$CP" device.Device 127.0.0.1 SN1001 &
java -cp "$CP" device.Device 127.0.0.2 SN1002 &
sleep 1
FX=$(echo "$CP" | tr : "\n" | grep openjfx | tr "\n" :)
java --module-path "$FX" --add-modules javafx.controls,javafx.fxml -cp "$CP" bpr.desktop.rmac.main
kill $(jobs -p)'
