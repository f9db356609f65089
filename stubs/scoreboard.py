# Stand-in for the scoreboard server: keeps posted forms, lists them on GET.
from http.server import BaseHTTPRequestHandler, HTTPServer

forms = []

class Scoreboard(BaseHTTPRequestHandler):
    def do_POST(self):
        forms.append(self.rfile.read(int(self.headers['Content-Length'])).decode())
        self.do_GET()

    def do_GET(self):
        self.send_response(200)
        self.end_headers()
        self.wfile.write('\n'.join(forms).encode())

HTTPServer(('', 80), Scoreboard).serve_forever()
