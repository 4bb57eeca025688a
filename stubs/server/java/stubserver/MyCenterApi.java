// Stand-in for the app's backend (stub server): level, tasks and rewards, badges, coupons, my trainings, feedback.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MyCenterApi {
    static void register(StubServer srv) {
        State st = srv.state();

        srv.api("user_info", (in, r) -> {
            State.User u = st.user(in, "phone_number");
            String worn = "";
            for (JsonElement e : J.arr(st.center, "badges"))
                if (J.s(e.getAsJsonObject(), "badge_id").equals(u.worn)) worn = J.s(e.getAsJsonObject(), "badge_url");
            boolean reward = false;
            for (JsonElement e : J.arr(st.center, "tasks")) reward |= "0".equals(taskStatus(st, u, e.getAsJsonObject()));
            int g = st.grade(u);
            return J.o("grade", String.valueOf(g), "exp", String.valueOf(u.exp - (g - 1) * 100), "upexp", "100",
                    "badgeList", worn, "is_reward", reward ? "1" : "0");
        });

        srv.api("submit_task", (in, r) -> {
            State.User u = st.user(in, "phoneNumber", "phone_number");
            st.count(u, J.need(in, "typeCode"), J.i(in, "value", 1));
            return null;
        });

        srv.api("task_list", (in, r) -> {
            State.User u = st.user(in, "phoneNumber");
            JsonArray list = new JsonArray();
            for (JsonElement e : J.arr(st.center, "tasks")) {
                JsonObject t = e.getAsJsonObject().deepCopy();
                int total = J.i(t, "times_total", 1);
                t.addProperty("times_total", String.valueOf(total));
                t.addProperty("completed_counts", String.valueOf(Math.min(total, st.todayCount(u, J.s(t, "type_code")))));
                t.addProperty("status_code", taskStatus(st, u, t));
                list.add(t);
            }
            return J.o("task_list", list);
        });

        srv.create("receive_reward", (in, r) -> {
            State.User u = st.user(in, "phoneNumber");
            String id = J.need(in, "task_id");
            for (JsonElement e : J.arr(st.center, "tasks")) {
                JsonObject t = e.getAsJsonObject();
                if (!id.equals(J.s(t, "task_id"))) continue;
                String status = taskStatus(st, u, t);
                if ("2".equals(status)) throw new ApiError("E050", "奖励已领取");
                if ("1".equals(status)) throw new ApiError("E050", "任务尚未完成");
                u.claimed.add(J.day(System.currentTimeMillis()) + "|" + id);
                for (JsonElement rw : J.arr(t, "reward_list")) {
                    int v = J.i(rw.getAsJsonObject(), "reward_value", 0);
                    if ("exp".equals(J.s(rw.getAsJsonObject(), "type_code"))) st.addExp(u, v);
                    else u.power += v;
                }
                return null;
            }
            throw new ApiError("E050", "任务不存在");
        });

        srv.api("get_my_badge", (in, r) -> {
            State.User u = st.user(in, "phone");
            Map<String, JsonObject> groups = new LinkedHashMap<>();
            for (JsonElement e : J.arr(st.center, "badges")) {
                JsonObject b = e.getAsJsonObject();
                String got = u.badges.get(J.s(b, "badge_id"));
                JsonObject g = groups.computeIfAbsent(J.s(b, "title_name"),
                        k -> J.o("title_name", k, "size", "0", "badge", new JsonArray(), "certificate_list", new JsonArray()));
                JsonObject x = b.deepCopy();
                x.addProperty("badge_url", got != null ? J.s(b, "badge_url") : J.s(b, "badge_url_not"));
                x.remove("badge_url_not");
                x.addProperty("create_time", got != null ? got : "");
                x.addProperty("display", got != null ? "1" : "0");
                x.addProperty("schedule", got != null ? "已获得" : "未获得");
                x.addProperty("is_high", "0");
                x.addProperty("isShown", 0);
                x.add("volunteers", new JsonArray());
                J.arr(g, "badge").add(x);
                if (got != null) g.addProperty("size", String.valueOf(J.i(g, "size", 0) + 1));
            }
            JsonArray list = new JsonArray();
            groups.values().forEach(list::add);
            JsonArray certs = new JsonArray();
            u.certs.forEach(c -> certs.add(c.deepCopy()));
            list.add(J.o("title_name", "我的证书", "size", String.valueOf(certs.size()), "badge", new JsonArray(), "certificate_list", certs));
            return J.o("bageList", list);
        });

        srv.api("user_wear_badge", (in, r) -> {
            State.User u = st.user(in, "phone");
            String id = J.need(in, "badge_id");
            if (!u.badges.containsKey(id)) throw new ApiError("E051", "尚未获得该勋章");
            u.worn = id;
            return null;
        });

        srv.api("coupon_list", (in, r) -> {
            State.User u = st.user(in, "phone");
            String type = J.s(in, "type_code"), today = J.day(System.currentTimeMillis());
            JsonArray list = new JsonArray();
            for (JsonObject c : u.coupons) {
                if (!type.isEmpty() && !type.equals(J.s(c, "type_code"))) continue;
                if ("1".equals(J.s(c, "status")) && J.s(c, "overdue_time").compareTo(today) < 0) c.addProperty("status", "-1");
                list.add(c.deepCopy());
            }
            return J.o("coupon_list", list);
        });

        srv.api("get_my_train", (in, r) -> {
            State.User u = st.user(in, "phone");
            List<JsonObject> all = new ArrayList<>();
            for (int i = st.registrations.size() - 1; i >= 0; i--) {
                JsonObject x = st.registrations.get(i);
                if (u.phone().equals(J.s(x, "phone")) && "1".equals(J.s(x, "status_register"))) all.add(x);
            }
            if (all.isEmpty()) throw new ApiError("E150", "暂无报名课程");
            return J.o("myTrain", J.page(all, in, 10));
        });

        srv.api("del_my_train", (in, r) -> {
            JsonObject x = DailyApi.find(st.registrations, "register_id", J.need(in, "register_id"));
            if (x == null || !"1".equals(J.s(x, "status_register"))) throw new ApiError("E052", "报名记录不存在");
            String reason = J.need(in, "cancel_reason");
            if ("1".equals(J.s(x, "status_fee"))) throw new ApiError("E052", "已缴费的课程请联系客服取消");
            x.addProperty("status_register", "2");
            x.addProperty("cancel_reason", reason);
            return null;
        });

        srv.create("feedback", (in, r) -> {
            State.User u = st.user(in, "phone_number");
            String text = J.s(in, "content").trim();
            if (text.isEmpty()) throw new ApiError("E053", "反馈内容不能为空");
            st.feedback.add(J.o("phone", u.phone(), "content", text, "time", J.now()));
            st.message(u.phone(), "system_msg", "feedback", "意见反馈", "您的反馈已收到：" + text);
            return null;
        });
    }

    static String taskStatus(State st, State.User u, JsonObject t) {
        if (u.claimed.contains(J.day(System.currentTimeMillis()) + "|" + J.s(t, "task_id"))) return "2";
        return st.todayCount(u, J.s(t, "type_code")) >= J.i(t, "times_total", 1) ? "0" : "1";
    }
}
