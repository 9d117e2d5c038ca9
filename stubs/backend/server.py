#!/usr/bin/env python3
"""Stand-in for the app's web backend (http://backend.example and http://catalog.example), not the
real one. It answers api.php's functions from data.json beside it, serves the zips and images that
its data names, and the RevMob stand-in's ad config. It also serves plain placeholders for the
video thumbnails of its maps. The app reaches it through the JVM's http.proxyHost/http.proxyPort,
so the request line carries the whole URL; the host is ignored and the path decides.

Start: python3 stubs/backend/server.py [port]   (port 8765 by default, on 127.0.0.1)
"""
import io
import json
import math
import os
import struct
import sys
import zipfile
import zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

DATA = json.load(open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "data.json")))
NO_RESULT = "No Result To display"


def failure(desc):
    return {"success": "0", "error": "1", "errorDesc": desc}


def list_items(q):
    maps = DATA["maps"]
    if "searchTitle" in q:
        title = q["searchTitle"].lower()
        maps = [m for m in maps if title in m["item_title"].lower()]
    category = q.get("categoryId", "0")
    if category != "0":
        maps = [m for m in maps if m["category_id"] == category]
    if q.get("sortBy", "0") == "1":
        maps = sorted(maps, key=lambda m: -m["view_count"])
    else:
        maps = sorted(maps, key=lambda m: m["date"], reverse=True)
    size = DATA["page_size"]
    pages = math.ceil(len(maps) / size)
    try:
        page = int(q.get("page", "1"))
    except ValueError:
        page = 0
    if not 1 <= page <= pages:
        return failure(NO_RESULT)
    rows = [{"item_id": m["item_id"], "item_title": m["item_title"], "view_count": str(m["view_count"])}
            for m in maps[(page - 1) * size:page * size]]
    return {"success": "1", "error": "0", "errorDesc": "", "total_pages": str(pages), "data": rows}


def item_by_id(q):
    for m in DATA["maps"]:
        if m["item_id"] == q.get("item_id"):
            item = {"item_id": m["item_id"], "item_title": m["item_title"],
                    "item_description": m["item_description"], "view_count": str(m["view_count"]),
                    "item_video": m["item_video"], "zipDetails": m["zip"], "images": m["images"]}
            return {"success": "1", "error": "0", "errorDesc": "", "data": [item]}
    return failure("Map not found")


def promotions(q):
    return {"success": "1", "error": "0", "errorDesc": "", "data": DATA["apps"]}


def ads_control(q):
    ads = DATA["ads"]
    return {"success": 1,
            "categories": DATA["categories"],
            "data": [{"screen_name": n, "active": a} for n, a in ads["screens"]],
            "ad_net_data": [{"ad_network": n, "active": a} for n, a in ads["networks"]],
            "ad_type_data": [{"ad_type_name": n, "active": a} for n, a in ads["types"]]}


FUNCTIONS = {"getListItems1": list_items, "getListItemById1": item_by_id,
             "getCrossPromotionListItems": promotions, "getAdsControlItemsv2": ads_control}


def png(name):
    """A solid 64x64 PNG whose colour follows from the name."""
    r, g, b = zlib.crc32(name.encode()).to_bytes(4, "big")[:3]
    raw = (b"\x00" + bytes((r, g, b)) * 64) * 64

    def chunk(kind, body):
        return struct.pack(">I", len(body)) + kind + body + struct.pack(">I", zlib.crc32(kind + body))
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", 64, 64, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(raw)) + chunk(b"IEND", b""))


def world_zip(m):
    out = io.BytesIO()
    with zipfile.ZipFile(out, "w") as z:
        z.writestr(m["item_title"] + "/", "")
        z.writestr(m["item_title"] + "/levelname.txt", m["item_title"])
        z.writestr(m["item_title"] + "/description.txt", m["item_description"])
    return out.getvalue()


def file_for(path):
    for m in DATA["maps"]:
        if path == urlsplit(m["zip"]["zip_url"]).path:
            return "application/zip", world_zip(m)
        if path in ["/admin-panel/" + i[2:] for i in m["images"]]:
            return "image/png", png(path)
        if m["item_video"] and path == "/vi/%s/hqdefault.jpg" % m["item_video"]:
            return "image/png", png(path)
    if path in [urlsplit(a["app_image"]).path for a in DATA["apps"]]:
        return "image/png", png(path)
    if path == "/revmob/config":
        return "application/json", json.dumps(DATA["revmob"]["config"]).encode()
    if path == "/revmob/preload":
        return "application/json", json.dumps(DATA["revmob"]["preload"]).encode()
    return None


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlsplit(self.path)
        if url.path == "/admin-panel/api/api.php":
            q = {k: v[0] for k, v in parse_qs(url.query, keep_blank_values=True).items()}
            answer = FUNCTIONS.get(q.get("function"), lambda q: failure("Unknown function"))(q)
            found = ("application/json", json.dumps(answer).encode())
        else:
            found = file_for(url.path)
        if found is None:
            self.send_error(404)
            return
        self.send_response(200)
        self.send_header("Content-Type", found[0])
        self.send_header("Content-Length", str(len(found[1])))
        self.end_headers()
        self.wfile.write(found[1])


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8765
    print("backend stand-in on 127.0.0.1:%d" % port, flush=True)
    ThreadingHTTPServer(("127.0.0.1", port), Handler).serve_forever()
