#!/usr/bin/env python3
"""Stand-in for a DataLink server (not the real product): a small plain HTTP server for runs and tests
where no DataLink server can be had. It answers only the two paths that this server calls, from the
request and from the tables it is given:

  python3 stubs/datalink/datalink_server.py [--port 8091] [--tables DIR]

Listens on 127.0.0.1 only. Register it as a DataLink server through the settings API (POST
/restapi/v2.0/ems/settings/external-servers/datalink-servers: ipAddress 127.0.0.1, port, useSsl false).

Tables: each DIR/<service>/<table>.csv is a table of that service; each DIR/<table>.csv is a data view
(no service). The first line holds the column names. Without --tables there are no tables.

  GET  /DataLink/html/getDataTableList.do  (V2DatalinkServiceImpl.updateDatalinkServerTables)
       -> XML <replytablelist><tablelist tablelist="..."><svrcName/><dynaName/><name/></tablelist>...</replytablelist>
          dynaName is <service>_<table> (or <table> for a view); the list is read again on every call.
  POST /DataLink/html/reqDlkData.do        (DataLinkOpenApiServlet passes the body and headers through)
       JSON body {"dynaName": "..."} -> {"dynaName", "columns": [...], "rows": [[...], ...]} of that table;
       an unknown table answers 404 {"error": ...}.
"""
import argparse
import csv
import json
import os
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import urlparse
from xml.sax.saxutils import escape, quoteattr

TABLES_DIR = None


def tables():
    """(service or None, table name, dynaName, path) of each CSV file under TABLES_DIR."""
    found = []
    if not TABLES_DIR or not os.path.isdir(TABLES_DIR):
        return found
    for entry in sorted(os.listdir(TABLES_DIR)):
        path = os.path.join(TABLES_DIR, entry)
        if os.path.isdir(path):
            for name in sorted(os.listdir(path)):
                if name.endswith(".csv"):
                    table = name[:-4]
                    found.append((entry, table, "%s_%s" % (entry, table), os.path.join(path, name)))
        elif entry.endswith(".csv"):
            table = entry[:-4]
            found.append((None, table, table, path))
    return found


def table_list_xml():
    parts = ["<?xml version=\"1.0\" encoding=\"UTF-8\"?>", "<replytablelist>"]
    for service, table, dyna, _ in tables():
        parts.append("<tablelist tablelist=%s>" % quoteattr(dyna))
        if service is not None:
            parts.append("<svrcName>%s</svrcName>" % escape(service))
        parts.append("<dynaName>%s</dynaName><name>%s</name></tablelist>" % (escape(dyna), escape(table)))
    parts.append("</replytablelist>")
    return "\n".join(parts)


def table_data(body):
    dyna = body.get("dynaName") if isinstance(body, dict) else None
    for _, _, name, path in tables():
        if name == dyna:
            with open(path, newline="", encoding="utf-8") as fh:
                rows = list(csv.reader(fh))
            return 200, {"dynaName": name, "columns": rows[0] if rows else [], "rows": rows[1:]}
    return 404, {"error": "no table %r" % (dyna,)}


class Handler(BaseHTTPRequestHandler):
    def answer(self, status, content_type, text):
        data = text.encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def do_GET(self):
        if urlparse(self.path).path == "/DataLink/html/getDataTableList.do":
            return self.answer(200, "text/plain;charset=utf-8", table_list_xml())
        self.answer(404, "application/json", json.dumps({"error": "no such path: GET %s" % self.path}))

    def do_POST(self):
        length = int(self.headers.get("Content-Length") or 0)
        raw = self.rfile.read(length) if length else b""
        if urlparse(self.path).path != "/DataLink/html/reqDlkData.do":
            return self.answer(404, "application/json", json.dumps({"error": "no such path: POST %s" % self.path}))
        try:
            body = json.loads(raw or b"{}")
        except ValueError:
            return self.answer(400, "application/json", json.dumps({"error": "body is not JSON"}))
        status, result = table_data(body)
        self.answer(status, "application/json;charset=UTF-8", json.dumps(result))


def main():
    global TABLES_DIR
    parser = argparse.ArgumentParser(description="DataLink server stand-in (127.0.0.1)")
    parser.add_argument("--port", type=int, default=8091)
    parser.add_argument("--tables", help="folder of CSV tables (see the top of this file)")
    args = parser.parse_args()
    TABLES_DIR = args.tables
    server = ThreadingHTTPServer(("127.0.0.1", args.port), Handler)
    print("DataLink stand-in on http://127.0.0.1:%d" % args.port, flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
