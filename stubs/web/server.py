# Stand-in for the web services the app calls (ip-api.com and checkip.amazonaws.com), served on
# 127.0.0.1:80; stubs/hosts maps their host names here. Answers are computed from the address:
# ip-api's fail answer for private/reserved ranges, else the country from Debian's geoip-database.
import ipaddress, json, subprocess
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

PRIVATE = [ipaddress.ip_network(n) for n in ("10.0.0.0/8", "172.16.0.0/12", "192.168.0.0/16", "fc00::/7")]


def ip_api(query):
    try:
        ip = ipaddress.ip_address(query)
    except ValueError:
        return {"status": "fail", "message": "invalid query", "query": query}
    if any(ip in n for n in PRIVATE):
        return {"status": "fail", "message": "private range", "query": query}
    if not ip.is_global:
        return {"status": "fail", "message": "reserved range", "query": query}
    out = subprocess.run(["geoiplookup" if ip.version == 4 else "geoiplookup6", query],
                         capture_output=True, text=True).stdout
    answer = {"status": "success", "query": query}
    code, _, name = out.partition(": ")[2].strip().partition(", ")
    if name:
        answer.update(country=name, countryCode=code)
    return answer


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        host = (self.headers.get("Host") or "").split(":")[0]
        caller = self.client_address[0]
        if host == "checkip.amazonaws.com" and self.path == "/":
            self.reply("text/plain", caller + "\n")
        elif self.path.startswith("/json/"):
            self.reply("application/json; charset=utf-8", json.dumps(ip_api(self.path[6:].split("?")[0] or caller)))
        else:
            self.send_error(404)

    def reply(self, kind, text):
        body = text.encode()
        self.send_response(200)
        self.send_header("Content-Type", kind)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


ThreadingHTTPServer(("127.0.0.1", 80), Handler).serve_forever()
