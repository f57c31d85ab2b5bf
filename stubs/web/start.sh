#!/bin/sh
# Starts the web-services stand-in (server.py) on 127.0.0.1:80 in the background; does nothing if it runs.
cd "$(dirname "$0")"
dpkg -s geoip-bin geoip-database >/dev/null 2>&1 || { apt-get update -qq && apt-get install -y -qq geoip-bin geoip-database >/dev/null; }
up() { python3 -c 'import socket; socket.create_connection(("127.0.0.1", 80), 1)' 2>/dev/null; }
up && exit 0
nohup python3 server.py >/tmp/stubs-web.log 2>&1 &
for i in 1 2 3 4 5 6 7 8 9 10; do up && exit 0; sleep 0.5; done
echo "stubs/web: server did not start" >&2; exit 1
