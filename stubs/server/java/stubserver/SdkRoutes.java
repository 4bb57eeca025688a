// Stand-in for the servers behind the IM (Hyphenate), push (JPush) and map (AMap nearby and geocoding) SDKs: the routes their stand-ins in stubs/java call.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class SdkRoutes {
    private static final String OPEN_JOIN = "EMGroupStylePublicOpenJoin";
    private static final String[][] PLACES = {
            {"天安门广场", "39.9087", "116.3975", "北京市", "北京市", "010", "东城区", "110101", "东长安街", "1号"},
            {"王府井", "39.9149", "116.4109", "北京市", "北京市", "010", "东城区", "110101", "王府井大街", "255号"},
            {"北京站", "39.9029", "116.4270", "北京市", "北京市", "010", "东城区", "110101", "毛家湾胡同", "甲13号"},
            {"国贸", "39.9087", "116.4605", "北京市", "北京市", "010", "朝阳区", "110105", "建国门外大街", "1号"},
            {"朝阳公园", "39.9339", "116.4785", "北京市", "北京市", "010", "朝阳区", "110105", "朝阳公园南路", "1号"},
            {"定福庄", "39.9238", "116.5960", "北京市", "北京市", "010", "朝阳区", "110105", "定福庄东街", "1号"},
            {"中关村", "39.9834", "116.3162", "北京市", "北京市", "010", "海淀区", "110108", "中关村大街", "27号"},
            {"北京西站", "39.8949", "116.3219", "北京市", "北京市", "010", "丰台区", "110106", "莲花池东路", "118号"},
            {"人民广场", "31.2304", "121.4737", "上海市", "上海市", "021", "黄浦区", "310101", "人民大道", "200号"},
            {"西湖", "30.2590", "120.1300", "浙江省", "杭州市", "0571", "西湖区", "330106", "北山街", "1号"},
    };
    private static volatile SdkRoutes current;

    private final StubServer server;
    private final Map<String, String> accounts = new HashMap<>(), sessions = new HashMap<>(), regAlias = new HashMap<>();
    private final Map<String, Long> cursors = new HashMap<>();
    private final Map<String, Group> groups = new LinkedHashMap<>();
    private final List<JsonObject> messages = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private long seq, ids;

    private static final class Group {
        String id, name, desc, owner, style;
        int maxUsers;
        final Set<String> members = new LinkedHashSet<>();

        boolean has(String user) {
            return owner.equals(user) || members.contains(user);
        }

        JsonObject json() {
            return J.o("groupId", id, "name", name, "desc", desc, "owner", owner, "style", style, "maxUsers", maxUsers,
                    "members", new ArrayList<>(members));
        }
    }

    private static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private SdkRoutes(StubServer server) {
        this.server = server;
    }

    static void register(StubServer s) {
        SdkRoutes r = new SdkRoutes(s);
        current = r;
        s.raw("/im/", r::im);
        s.raw("/jpush/", r::jpush);
        s.raw("/amap/", r::amap);
    }

    // ---- hooks for tests: play another IM member (create a group, join, send), inspect groups, messages and push registrations ----

    public static void imJoin(String user, String groupId) {
        SdkRoutes r = get();
        synchronized (r) {
            r.join(user, groupId);
        }
    }

    public static String imCreateGroup(String owner, String name) {
        SdkRoutes r = get();
        synchronized (r) {
            Group g = new Group();
            g.id = String.valueOf(100000000000000L + ++r.ids);
            g.name = name;
            g.desc = name;
            g.owner = owner;
            g.style = OPEN_JOIN;
            g.maxUsers = 200;
            r.groups.put(g.id, g);
            return g.id;
        }
    }

    public static String imSendText(String from, String groupId, String text, JsonObject attrs) {
        SdkRoutes r = get();
        String id = "s" + UUID.randomUUID().toString().replace("-", "");
        JsonObject m = J.o("msgId", id, "from", from, "to", groupId, "chatType", "GroupChat", "type", "TXT",
                "attrs", attrs == null ? new JsonObject() : attrs.deepCopy(), "body", J.o("msg", text));
        synchronized (r) {
            r.post(from, m);
        }
        return id;
    }

    public static JsonObject imGroup(String groupId) {
        SdkRoutes r = get();
        synchronized (r) {
            Group g = r.groups.get(groupId);
            return g == null ? null : g.json();
        }
    }

    public static List<JsonObject> imGroups() {
        SdkRoutes r = get();
        List<JsonObject> out = new ArrayList<>();
        synchronized (r) {
            for (Group g : r.groups.values()) out.add(g.json());
        }
        return out;
    }

    public static List<JsonObject> imMessages(String groupId) {
        SdkRoutes r = get();
        List<JsonObject> out = new ArrayList<>();
        synchronized (r) {
            for (JsonObject m : r.messages) if (groupId.equals(J.s(m, "to"))) out.add(m.deepCopy());
        }
        return out;
    }

    public static String registrationId(String alias) {
        SdkRoutes r = get();
        synchronized (r) {
            for (Map.Entry<String, String> e : r.regAlias.entrySet()) if (e.getValue().equals(alias)) return e.getKey();
        }
        return null;
    }

    private static SdkRoutes get() {
        if (current == null) StubServer.get();
        if (current == null) throw new IllegalStateException("SdkRoutes not registered with the stub server");
        return current;
    }

    // ---- IM ----

    private void im(HttpExchange ex) throws IOException {
        Request req = new Request(ex);
        String op = req.path.substring("/im/".length());
        if (op.startsWith("file/")) {
            String[] part = op.split("/");
            byte[] data;
            synchronized (this) {
                data = files.get(part[1]);
            }
            if (data == null) StubServer.send(ex, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
            else {
                String name = part.length > 2 ? URLDecoder.decode(part[2], StandardCharsets.UTF_8) : "";
                String type = URLConnection.guessContentTypeFromName(name);
                StubServer.send(ex, 200, type != null ? type : "application/octet-stream", data);
            }
            return;
        }
        JsonObject out;
        synchronized (this) {
            try {
                out = op.equals("file") ? upload(req) : imCall(op, body(req));
            } catch (Fail f) {
                out = J.o("error", f.code, "message", f.getMessage());
            }
        }
        StubServer.sendJson(ex, out);
    }

    private JsonObject upload(Request req) {
        String id = "f" + ++ids;
        String name = req.query.getOrDefault("name", "file");
        files.put(id, req.body);
        String host = req.header("Host") != null ? req.header("Host") : System.getProperty("stub.host", "127.0.0.1") + ":" + Integer.getInteger("stub.http.port", 80);
        return J.o("url", "http://" + host + "/im/file/" + id + "/" + URLEncoder.encode(name, StandardCharsets.UTF_8).replace("+", "%20"));
    }

    private JsonObject imCall(String op, JsonObject in) {
        String user = J.s(in, "user");
        switch (op) {
            case "account/create":
                if (user.isEmpty()) throw new Fail(101, "Invalid username");
                if (accounts.containsKey(user)) throw new Fail(203, "User already exist");
                accounts.put(user, J.s(in, "password"));
                return J.o("ok", true);
            case "login": {
                if (user.isEmpty()) throw new Fail(101, "Invalid username");
                // A name with no stored account is let in here, and the password it sends becomes
                // that account's password. Hyphenate's login instead rejects a user who was never
                // registered.
                String pwd = accounts.get(user);
                if (pwd != null && !pwd.equals(J.s(in, "password"))) throw new Fail(202, "User authentication failed");
                accounts.put(user, J.s(in, "password"));
                String session = UUID.randomUUID().toString();
                sessions.put(user, session);
                cursors.putIfAbsent(user, seq);
                return J.o("session", session);
            }
            case "logout":
                auth(in);
                sessions.remove(user);
                return J.o("ok", true);
            case "group/create": {
                auth(in);
                Group g = new Group();
                g.id = String.valueOf(100000000000000L + ++ids);
                g.name = J.s(in, "name");
                g.desc = J.s(in, "desc");
                g.owner = user;
                g.style = J.s(in, "style");
                g.maxUsers = J.i(in, "maxUsers", 200);
                for (JsonElement e : J.arr(in, "members")) if (!user.equals(e.getAsString())) g.members.add(e.getAsString());
                groups.put(g.id, g);
                return J.o("group", g.json());
            }
            case "group/get":
                auth(in);
                return J.o("group", group(J.s(in, "groupId")).json());
            case "group/join":
                auth(in);
                join(user, J.s(in, "groupId"));
                return J.o("ok", true);
            case "group/leave": {
                auth(in);
                Group g = group(J.s(in, "groupId"));
                if (g.owner.equals(user)) throw new Fail(603, "The owner cannot leave the group");
                if (!g.members.remove(user)) throw new Fail(602, "User is not in the group");
                return J.o("ok", true);
            }
            case "group/destroy": {
                auth(in);
                Group g = group(J.s(in, "groupId"));
                if (!g.owner.equals(user)) throw new Fail(603, "Only the owner can destroy the group");
                groups.remove(g.id);
                return J.o("ok", true);
            }
            case "group/add": {
                auth(in);
                Group g = group(J.s(in, "groupId"));
                if (!g.owner.equals(user)) throw new Fail(603, "Only the owner can add members");
                for (JsonElement e : J.arr(in, "members")) {
                    if (g.has(e.getAsString())) continue;
                    if (g.members.size() + 1 >= g.maxUsers) throw new Fail(604, "Group members full");
                    g.members.add(e.getAsString());
                }
                return J.o("ok", true);
            }
            case "msg/send":
                auth(in);
                return J.o("msgTime", post(user, J.obj(in, "message").deepCopy()));
            case "msg/poll": {
                auth(in);
                long from = cursors.getOrDefault(user, seq);
                JsonArray out = new JsonArray();
                for (JsonObject m : messages) {
                    if (m.get("seq").getAsLong() <= from || user.equals(J.s(m, "from"))) continue;
                    boolean group = "GroupChat".equals(J.s(m, "chatType"));
                    Group g = group ? groups.get(J.s(m, "to")) : null;
                    if (group ? g != null && g.has(user) : user.equals(J.s(m, "to"))) out.add(m);
                }
                cursors.put(user, seq);
                return J.o("messages", out);
            }
            default:
                throw new Fail(1, "unknown IM call " + op);
        }
    }

    private void auth(JsonObject in) {
        String s = sessions.get(J.s(in, "user"));
        if (s == null) throw new Fail(201, "User is not logged in");
        if (!s.equals(J.s(in, "session"))) throw new Fail(206, "User logged in on another device");
    }

    private Group group(String id) {
        Group g = groups.get(id);
        if (g == null) throw new Fail(600, "Group id is invalid");
        return g;
    }

    private void join(String user, String groupId) {
        Group g = group(groupId);
        if (g.has(user)) throw new Fail(601, "User already joined the group");
        if (!OPEN_JOIN.equals(g.style)) throw new Fail(603, "The group needs an invitation or approval");
        if (g.members.size() + 1 >= g.maxUsers) throw new Fail(604, "Group members full");
        g.members.add(user);
    }

    private long post(String from, JsonObject m) {
        if ("GroupChat".equals(J.s(m, "chatType"))) {
            Group g = group(J.s(m, "to"));
            if (!g.has(from)) throw new Fail(602, "User is not in the group");
        }
        long now = System.currentTimeMillis();
        m.addProperty("from", from);
        m.addProperty("msgTime", now);
        m.addProperty("seq", ++seq);
        messages.add(m);
        return now;
    }

    // ---- JPush ----

    private void jpush(HttpExchange ex) throws IOException {
        Request req = new Request(ex);
        JsonObject in = body(req);
        JsonObject out;
        switch (req.path.substring("/jpush/".length())) {
            case "register":
                synchronized (this) {
                    String id = String.format("1a%04x%013x", ++ids & 0xffff, System.currentTimeMillis());
                    regAlias.put(id, "");
                    out = J.o("registrationId", id);
                }
                break;
            case "alias":
                synchronized (this) {
                    String reg = J.s(in, "registrationId"), alias = J.s(in, "alias");
                    // pushes still waiting for an alias that another device held were that device's: a new device doesn't get them
                    if (!alias.isEmpty() && regAlias.containsValue(alias) && !alias.equals(regAlias.get(reg))) server.state().takePushes(alias);
                    regAlias.put(reg, alias);
                }
                out = J.o("ok", true);
                break;
            case "pull":
                out = J.o("messages", server.state().takePushes(J.s(in, "alias")));
                break;
            default:
                StubServer.send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
        }
        StubServer.sendJson(ex, out);
    }

    // ---- AMap nearby and reverse geocoding ----

    private void amap(HttpExchange ex) throws IOException {
        Request req = new Request(ex);
        JsonObject in = body(req);
        double lat = J.d(in, "lat"), lng = J.d(in, "lng");
        JsonObject out;
        switch (req.path.substring("/amap/".length())) {
            case "nearby/upload":
                server.state().position(J.s(in, "userID"), lat, lng);
                out = J.o("ok", true);
                break;
            case "nearby/search": {
                JsonArray list = new JsonArray();
                for (String user : server.state().nearby(lat, lng, J.i(in, "radius", 1000), J.i(in, "timeRange", 1800))) {
                    double[] p = server.state().position(user);
                    if (p == null) continue;
                    list.add(J.o("userID", user, "lat", p[0], "lng", p[1], "distance", Math.round(J.dist(lat, lng, p[0], p[1])),
                            "time", (long) p[2] / 1000));
                }
                out = J.o("list", list);
                break;
            }
            case "regeo":
                out = regeo(lat, lng, J.i(in, "radius", 1000));
                break;
            default:
                StubServer.send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
        }
        StubServer.sendJson(ex, out);
    }

    /**
     * Picks the nearest of the fixed PLACES entries and returns all-blank fields when that entry
     * is more than 50 km away. AMap's reverse geocoding instead resolves any point in China from
     * its own map data.
     */
    private static JsonObject regeo(double lat, double lng, int radius) {
        String[] best = null;
        double bestDist = Double.MAX_VALUE;
        for (String[] p : PLACES) {
            double d = J.dist(lat, lng, Double.parseDouble(p[1]), Double.parseDouble(p[2]));
            if (d < bestDist) {
                bestDist = d;
                best = p;
            }
        }
        if (best == null || bestDist > 50000) {
            return J.o("formatAddress", "", "country", "", "province", "", "city", "", "citycode", "", "district", "",
                    "adcode", "", "street", "", "number", "", "aoi", "");
        }
        String aoi = bestDist <= radius ? best[0] : "";
        String city = best[4].equals(best[3]) ? "" : best[4];
        return J.o("formatAddress", best[3] + city + best[6] + best[8] + best[9] + aoi, "country", "中国", "province", best[3],
                "city", best[4], "citycode", best[5], "district", best[6], "adcode", best[7], "street", best[8], "number", best[9],
                "aoi", aoi);
    }

    private static JsonObject body(Request req) {
        try {
            JsonElement e = req.body.length == 0 ? null : JsonParser.parseString(req.text());
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException bad) {
            return new JsonObject();
        }
    }
}
