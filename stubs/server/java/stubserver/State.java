// Stand-in for the app's backend (stub server): the in-memory state, seeded from stubs/server/data.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import javax.xml.parsers.DocumentBuilderFactory;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public final class State {
    static final String FILES = "http://api.company.example/files/";

    static final class User {
        JsonObject p;
        String password = "", token = "", worn = "", course = "", powerDay = "";
        int exp, power = 30;
        long created;
        boolean online = true;
        final Set<String> signDays = new LinkedHashSet<>(), collects = new LinkedHashSet<>(), likes = new LinkedHashSet<>(),
                reads = new LinkedHashSet<>(), readMsgs = new LinkedHashSet<>(), delMsgs = new LinkedHashSet<>(), hidden = new LinkedHashSet<>(),
                claimed = new LinkedHashSet<>();
        final Map<String, String> badges = new LinkedHashMap<>();
        final Map<String, Integer> counts = new HashMap<>(), stars = new HashMap<>();
        final Map<String, String> practice = new LinkedHashMap<>();
        final List<JsonObject> contacts = new ArrayList<>(), coupons = new ArrayList<>(), certs = new ArrayList<>();
        JsonObject app;

        String phone() {
            return J.s(p, "phone_number");
        }

        String name() {
            String n = J.s(p, "username");
            return n.isEmpty() ? phone() : n;
        }

        boolean certified() {
            return !J.s(p, "realname").isEmpty() && !J.s(p, "identity").isEmpty();
        }
    }

    static final class Event {
        String id, sender, group, address, start, end = "";
        double lat, lng;
        long startMs;
        boolean open = true;
        final Set<String> candidates = new LinkedHashSet<>();
        final Map<String, String> joined = new LinkedHashMap<>();
        JsonObject rating;
    }

    static final class Question {
        String id, content, typeCode, typeName, explain, course;
        final List<JsonObject> answers = new ArrayList<>();
    }

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> codes = new HashMap<>();
    final Map<String, List<String>> smsBox = new HashMap<>();
    final Map<String, List<JsonObject>> outbox = new HashMap<>();
    final Map<String, double[]> positions = new HashMap<>();
    final List<JsonObject> boxes = new ArrayList<>(), orders = new ArrayList<>(), daily = new ArrayList<>(),
            health = new ArrayList<>(), comments = new ArrayList<>(), replies = new ArrayList<>(),
            messages = new ArrayList<>(), questions = new ArrayList<>(), answers = new ArrayList<>(),
            lines = new ArrayList<>(), courses = new ArrayList<>(), barriers = new ArrayList<>(),
            trainings = new ArrayList<>(), registrations = new ArrayList<>(), feedback = new ArrayList<>(),
            phyPoints = new ArrayList<>();
    final Map<String, JsonObject> codesIssued = new HashMap<>(), dialogs = new HashMap<>(), papers = new HashMap<>();
    final Map<String, String> robotSessions = new HashMap<>();
    final List<Event> events = new ArrayList<>();
    final List<Question> bank = new ArrayList<>();
    final List<String> bankFiles = new ArrayList<>();
    final Map<String, byte[]> blobs = new HashMap<>();
    final Random random = new Random();
    JsonObject content, school, center, version;
    String bankVersion = "1";
    private int seq = 1000;

    State() {
        content = load("content.json");
        school = load("school.json");
        center = load("center.json");
        version = J.obj(center, "version");
        for (JsonElement e : J.arr(center, "messages")) messages.add(e.getAsJsonObject());
        for (JsonElement e : J.arr(content, "daily")) daily.add(e.getAsJsonObject());
        for (JsonElement e : J.arr(content, "health")) health.add(e.getAsJsonObject());
        for (JsonElement e : J.arr(content, "comments")) comments.add(e.getAsJsonObject());
        for (String k : new String[]{"courses", "barriers", "trainings", "registrations", "questions", "answers"})
            for (JsonElement e : J.arr(school, k)) list(k).add(e.getAsJsonObject());
        JsonObject bankDef = J.obj(school, "bank");
        bankVersion = J.s(bankDef, "version");
        for (JsonElement e : J.arr(bankDef, "files")) {
            bankFiles.add(e.getAsString());
            parseBank(e.getAsString());
        }
        JsonObject b = load("boxes.json");
        for (JsonElement e : J.arr(b, "boxes")) boxes.add(e.getAsJsonObject());
        for (JsonElement e : J.arr(b, "phy")) phyPoints.add(e.getAsJsonObject());
        for (JsonElement e : J.arr(load("users.json"), "users")) {
            User u = addUser(e.getAsJsonObject());
            if (u.app != null && "1".equals(J.s(u.app, "audit_status"))) badge(u, "volunteer");
        }
    }

    private List<JsonObject> list(String name) {
        switch (name) {
            case "courses": return courses;
            case "barriers": return barriers;
            case "trainings": return trainings;
            case "registrations": return registrations;
            case "questions": return questions;
            default: return answers;
        }
    }

    static Path dataDir() {
        String p = System.getProperty("stub.data");
        if (p != null) return Paths.get(p);
        Path dir = Paths.get("").toAbsolutePath();
        for (int i = 0; i < 5 && dir != null; i++, dir = dir.getParent()) {
            Path d = dir.resolve("stubs/server/data");
            if (Files.isDirectory(d)) return d;
        }
        return Paths.get("stubs/server/data");
    }

    private static JsonObject load(String name) {
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(dataDir().resolve(name)), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("seed file missing: " + dataDir().resolve(name), e);
        }
    }

    private void parseBank(String file) {
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            NodeList qs = f.newDocumentBuilder().parse(dataDir().resolve("files").resolve(file).toFile()).getElementsByTagName("question");
            for (int i = 0; i < qs.getLength(); i++) {
                Element q = (Element) qs.item(i);
                Question x = new Question();
                x.id = text(q, "innerid");
                x.content = text(q, "topicContent");
                x.typeCode = text(q, "questionTypeCode");
                x.typeName = text(q, "questionTypeName");
                x.explain = text(q, "explain");
                x.course = text(q, "classificationCode");
                NodeList as = q.getElementsByTagName("answer");
                for (int k = 0; k < as.getLength(); k++) {
                    Element a = (Element) as.item(k);
                    x.answers.add(J.o("questionId", x.id, "answerId", text(a, "answerId"), "answerNum", text(a, "answerNum"),
                            "answerOptions", text(a, "answerOption"), "correct", text(a, "isCorrect")));
                }
                bank.add(x);
            }
        } catch (Exception e) {
            throw new IllegalStateException("question bank " + file + ": " + e, e);
        }
    }

    private static String text(Element e, String tag) {
        NodeList n = e.getElementsByTagName(tag);
        return n.getLength() == 0 ? "" : n.item(0).getTextContent().trim();
    }

    User addUser(JsonObject seed) {
        User u = new User();
        u.password = J.s(seed, "password");
        u.exp = J.i(seed, "exp", 0);
        seed.remove("password");
        seed.remove("exp");
        JsonObject app = J.obj(seed, "volunteer");
        seed.remove("volunteer");
        for (JsonElement c : J.arr(seed, "contacts")) u.contacts.add(c.getAsJsonObject());
        seed.remove("contacts");
        u.p = profile(seed);
        if (app.size() > 0) {
            app.addProperty("userid", u.phone());
            u.app = app;
        }
        users.put(u.phone(), u);
        return u;
    }

    static JsonObject profile(JsonObject seed) {
        JsonObject p = J.o("phone_number", "", "username", "", "nick_name", "", "token", "", "realname", "", "identity", "",
                "sex", "", "birthday", "", "address", "", "detail_address", "", "family_address", "", "lastAddressCode", "",
                "medical_history", "", "medicalHistory", "", "blood_type", "", "picture", "");
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) p.add(e.getKey(), e.getValue());
        if (J.s(p, "nick_name").isEmpty()) p.addProperty("nick_name", J.s(p, "username"));
        if (!p.has("privacyList")) {
            JsonArray pl = new JsonArray();
            pl.add(J.o("type", "username", "privacy", "1"));
            pl.add(J.o("type", "medical_history", "privacy", "0"));
            pl.add(J.o("type", "all", "privacy", "0"));
            p.add("privacyList", pl);
        }
        return p;
    }

    synchronized String id(String prefix) {
        return prefix + (++seq);
    }

    User user(JsonObject in, String... keys) throws ApiError {
        for (String k : keys) {
            String phone = J.s(in, k).trim();
            if (!phone.isEmpty()) {
                User u = users.get(phone);
                if (u == null) throw new ApiError("E003", "用户不存在");
                return u;
            }
        }
        throw new ApiError("E001", "缺少手机号");
    }

    User userOrNull(JsonObject in, String... keys) {
        for (String k : keys) {
            User u = users.get(J.s(in, k).trim());
            if (u != null) return u;
        }
        return null;
    }

    void message(String phone, String code, String category, String title, String desc, Object... extra) {
        JsonObject m = J.o("msgid", id("m"), "phone", phone, "code", code, "category", category, "type", category,
                "title", title, "description", desc, "addtime", J.now(), "url", "", "uid", "", "sid", "", "cg", "", "la", "0", "lg", "0");
        for (int i = 0; i + 1 < extra.length; i += 2) m.add((String) extra[i], J.el(extra[i + 1]));
        messages.add(0, m);
    }

    void sendSms(String phone, String text) {
        smsBox.computeIfAbsent(phone, k -> new ArrayList<>()).add(text);
    }

    void addExp(User u, int n) {
        u.exp += n;
    }

    int grade(User u) {
        return u.exp / 100 + 1;
    }

    void badge(User u, String typeCode) {
        for (JsonElement e : J.arr(center, "badges")) {
            JsonObject b = e.getAsJsonObject();
            if (typeCode.equals(J.s(b, "type_code")) && !u.badges.containsKey(J.s(b, "badge_id"))) u.badges.put(J.s(b, "badge_id"), J.now());
        }
    }

    void count(User u, String type, int delta) {
        String key = J.day(System.currentTimeMillis()) + "|" + type;
        u.counts.put(key, Math.max(0, u.counts.getOrDefault(key, 0) + delta));
    }

    int todayCount(User u, String type) {
        return u.counts.getOrDefault(J.day(System.currentTimeMillis()) + "|" + type, 0);
    }


    public synchronized String smsCode(String phone) {
        return codes.get(phone);
    }

    public synchronized List<String> sms(String phone) {
        return new ArrayList<>(smsBox.getOrDefault(phone, new ArrayList<>()));
    }

    public synchronized void push(String phone, JsonObject msg) {
        outbox.computeIfAbsent(phone, k -> new ArrayList<>()).add(msg);
    }

    public synchronized List<JsonObject> pushes(String phone) {
        return new ArrayList<>(outbox.getOrDefault(phone, new ArrayList<>()));
    }

    public synchronized List<JsonObject> takePushes(String phone) {
        List<JsonObject> l = outbox.remove(phone);
        return l == null ? new ArrayList<>() : l;
    }

    public synchronized void position(String phone, double lat, double lng) {
        positions.put(phone, new double[]{lat, lng, System.currentTimeMillis()});
    }

    public synchronized double[] position(String phone) {
        double[] p = positions.get(phone);
        return p == null ? null : p.clone();
    }

    public synchronized List<String> nearby(double lat, double lng, double radiusM, long maxAgeSec) {
        List<String> out = new ArrayList<>();
        long now = System.currentTimeMillis();
        positions.entrySet().stream()
                .filter(e -> now - (long) e.getValue()[2] <= maxAgeSec * 1000 && J.dist(lat, lng, e.getValue()[0], e.getValue()[1]) <= radiusM)
                .sorted((a, b) -> Double.compare(J.dist(lat, lng, a.getValue()[0], a.getValue()[1]), J.dist(lat, lng, b.getValue()[0], b.getValue()[1])))
                .forEach(e -> out.add(e.getKey()));
        return out;
    }

    public synchronized JsonObject user(String phone) {
        User u = users.get(phone);
        if (u == null) return null;
        JsonObject p = u.p.deepCopy();
        p.addProperty("password", u.password);
        p.addProperty("token", u.token);
        p.addProperty("exp", u.exp);
        return p;
    }

    public synchronized void setVersion(String versionCode, String versionType, String description) {
        version.addProperty("versionCode", versionCode);
        version.addProperty("versionType", versionType);
        version.addProperty("versionDescription", description);
    }

    public synchronized void reviewVolunteer(String phone, boolean approved) {
        User u = users.get(phone);
        if (u == null || u.app == null) throw new IllegalArgumentException("no volunteer application for " + phone);
        u.app.addProperty("audit_status", approved ? "1" : "2");
        message(phone, "system_msg", "other", "志愿者审核结果", approved ? "恭喜您通过志愿者审核" : "很遗憾，您的志愿者申请未通过");
        if (approved) badge(u, "volunteer");
    }

    public synchronized void expertAnswer(String dialogId, String text) {
        JsonObject d = dialogs.get(dialogId);
        if (d == null) throw new IllegalArgumentException("no dialog " + dialogId);
        lines.add(J.o("askId", dialogId, "content", text, "createTime", J.now(), "typeCode", "expert_reply", "userName", "急救专家"));
        push(J.s(d, "phone"), J.o("type", "expertAnswer", "askid", dialogId, "alert", "专家回答了您的问题"));
    }

    public synchronized List<JsonObject> events() {
        List<JsonObject> l = new ArrayList<>();
        for (Event e : events) l.add(J.o("eventid", e.id, "sender", e.sender, "cg", e.group, "open", e.open,
                "candidates", new ArrayList<>(e.candidates), "joined", StubServer.GSON.toJsonTree(e.joined), "rating", e.rating));
        return l;
    }

    public synchronized List<JsonObject> orders(String phone) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : orders) if (phone.equals(J.s(o, "userid"))) l.add(o.deepCopy());
        return l;
    }

    public synchronized List<JsonObject> registrations(String phone) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject r : registrations) if (phone.equals(J.s(r, "phone"))) l.add(r.deepCopy());
        return l;
    }

    public synchronized boolean collect(String receiveCode) {
        BoxApi.sweep(this);
        for (JsonObject o : orders)
            if (receiveCode.equals(J.s(o, "receive_code")) && "0".equals(J.s(o, "status"))) {
                o.addProperty("status", "1");
                o.addProperty("status_name", BoxApi.STATUS[1]);
                o.addProperty("actual_collection_time", J.now());
                o.addProperty("return_time", J.time(System.currentTimeMillis() + BoxApi.LOAN_MS));
                return true;
            }
        return false;
    }

    public synchronized int stock(String boxCode, String goodsId) {
        for (JsonObject b : boxes)
            if (boxCode.equals(J.s(b, "box_code")))
                for (JsonElement g : J.arr(b, "goods"))
                    if (goodsId.equals(J.s(g.getAsJsonObject(), "goodsid"))) return J.i(g.getAsJsonObject(), "stock", 0);
        return -1;
    }

    public synchronized byte[] object(String key) {
        return blobs.get(key.startsWith("/") ? key : "/" + key);
    }
}
