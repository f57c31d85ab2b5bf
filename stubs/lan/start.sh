#!/bin/bash
# Test LAN for the Wi-Fi user scan (idempotent): a bridge "lanbr0" holding this device's address
# 10.213.57.2/29 and one network namespace per test host, each behind a veth pair with a fixed MAC
# from its vendor's OUI (all in src/main/assets/vendors1.sqlite). The /29 holds nothing else.
set -e
command -v ip >/dev/null || { apt-get -qq update && apt-get -y -qq install iproute2 >/dev/null; }
if ! ip link show lanbr0 >/dev/null 2>&1; then
  ip link add lanbr0 type bridge
  sysctl -qw net.ipv6.conf.lanbr0.disable_ipv6=1 || true
  ip addr add 10.213.57.2/29 dev lanbr0
  ip link set lanbr0 up
fi
while read -r n mac; do
  ns=lan-$n
  ip netns list | grep -qw "$ns" || ip netns add "$ns"
  if ! ip link show lanv$n >/dev/null 2>&1; then
    ip link add lanv$n type veth peer name eth0 netns "$ns"
    sysctl -qw net.ipv6.conf.lanv$n.disable_ipv6=1 || true
    ip link set lanv$n master lanbr0 up
    ip -n "$ns" link set eth0 address "$mac"
    ip -n "$ns" addr add 10.213.57.$n/29 dev eth0
    ip -n "$ns" link set eth0 up
    ip -n "$ns" link set lo up
  fi
done <<HOSTS
1 00:23:cd:00:57:01
3 00:15:99:00:57:03
4 00:10:fa:00:57:04
5 00:11:43:00:57:05
6 04:c8:07:00:57:06
HOSTS
