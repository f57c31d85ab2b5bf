#!/bin/bash
# Builds the app and runs its tests on a clean checkout (as root): installs Debian's aapt when it is
# missing, starts the local stand-in services (each installs its own packages when missing), then Maven.
set -e
cd "$(dirname "$0")/.."
[ -f /usr/share/android-framework-res/framework-res.apk ] && command -v aapt unzip >/dev/null \
  || { apt-get update -qq && apt-get install -y -qq aapt android-framework-res unzip >/dev/null; }
for service in dns web lan; do bash stubs/$service/start.sh; done
mvn -B test
