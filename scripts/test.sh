#!/bin/bash
# Builds the app and runs its tests on a clean checkout (as root): installs Debian's aapt and ping
# when they are missing, starts the local stand-in services (each installs its own packages when
# missing), then Maven.
set -e
cd "$(dirname "$0")/.."
[ -f /usr/share/android-framework-res/framework-res.apk ] && type -P aapt unzip ping >/dev/null \
  || { apt-get update -qq && apt-get install -y -qq aapt android-framework-res unzip iputils-ping >/dev/null; }
for service in dns web lan; do bash stubs/$service/start.sh; done
mvn -B test
