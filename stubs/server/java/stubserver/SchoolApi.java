// Stand-in for the app's backend (stub server): courses and practice, question bank, exam, level game, trainings.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class SchoolApi {
    static final int POWER_COST = 5, POWER_MAX = 30;

    static void register(StubServer srv) {
        State st = srv.state();

        srv.api("down_question", (in, r) -> {
            JsonArray urls = new JsonArray();
            if (!st.bankVersion.equals(J.s(in, "version"))) for (String f : st.bankFiles) urls.add(State.FILES + f);
            return J.o("down_url", urls, "size", String.valueOf(urls.size()), "version", st.bankVersion);
        });

        srv.api("course_list", (in, r) -> {
            State.User u = st.user(in, "userid");
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject c : st.courses) {
                String code = J.s(c, "course_code");
                int total = 0, done = 0, right = 0, last = 0;
                for (State.Question q : st.bank) if (code.equals(q.course)) total++;
                for (String k : u.practice.keySet())
                    if (k.startsWith(code + "|") && !k.endsWith("|last")) {
                        done++;
                        if ("1".equals(u.practice.get(k))) right++;
                    }
                String latest = u.practice.get(code + "|last");
                if (latest != null) last = Integer.parseInt(latest);
                boolean current = code.equals(u.course);
                JsonObject x = c.deepCopy();
                x.addProperty("lpid", J.s(c, "innerid"));
                x.addProperty("questions_number", String.valueOf(total));
                x.addProperty("right_num", String.valueOf(right));
                x.addProperty("schedule", String.valueOf(last));
                x.addProperty("schedule_percentage", String.valueOf(total == 0 ? 0 : done * 100 / total));
                x.addProperty("status_code", current ? "1" : done >= total && total > 0 ? "2" : "0");
                x.addProperty("status_name", current ? "学习中" : done >= total && total > 0 ? "已完成" : "未学习");
                all.add(x);
            }
            return J.o("courseList", J.page(all, in, 15));
        });

        srv.api("operation_plan", (in, r) -> {
            State.User u = st.user(in, "userid");
            u.course = course(st, in).get("course_code").getAsString();
            return null;
        });

        srv.api("plan_answer_list", (in, r) -> {
            State.User u = st.user(in, "userid");
            String code = J.s(course(st, in), "course_code");
            List<JsonObject> all = new ArrayList<>();
            for (String k : u.practice.keySet())
                if (k.startsWith(code + "|") && !k.endsWith("|last"))
                    all.add(J.o("question_num", k.substring(code.length() + 1), "answer_results", u.practice.get(k)));
            all.sort((a, b) -> Integer.compare(J.i(a, "question_num", 0), J.i(b, "question_num", 0)));
            return J.o("planAnswerList", J.page(all, in, 1000));
        });

        srv.api("plan_answer_result", (in, r) -> {
            State.User u = st.user(in, "userid");
            String code = J.s(course(st, in), "course_code");
            String num = J.need(in, "question_num"), res = J.need(in, "answer_results");
            if (!num.matches("\\d+")) throw new ApiError("E001", "题号错误");
            u.practice.remove(code + "|last");
            u.practice.put(code + "|" + num, res);
            u.practice.put(code + "|last", num);
            if (u.course.isEmpty()) u.course = code;
            return null;
        });

        srv.api("get_test_paper", (in, r) -> {
            String id = J.s(in, "testid");
            JsonObject paper = st.papers.get(id);
            if (paper == null) {
                List<State.Question> qs = new ArrayList<>(st.bank);
                Collections.shuffle(qs, st.random);
                int n = Math.min(J.i(J.obj(st.school, "exam"), "size", 20), qs.size());
                JsonArray ids = new JsonArray();
                for (int i = 0; i < n; i++) ids.add(qs.get(i).id);
                id = st.id("paper");
                paper = J.o("testid", id, "ids", ids);
                st.papers.put(id, paper);
            }
            JsonArray ids = J.arr(paper, "ids");
            JsonArray list = new JsonArray();
            for (int i = Math.max(0, J.i(in, "count", 0)); i < ids.size() && list.size() < 10; i++) list.add(question(st, ids.get(i).getAsString()));
            return J.o("testid", id, "duration", J.s(J.obj(st.school, "exam"), "duration"), "size", String.valueOf(ids.size()), "testList", list);
        });

        srv.create("answer_results", (in, r) -> {
            State.User u = st.user(in, "phone_number");
            JsonObject paper = st.papers.get(J.need(in, "testid"));
            if (paper == null) throw new ApiError("E042", "试卷不存在");
            int total = J.arr(paper, "ids").size(), right = 0;
            for (JsonElement e : J.arr(in, "answers")) {
                JsonObject a = e.getAsJsonObject();
                State.Question q = find(st, J.s(a, "questionid"));
                if (q == null) continue;
                Boolean ok = null;
                for (JsonObject opt : q.answers)
                    if (!J.s(a, "answer").isEmpty() && J.s(a, "answer").equals(J.s(opt, "answerOptions"))) ok = "1".equals(J.s(opt, "correct"));
                if (ok == null) ok = "1".equals(J.s(a, "is_correct")) || "true".equals(J.s(a, "is_correct"));
                if (ok) right++;
            }
            int fraction = total == 0 ? 0 : Math.round(right * 100f / total);
            JsonArray scores = J.arr(st.school, "scores");
            int lower = 0;
            for (JsonElement s : scores) if (s.getAsInt() < fraction) lower++;
            scores.add(fraction);
            st.school.add("scores", scores);
            JsonObject exam = J.obj(st.school, "exam");
            JsonObject res = J.o("fraction", fraction, "percentage", (scores.size() <= 1 ? 100 : lower * 100 / (scores.size() - 1)) + "%",
                    "cer_user_name", "", "cer_name", "", "cer_num", "", "cer_start_time", "", "cer_end_time", "",
                    "coupon_money", "", "coupon_is_new", false, "coupon_list", new JsonArray());
            if (fraction >= J.i(exam, "pass", 90)) {
                st.badge(u, "exam");
                if (u.certs.isEmpty()) {
                    long now = System.currentTimeMillis();
                    u.certs.add(J.o("certificateName", J.s(exam, "cer_name"), "certificateNum", st.id("CER"),
                            "userName", J.s(u.p, "realname").isEmpty() ? u.name() : J.s(u.p, "realname"),
                            "acquiredTime", J.day(now), "overdueTime", J.day(now + 3L * 365 * 86400_000L),
                            "badge_id", "", "badge_url", State.FILES + "badge.png"));
                }
                JsonObject c = u.certs.get(0);
                res.addProperty("cer_user_name", J.s(c, "userName"));
                res.addProperty("cer_name", J.s(c, "certificateName"));
                res.addProperty("cer_num", J.s(c, "certificateNum"));
                res.addProperty("cer_start_time", J.s(c, "acquiredTime"));
                res.addProperty("cer_end_time", J.s(c, "overdueTime"));
                boolean fresh = u.coupons.isEmpty();
                if (fresh) {
                    long now = System.currentTimeMillis();
                    u.coupons.add(J.o("coupon_name", J.s(exam, "coupon_name"), "coupon_url", State.FILES + "pic.png",
                            "money", J.s(exam, "coupon_money"), "status", "1", "type_code", "px",
                            "acquired_time", J.day(now), "overdue_time", J.day(now + 90L * 86400_000L)));
                }
                res.addProperty("coupon_money", J.s(exam, "coupon_money"));
                res.addProperty("coupon_is_new", fresh);
                res.add("coupon_list", J.el(u.coupons));
            }
            return res;
        });

        srv.api("get_checkpoints", (in, r) -> {
            State.User u = st.user(in, "phone");
            refill(u);
            JsonArray list = new JsonArray();
            for (int i = 0; i < st.barriers.size(); i++) {
                JsonObject b = st.barriers.get(i);
                list.add(J.o("innerid", J.s(b, "innerid"), "barrier_name", J.s(b, "barrier_name"), "duration", J.s(b, "duration"),
                        "is_lock", unlocked(st, u, i) ? "1" : "0", "star_level", String.valueOf(u.stars.getOrDefault(J.s(b, "innerid"), 0)),
                        "unlock_condition_name", i == 0 ? "" : "通过" + J.s(st.barriers.get(i - 1), "barrier_name") + "解锁",
                        "physical_power", String.valueOf(u.power)));
            }
            return J.o("userCheckList", list, "physical_power", String.valueOf(u.power));
        });

        srv.api("get_check_question", (in, r) -> {
            State.User u = st.user(in, "phone");
            int k = barrier(st, in);
            if (!unlocked(st, u, k)) throw new ApiError("E040", "关卡未解锁");
            JsonObject b = st.barriers.get(k);
            JsonArray list = new JsonArray();
            for (String q : barrierQuestions(st, k)) list.add(question(st, q));
            return J.o("EachTitleList", list, "duration", J.s(b, "duration"), "size", String.valueOf(list.size()), "testid", J.s(b, "innerid"));
        });

        srv.create("receive_answer_results", (in, r) -> {
            State.User u = st.user(in, "phone");
            int k = barrier(st, in);
            refill(u);
            if (!unlocked(st, u, k)) throw new ApiError("E099", "关卡未解锁，请重试");
            if (u.power < POWER_COST) throw new ApiError("E099", "体力不足，请明天再来");
            u.power -= POWER_COST;
            JsonObject b = st.barriers.get(k);
            String id = J.s(b, "innerid");
            int total = barrierQuestions(st, k).size();
            int right = Math.max(0, Math.min(total, J.i(in, "correct_number", 0)));
            int stars = right == total ? 3 : right == total - 1 ? 2 : right * 10 >= total * 6 ? 1 : 0;
            int best = u.stars.getOrDefault(id, 0);
            int exp = 10 * Math.max(0, stars - best);
            u.stars.put(id, Math.max(best, stars));
            st.addExp(u, exp);
            JsonObject res = J.o("barrierName", J.s(b, "barrier_name"), "innerId", id, "rightAndTotalCount", right + "/" + total,
                    "duration", J.s(b, "duration"), "cost_time", J.s(in, "game_time"), "star", String.valueOf(stars),
                    "is_clearance", stars > 0 ? "1" : "0", "exp", exp, "physical_power", String.valueOf(u.power),
                    "badge_url_fight", "", "type_name_fight", "", "type_name_grade", "Lv" + st.grade(u), "get_badge_time", "",
                    "hasNext", stars > 0 && k + 1 < st.barriers.size());
            if (stars > 0 && k == st.barriers.size() - 1 && best == 0) {
                st.badge(u, "barrier");
                for (JsonElement e : J.arr(st.center, "badges"))
                    if ("barrier".equals(J.s(e.getAsJsonObject(), "type_code"))) {
                        res.addProperty("badge_url_fight", J.s(e.getAsJsonObject(), "badge_url"));
                        res.addProperty("type_name_fight", J.s(e.getAsJsonObject(), "type_name"));
                        res.addProperty("get_badge_time", J.now());
                    }
            }
            return res;
        });

        srv.api("get_train", (in, r) -> {
            String type = J.s(in, "type_code");
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject t : st.trainings) {
                if (!type.isEmpty() && !"all".equals(type) && !type.equals(J.s(t, "type_code"))) continue;
                int taken = 0;
                for (JsonObject reg : st.registrations)
                    if (J.s(reg, "article_id").equals(J.s(t, "article_id")) && "1".equals(J.s(reg, "status_register"))) taken++;
                JsonObject x = t.deepCopy();
                x.addProperty("size", String.valueOf(Math.max(0, J.i(t, "capacity", 0) - taken)));
                all.add(x);
            }
            return J.o("trainList", J.page(all, in, 10));
        });

        srv.api("train_banner", (in, r) -> {
            JsonArray list = new JsonArray();
            String type = J.s(in, "type_code");
            for (JsonObject t : st.trainings)
                if (type.isEmpty() || "all".equals(type) || type.equals(J.s(t, "type_code"))) list.add(J.o("url", J.s(t, "title_pic")));
            return J.o("bannerList", list);
        });
    }

    static JsonObject course(State st, JsonObject in) throws ApiError {
        for (JsonObject c : st.courses)
            if (J.s(c, "course_code").equals(J.s(in, "course_code")) || J.s(c, "innerid").equals(J.s(in, "lpid"))) return c;
        throw new ApiError("E043", "课程不存在");
    }

    static State.Question find(State st, String id) {
        for (State.Question q : st.bank) if (q.id.equals(id)) return q;
        return null;
    }

    static JsonObject question(State st, String id) {
        State.Question q = find(st, id);
        JsonArray answers = new JsonArray();
        for (JsonObject a : q.answers) answers.add(a.deepCopy());
        return J.o("questionId", q.id, "questionTypeCode", q.typeCode, "questionTypeName", q.typeName, "topicContent", q.content,
                "explain", q.explain, "answer", answers);
    }

    private static int barrier(State st, JsonObject in) throws ApiError {
        String id = J.need(in, "barrierid");
        for (int i = 0; i < st.barriers.size(); i++) if (id.equals(J.s(st.barriers.get(i), "innerid"))) return i;
        throw new ApiError("E099", "关卡不存在");
    }

    private static boolean unlocked(State st, State.User u, int k) {
        return k == 0 || u.stars.getOrDefault(J.s(st.barriers.get(k - 1), "innerid"), 0) > 0;
    }

    private static List<String> barrierQuestions(State st, int k) {
        int n = J.i(st.barriers.get(k), "questions", 5);
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < n && i < st.bank.size(); i++) ids.add(st.bank.get((k * n + i) % st.bank.size()).id);
        return ids;
    }

    private static void refill(State.User u) {
        String today = J.day(System.currentTimeMillis());
        if (!today.equals(u.powerDay)) {
            u.powerDay = today;
            u.power = Math.max(u.power, POWER_MAX);
        }
    }
}
