// Stand-in for the app's backend (stub server): community Q&A, ask-an-expert dialogs and the 7moor robot routes.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class QaApi {
    private static final String STOP = "怎么办吗呢的了是如何什么哪我你他她它在有和与及或请问该应要会能可吧啊呀";

    static void register(StubServer srv) {
        State st = srv.state();

        srv.api("get_qa_list", (in, r) -> {
            State.User u = st.userOrNull(in, "phone");
            String type = J.s(in, "type");
            List<JsonObject> all = new ArrayList<>();
            for (int i = st.questions.size() - 1; i >= 0; i--) {
                JsonObject q = st.questions.get(i);
                String qid = J.s(q, "qaid");
                if ("ask".equals(type) && (u == null || !u.phone().equals(J.s(q, "userid")))) continue;
                if ("answer".equals(type) && (u == null || answers(st, qid).stream().noneMatch(a -> u.phone().equals(J.s(a, "userid"))))) continue;
                int n = answers(st, qid).size();
                all.add(J.o("qaid", J.i(q, "qaid", 0), "title", J.s(q, "title"), "username", name(st, J.s(q, "userid")), "userid", J.s(q, "userid"),
                        "publish_time", J.s(q, "publish_time"), "status", "1", "answer_number", n));
            }
            return J.o("qa_list", J.page(all, in, 15));
        });

        srv.api("get_qa_details", (in, r) -> {
            JsonObject q = question(st, J.need(in, "qaid"));
            int qid = J.i(q, "qaid", 0), n = answers(st, String.valueOf(qid)).size();
            JsonArray pics = new JsonArray();
            int k = 1;
            for (JsonElement p : J.arr(q, "pics")) pics.add(J.o("innerid", qid * 100 + k++, "picture_url", p.getAsString(), "qaid", qid));
            return J.o("qaid", qid, "title", J.s(q, "title"), "description", J.s(q, "description"), "username", name(st, J.s(q, "userid")),
                    "userid", J.s(q, "userid"), "publish_time", J.s(q, "publish_time"), "status", "1",
                    "answer_number", n, "qa_pics", pics);
        });

        srv.api("get_qaAnswer_list", (in, r) -> {
            State.User u = st.userOrNull(in, "phone");
            String qid = J.s(question(st, J.need(in, "qaid")), "qaid");
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject a : answers(st, qid)) {
                if ("me".equals(J.s(in, "type")) && (u == null || !u.phone().equals(J.s(a, "userid")))) continue;
                all.add(0, J.o("qa_answerid", J.i(a, "qa_answerid", 0), "qaid", J.i(a, "qaid", 0), "userid", J.s(a, "userid"),
                        "username", name(st, J.s(a, "userid")), "introduction", J.s(a, "introduction"), "publish_time", J.s(a, "publish_time"),
                        "likes_count", String.valueOf(J.i(a, "likes_count", 0)),
                        "is_like", u != null && u.likes.contains("answer:" + J.s(a, "qa_answerid")) ? "1" : "0"));
            }
            if (all.isEmpty()) throw new ApiError("E148", "暂无回答");
            return J.o("qa_answer_list", J.page(all, in, 15));
        });

        srv.api("answer_likes", (in, r) -> {
            State.User u = st.user(in, "userid");
            String id = J.need(in, "anid");
            JsonObject a = DailyApi.find(st.answers, "qa_answerid", id);
            if (a == null) throw new ApiError("E035", "回答不存在");
            boolean on = u.likes.add("answer:" + id);
            if (!on) u.likes.remove("answer:" + id);
            a.addProperty("likes_count", Math.max(0, J.i(a, "likes_count", 0) + (on ? 1 : -1)));
            return null;
        });

        srv.create("ins_qaAnswer", (in, r) -> {
            State.User u = st.user(in, "userid");
            String title = J.s(in, "title").trim();
            if (title.isEmpty()) throw new ApiError("E044", "问题标题不能为空");
            JsonArray pics = new JsonArray();
            for (JsonElement e : J.arr(in, "pic_urls")) pics.add(e.isJsonObject() ? J.s(e.getAsJsonObject(), "pic_url") : e.getAsString());
            int qid = st.questions.stream().mapToInt(q -> J.i(q, "qaid", 0)).max().orElse(0) + 1;
            st.questions.add(J.o("qaid", qid, "title", title, "description", J.s(in, "description"), "userid", u.phone(),
                    "publish_time", J.now(), "pics", pics));
            return null;
        });

        srv.create("question_answering", (in, r) -> {
            State.User u = st.user(in, "userid");
            JsonObject q = question(st, J.need(in, "qaid"));
            String text = J.s(in, "introduction").trim();
            if (text.isEmpty()) throw new ApiError("E044", "回答内容不能为空");
            int id = st.answers.stream().mapToInt(a -> J.i(a, "qa_answerid", 0)).max().orElse(0) + 1;
            st.answers.add(J.o("qa_answerid", id, "qaid", J.i(q, "qaid", 0), "userid", u.phone(), "introduction", text,
                    "publish_time", J.now(), "likes_count", 0));
            return null;
        });

        srv.create("ask_open", (in, r) -> {
            State.User u = st.user(in, "phoneNumber", "phone_number");
            String id = st.id("dlg");
            st.dialogs.put(id, J.o("dialogId", id, "phone", u.phone(), "status", "open", "createTime", J.now()));
            return J.o("dialogId", id);
        });

        srv.create("ask_details_insert", (in, r) -> {
            JsonObject d = dialog(st, in);
            String text = J.s(in, "content");
            if (text.trim().isEmpty()) throw new ApiError("E044", "内容不能为空");
            st.lines.add(J.o("askId", J.s(d, "dialogId"), "content", text, "createTime", J.s(in, "time").isEmpty() ? J.now() : J.s(in, "time"),
                    "typeCode", J.s(in, "type"), "userName", J.s(in, "userName")));
            return null;
        });

        srv.api("ask_finish", (in, r) -> {
            JsonObject d = dialog(st, in);
            d.addProperty("status", "closed");
            d.addProperty("finishStatus", J.s(in, "status"));
            d.addProperty("satisfactionLevel", J.s(in, "satisfactionLevel"));
            d.addProperty("comment", J.s(in, "comment"));
            return null;
        });

        srv.api("ask_list", (in, r) -> {
            State.User u = st.user(in, "phoneNumber", "phone_number");
            String only = J.s(in, "dialogId");
            List<JsonObject> all = new ArrayList<>();
            List<String> ids = new ArrayList<>(st.dialogs.keySet());
            for (int i = ids.size() - 1; i >= 0; i--) {
                JsonObject d = st.dialogs.get(ids.get(i));
                if (!u.phone().equals(J.s(d, "phone")) || (!only.isEmpty() && !only.equals(ids.get(i)))) continue;
                for (JsonObject l : st.lines) if (ids.get(i).equals(J.s(l, "askId"))) all.add(l.deepCopy());
            }
            return J.o("ask_list", J.page(all, in, 15));
        });

        srv.raw("/v20160818/robot/", ex -> {
            String path = ex.getRequestURI().getPath();
            JsonObject body;
            try {
                body = JsonParser.parseString(new String(Request.readAll(ex.getRequestBody()), "UTF-8")).getAsJsonObject();
            } catch (RuntimeException e) {
                body = new JsonObject();
            }
            JsonObject reply;
            synchronized (st) {
                if (path.contains("/robot/init/")) {
                    String cid = st.id("cid");
                    st.robotSessions.put(cid, J.now());
                    reply = J.o("code", "200", "message", "ok", "data", J.o("cid", cid, "robotName", J.s(st.center, "robotName")));
                } else if (path.contains("/robot/questionAnswer/")) {
                    String q = J.s(body, "question");
                    if (q.trim().isEmpty()) {
                        reply = J.o("code", "400", "message", "问题不能为空", "data", new JsonObject());
                    } else {
                        st.robotSessions.putIfAbsent(J.s(body, "cid"), J.now());
                        String[] hit = robot(st, q);
                        reply = J.o("code", "200", "message", "ok", "data", J.o("answer", hit[0], "type", hit[1], "content", q));
                    }
                } else {
                    reply = J.o("code", "404", "message", "unknown robot route", "data", new JsonObject());
                }
            }
            StubServer.sendJson(ex, reply);
        });
    }

    static String[] robot(State st, String question) {
        Set<String> grams = grams(question);
        String best = null;
        int score = 0;
        for (JsonObject a : st.health) {
            int s = overlap(grams, J.s(a, "title") + J.s(a, "keywords") + J.s(a, "description"));
            if (s > score) {
                score = s;
                best = J.s(a, "title") + "：" + J.s(a, "description");
            }
        }
        for (JsonObject q : st.questions) {
            List<JsonObject> as = answers(st, J.s(q, "qaid"));
            if (as.isEmpty()) continue;
            int s = overlap(grams, J.s(q, "title") + J.s(q, "description"));
            if (s > score) {
                score = s;
                JsonObject top = as.stream().max((x, y) -> Integer.compare(J.i(x, "likes_count", 0), J.i(y, "likes_count", 0))).get();
                best = J.s(top, "introduction");
            }
        }
        for (JsonObject d : st.daily) {
            int s = overlap(grams, J.s(d, "title") + J.s(d, "article_details"));
            if (s > score) {
                score = s;
                best = J.s(d, "title") + "：" + J.s(d, "article_details");
            }
        }
        if (score < 2) return new String[]{"抱歉，暂时没有找到相关答案，正在为您转接人工客服，请稍候", "3"};
        return new String[]{best, "1"};
    }

    private static Set<String> grams(String s) {
        String t = s.replaceAll("[\\p{P}\\p{S}\\s]", "").toLowerCase();
        Set<String> g = new HashSet<>();
        for (int i = 0; i + 2 <= t.length(); i++) {
            String b = t.substring(i, i + 2);
            if (b.chars().noneMatch(c -> STOP.indexOf(c) >= 0)) g.add(b);
        }
        return g;
    }

    private static int overlap(Set<String> grams, String text) {
        String t = text.replaceAll("[\\p{P}\\p{S}\\s]", "").toLowerCase();
        int n = 0;
        for (String g : grams) if (t.contains(g)) n++;
        return n;
    }

    static List<JsonObject> answers(State st, String qid) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject a : st.answers) if (qid.equals(J.s(a, "qaid"))) l.add(a);
        return l;
    }

    private static JsonObject question(State st, String qid) throws ApiError {
        JsonObject q = DailyApi.find(st.questions, "qaid", qid);
        if (q == null) throw new ApiError("E045", "问题不存在");
        return q;
    }

    private static JsonObject dialog(State st, JsonObject in) throws ApiError {
        JsonObject d = st.dialogs.get(J.need(in, "dialogId"));
        if (d == null) throw new ApiError("E046", "会话不存在");
        return d;
    }

    private static String name(State st, String phone) {
        State.User u = st.users.get(phone);
        return u == null ? phone : u.name();
    }
}
