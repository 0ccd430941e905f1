#!/usr/bin/env python3
"""Stand-in for an audience Insight server (not the real product): a small plain HTTP server for runs
and tests where no Insight server can be had. It answers only the paths and fields that
com.samsung.magicinfo.service.insight.InsightService and V2InsightServiceImpl read, computed from each
request. It holds no audience data, so its top-10 lists are empty and its days count no plays.

  python3 stubs/insight/insight_server.py [--port 8090] [--key SECURITY_KEY]

Listens on 127.0.0.1 only. Register it through the settings API (PUT
/restapi/v2.0/ems/settings/servers/configurations, "insightServer": ip 127.0.0.1, httpPort, securityKey,
useServer true). With --key it checks the login hash the way the server builds it
(sha256 of key + userId + time + organizationId + userOrganizationId + read + manage).

  POST /login-hash                           {"Login-hash": {...}} -> {"Login-hash": {sessionId, serverTime, expiredTime}}
  GET  /setting/statistics-duration/durations -> {"Durations": [{type, startDate, endDate}]}: the last 7 whole days
  GET  /statistics-duration?startDate&endDate -> {"Statistics-Duration": {startDate, endDate, eventDate, three top-10 lists}}
  GET  /search-contents/{contentId}?startDate&endDate&period -> {"Search-Content": {contentId, ..., Days: one per day}}
GETs need the header X-MIIS-SessionId of a session this process gave out and that has not expired.
Errors answer {"Error": {"code", "message"}} with a 4xx status, as InsightService reads them.
"""
import argparse
import datetime
import hashlib
import json
import secrets
import threading
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, unquote, urlparse

TIME_FORMAT = "%Y-%m-%d %H:%M:%S"
DATE_FORMAT = "%Y-%m-%d"
SESSIONS = {}  # session id -> (user id, expiry)
LOCK = threading.Lock()
KEY = None


class InsightError(Exception):
    def __init__(self, status, code, message):
        super().__init__(message)
        self.status, self.code, self.message = status, code, message


def login_hash(body):
    req = body.get("Login-hash") if isinstance(body, dict) else None
    if not isinstance(req, dict) or not req.get("userId") or not req.get("time"):
        raise InsightError(400, "400", "Login-hash with userId and time is required")
    if KEY is not None:
        text = "%s%s%s%s%s%s%s" % (KEY, req["userId"], req["time"], req.get("organizationId"), req.get("userOrganizationId"),
                                   str(bool(req.get("read"))).lower(), str(bool(req.get("manage"))).lower())
        if hashlib.sha256(text.encode("utf-8")).hexdigest() != req.get("hash"):
            raise InsightError(401, "401", "hash does not match")
    now = datetime.datetime.now().replace(microsecond=0)
    lifetime = int(req.get("lifetime") or 43200)
    expires = now + datetime.timedelta(seconds=max(lifetime, 0))
    session = secrets.token_hex(16)
    with LOCK:
        SESSIONS[session] = (req["userId"], expires)
    return {"Login-hash": {"sessionId": session, "serverTime": now.strftime(TIME_FORMAT),
                           "expiredTime": expires.strftime(TIME_FORMAT), "userId": req["userId"]}}


def check_session(headers):
    session = headers.get("X-MIIS-SessionId")
    with LOCK:
        found = SESSIONS.get(session)
    if not found or found[1] < datetime.datetime.now():
        raise InsightError(401, "401", "no valid session (X-MIIS-SessionId)")


def parse_date(query, name):
    value = (query.get(name) or [""])[0]
    try:
        return datetime.datetime.strptime(value, DATE_FORMAT).date()
    except ValueError:
        raise InsightError(400, "400", "%s must be yyyy-MM-dd" % name)


def durations():
    end = datetime.date.today() - datetime.timedelta(days=1)
    start = end - datetime.timedelta(days=6)
    return {"Durations": [{"type": "week", "startDate": start.isoformat(), "endDate": end.isoformat()}]}


def statistics_duration(query):
    start, end = parse_date(query, "startDate"), parse_date(query, "endDate")
    if end < start:
        raise InsightError(400, "400", "endDate is before startDate")
    return {"Statistics-Duration": {"startDate": start.isoformat(), "endDate": end.isoformat(), "eventDate": end.isoformat(),
                                    "KeyIndexContentsTotalPlaybackTimeTop10s": [], "SalesTotalPriceContentTop10s": [],
                                    "SalesGrowthRateContentTop10s": []}}


def search_content(content_id, query):
    start, end = parse_date(query, "startDate"), parse_date(query, "endDate")
    period = (query.get("period") or [""])[0]
    if period not in ("daily", "weekly", "monthly"):
        raise InsightError(400, "400", "period must be daily, weekly or monthly")
    if end < start:
        raise InsightError(400, "400", "endDate is before startDate")
    days = []
    day = start
    while day <= end:
        days.append({"date": day.isoformat(), "playCount": 0, "playTime": 0, "viewCount": 0})
        day += datetime.timedelta(days=1)
    return {"Search-Content": {"contentId": content_id, "startDate": start.isoformat(), "endDate": end.isoformat(),
                               "period": period, "Days": days}}


class Handler(BaseHTTPRequestHandler):
    def answer(self, status, body):
        data = json.dumps(body).encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", "application/json;charset=UTF-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def handle_request(self, method):
        url = urlparse(self.path)
        query = parse_qs(url.query)
        try:
            if method == "POST" and url.path == "/login-hash":
                length = int(self.headers.get("Content-Length") or 0)
                try:
                    body = json.loads(self.rfile.read(length) or b"{}")
                except ValueError:
                    raise InsightError(400, "400", "body is not JSON")
                return self.answer(200, login_hash(body))
            if method == "GET":
                if url.path == "/setting/statistics-duration/durations":
                    check_session(self.headers)
                    return self.answer(200, durations())
                if url.path == "/statistics-duration":
                    check_session(self.headers)
                    return self.answer(200, statistics_duration(query))
                if url.path.startswith("/search-contents/") and len(url.path) > len("/search-contents/"):
                    check_session(self.headers)
                    return self.answer(200, search_content(unquote(url.path[len("/search-contents/"):]), query))
            raise InsightError(404, "404", "no such path: %s %s" % (method, url.path))
        except InsightError as e:
            self.answer(e.status, {"Error": {"code": e.code, "message": e.message}})

    def do_GET(self):
        self.handle_request("GET")

    def do_POST(self):
        self.handle_request("POST")


def main():
    global KEY
    parser = argparse.ArgumentParser(description="Insight server stand-in (127.0.0.1)")
    parser.add_argument("--port", type=int, default=8090)
    parser.add_argument("--key", help="security key registered in the settings; when given, login hashes are checked")
    args = parser.parse_args()
    KEY = args.key
    server = ThreadingHTTPServer(("127.0.0.1", args.port), Handler)
    print("insight stand-in on http://127.0.0.1:%d" % args.port, flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
