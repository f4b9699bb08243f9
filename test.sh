#!/usr/bin/env bash
# Builds rmac and runs its tests: installs what is missing, fetches the Maven dependencies, then runs the tests
# offline under Xvfb inside a loopback-only network namespace (the program scans its subnet when it starts).
set -euo pipefail
cd "$(dirname "$0")"
if ! command -v xvfb-run >/dev/null || ! command -v ip >/dev/null || ! dpkg -s libgtk-3-0 >/dev/null 2>&1; then
  apt-get update -q
  DEBIAN_FRONTEND=noninteractive apt-get install -y -q xvfb xauth libgtk-3-0 iproute2
fi
# Resolves every dependency and plugin while the network is there; no test runs here.
mvn -B -q test -Dtest=NoSuchTest -Dsurefire.failIfNoSpecifiedTests=false
unshare -n sh -c 'ip link set lo up && xvfb-run -a mvn -o -B test'
