// Stand-in for the app's backend (stub server): OSS object PUT/GET, served files and avatars, and the WebView pages.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.Map;

final class FilesRoutes {
    private static final long[] CRC = new long[256];

    static {
        for (int i = 0; i < 256; i++) {
            long c = i;
            for (int k = 0; k < 8; k++) c = (c & 1) != 0 ? (c >>> 1) ^ 0xC96C5795D7870F42L : c >>> 1;
            CRC[i] = c;
        }
    }

    static void register(StubServer srv) {
        State st = srv.state();
        srv.raw("/", ex -> objects(st, ex));
        srv.raw("/dailyReport/", ex -> {
            JsonObject a;
            synchronized (st) {
                a = DailyApi.find(st.daily, "innerid", query(ex, "innerid"));
            }
            if (a == null) page(ex, 404, "文章不存在", "");
            else {
                StringBuilder b = new StringBuilder("<p>" + esc(J.s(a, "article_source")) + " " + esc(J.s(a, "release_time")) + "</p>");
                if (!J.s(a, "video_url").isEmpty()) b.append("<video controls src=\"").append(esc(J.s(a, "video_url"))).append("\"></video>");
                for (JsonElement p : J.arr(a, "title_pic")) b.append("<img src=\"").append(esc(p.getAsString())).append("\"/>");
                page(ex, 200, J.s(a, "title"), b + "<p>" + esc(J.s(a, "article_details")) + "</p>");
            }
        });
        srv.raw("/healthInfo/", ex -> {
            JsonObject a;
            synchronized (st) {
                a = DailyApi.find(st.health, "healthid", query(ex, "innerid"));
            }
            if (a == null) page(ex, 404, "文章不存在", "");
            else page(ex, 200, J.s(a, "title"), "<img src=\"" + esc(J.s(a, "title_pic")) + "\"/><p>" + esc(J.s(a, "description"))
                    + "</p><p>" + esc(J.s(a, "content")) + "</p>");
        });
        srv.raw("/pxArticle/", ex -> {
            JsonObject t;
            synchronized (st) {
                t = DailyApi.find(st.trainings, "article_id", query(ex, "article_id"));
            }
            if (t == null) page(ex, 404, "培训不存在", "");
            else page(ex, 200, J.s(t, "title"), "<img src=\"" + esc(J.s(t, "title_pic")) + "\"/><p>" + esc(J.s(t, "description"))
                    + "</p><p>培训时间：" + esc(J.s(t, "training_time")) + "</p><p>费用：" + esc(J.s(t, "course_fee")) + "元</p>");
        });
        for (String form : new String[]{"/zhengshuban.html", "/jiangzuoban.html"})
            srv.raw(form, ex -> {
                JsonObject t;
                synchronized (st) {
                    t = DailyApi.find(st.trainings, "article_id", query(ex, "article_id"));
                }
                if (t == null) page(ex, 404, "培训不存在", "");
                else page(ex, 200, "报名：" + J.s(t, "title"), "<p>费用：" + esc(J.s(t, "course_fee")) + "元</p>"
                        + "<form method=\"post\" action=\"/train/signup.do\"><input type=\"hidden\" name=\"article_id\" value=\""
                        + esc(J.s(t, "article_id")) + "\"/><input type=\"hidden\" name=\"userid\" value=\"" + esc(query(ex, "userid"))
                        + "\"/><button id=\"signup\" type=\"submit\">立即报名</button></form>");
            });
        srv.raw("/train/signup.do", ex -> {
            Request req = new Request(ex);
            String msg;
            int code = 200;
            synchronized (st) {
                JsonObject t = DailyApi.find(st.trainings, "article_id", String.valueOf(req.field("article_id")));
                String phone = String.valueOf(req.field("userid"));
                boolean dup = false;
                for (JsonObject x : st.registrations)
                    dup |= phone.equals(J.s(x, "phone")) && J.s(x, "article_id").equals(J.s(t, "article_id")) && "1".equals(J.s(x, "status_register"));
                if (t == null || !st.users.containsKey(phone)) {
                    code = 400;
                    msg = "报名失败：培训或用户不存在";
                } else if (dup) {
                    msg = "您已报名该培训";
                } else {
                    String id = st.id("reg");
                    st.registrations.add(J.o("register_id", id, "article_id", J.s(t, "article_id"), "phone", phone, "title", J.s(t, "title"),
                            "course_fee", J.s(t, "course_fee"), "status_fee", "0", "status_course", "0", "status_register", "1",
                            "creat_time", J.now(), "start_time", J.s(t, "start_time"), "end_time", J.s(t, "end_time")));
                    msg = "报名成功，报名编号 " + id;
                }
            }
            page(ex, code, msg, "");
        });
        srv.raw("/instrument/", ex -> {
            JsonObject g = null;
            synchronized (st) {
                for (JsonObject b : st.boxes)
                    for (JsonElement e : J.arr(b, "goods"))
                        if (J.s(e.getAsJsonObject(), "goodsid").equals(query(ex, "innerid"))) g = e.getAsJsonObject();
            }
            if (g == null) page(ex, 404, "物品不存在", "");
            else page(ex, 200, J.s(g, "goods_name"), "<img src=\"" + esc(J.s(g, "goods_pic")) + "\"/><p>" + esc(J.s(g, "description")) + "</p>");
        });
        srv.raw("/boxInstruction.htm", ex -> page(ex, 200, "急救站领用归还说明", J.s(J.obj(st.content, "pages"), "boxInstruction")));
        srv.raw("/view/ArticlesOfLaw.jsp", ex -> page(ex, 200, "法律条款", J.s(J.obj(st.content, "pages"), "law")));
        srv.raw("/app_download.htm", ex -> page(ex, 200, "下载应用", "<a href=\"" + esc(J.s(st.version, "downloadUrl")) + "\">下载最新版本</a>"));
    }

