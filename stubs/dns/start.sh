#!/bin/bash
# Starts the DNS server for runs and tests (stubs/dns/unbound.conf) in the background; does nothing
# when it already runs.
cd "$(dirname "$0")"
command -v unbound >/dev/null || { apt-get install -y -qq unbound >/dev/null || exit 1; }
[ -f /tmp/iptools-unbound.pid ] && kill -0 "$(cat /tmp/iptools-unbound.pid)" 2>/dev/null && exit 0
unbound-checkconf unbound.conf >/dev/null && unbound -c "$PWD/unbound.conf"