    private static void objects(State st, HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        // Strips a path-style prefix ending in -bucket, so every such bucket shares one key space
        // here, whereas on OSS each bucket holds its own objects.
        String key = path.replaceFirst("^/[A-Za-z0-9.-]*-bucket/", "/");
        String m = ex.getRequestMethod();
        // Any PUT is stored without checking a request signature, and its Content-Type header is
        // not kept, unlike OSS, which rejects unsigned writes to private buckets and returns the
        // uploaded Content-Type on GET; here type() derives the type from the key's extension
        // instead.
        if ("PUT".equals(m)) {
            byte[] body = Request.readAll(ex.getRequestBody());
            synchronized (st) {
                st.blobs.put(key, body);
            }
            try {
                StringBuilder md5 = new StringBuilder();
                for (byte b : MessageDigest.getInstance("MD5").digest(body)) md5.append(String.format("%02X", b));
                ex.getResponseHeaders().set("ETag", "\"" + md5 + "\"");
            } catch (Exception e) {
                throw new IOException(e);
            }
            ex.getResponseHeaders().set("x-oss-request-id", Long.toHexString(System.nanoTime()));
            ex.getResponseHeaders().set("x-oss-hash-crc64ecma", Long.toUnsignedString(crc64(body)));
            StubServer.send(ex, 200, "text/plain", new byte[0]);
            return;
        }
        // Every other method gets 405 here, DELETE included, whereas OSS deletes the object on
        // DELETE.
        if (!"GET".equals(m) && !"HEAD".equals(m)) {
            StubServer.send(ex, 405, "text/plain", "method not allowed".getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] data;
        synchronized (st) {
            data = st.blobs.get(key);
        }
        Path dir = State.dataDir().resolve("files");
        if (data == null && path.startsWith("/files/")) {
            Path f = dir.resolve(path.substring("/files/".length())).normalize();
            if (f.startsWith(dir) && Files.isRegularFile(f)) data = Files.readAllBytes(f);
        }
        if (data == null && key.matches("/head_portrait/[^/]+\\.png")) data = Files.readAllBytes(dir.resolve("avatar.png"));
        // A missing key gets a plain-text 404 here instead of the XML error body with code
        // NoSuchKey that OSS returns.
        if (data == null) {
            StubServer.send(ex, 404, "text/plain", ("no such object " + key).getBytes(StandardCharsets.UTF_8));
            return;
        }
        StubServer.send(ex, 200, type(key), data);
    }

    static long crc64(byte[] data) {
        long c = ~0L;
        for (byte b : data) c = CRC[(int) ((c ^ b) & 0xff)] ^ (c >>> 8);
        return ~c;
    }

    private static String type(String key) {
        String k = key.toLowerCase();
        if (k.endsWith(".png")) return "image/png";
        if (k.endsWith(".jpg") || k.endsWith(".jpeg")) return "image/jpeg";
        if (k.endsWith(".mp4")) return "video/mp4";
        if (k.endsWith(".xml")) return "text/xml;charset=utf-8";
        if (k.endsWith(".apk")) return "application/vnd.android.package-archive";
        if (k.endsWith(".html") || k.endsWith(".htm")) return "text/html;charset=utf-8";
        if (k.endsWith(".amr")) return "audio/amr";
        return "application/octet-stream";
    }

    private static String query(HttpExchange ex, String name) {
        Map<String, String> q = Request.parse(ex.getRequestURI().getRawQuery());
        return q.getOrDefault(name, "");
    }

    private static void page(HttpExchange ex, int code, String title, String bodyHtml) throws IOException {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
                + esc(title) + "</title></head><body><h3>" + esc(title) + "</h3>" + bodyHtml + "</body></html>";
        StubServer.send(ex, code, "text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
