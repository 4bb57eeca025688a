// Stand-in for the app's backend (stub server): message centre (types, lists, unread counts, delete).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class MessageApi {
    static void register(StubServer srv) {
        State st = srv.state();

        srv.api("is_new_msg", (in, r) -> {
            State.User u = st.user(in, "phone_number");
            int n = 0;
            for (JsonElement t : J.arr(st.center, "msgTypes")) n += unread(st, u, J.s(t.getAsJsonObject(), "code"));
            return J.o("msg_count", String.valueOf(n));
        });

        srv.api("msg_type_list", (in, r) -> {
            State.User u = st.user(in, "phone_number");
            JsonArray list = new JsonArray();
            for (JsonElement e : J.arr(st.center, "msgTypes")) {
                JsonObject t = e.getAsJsonObject();
                String code = J.s(t, "code"), content = "", time = "";
                if ("market_msg".equals(code)) {
                    for (JsonObject a : st.health)
                        if ("hd".equals(J.s(a, "category")) && J.s(a, "publish_time").compareTo(time) > 0) {
                            time = J.s(a, "publish_time");
                            content = J.s(a, "title");
                        }
                } else {
                    List<JsonObject> ms = visible(st, u, code);
                    if (!ms.isEmpty()) {
                        content = J.s(ms.get(0), "title");
                        time = J.s(ms.get(0), "addtime");
                    }
                }
                list.add(J.o("code", code, "name", J.s(t, "name"), "pic", J.s(t, "pic"), "content", content, "addtime", time,
                        "is_read", unread(st, u, code)));
            }
            return J.o("msgTypeList", list);
        });

        srv.api("msg_list", (in, r) -> {
            State.User u = st.user(in, "phone_number");
            JsonArray page = J.page(visible(st, u, J.need(in, "menu_type")), in, 10);
            JsonArray out = new JsonArray();
            for (JsonElement e : page) {
                JsonObject m = e.getAsJsonObject().deepCopy();
                u.readMsgs.add(J.s(m, "msgid"));
                m.remove("phone");
                out.add(m);
            }
            return J.o("msgTypeList", out);
        });

        srv.api("del_msg", (in, r) -> {
            State.User u = st.user(in, "phone_number");
            String id = J.need(in, "msgid");
            for (JsonObject m : visible(st, u, null))
                if (id.equals(J.s(m, "msgid"))) {
                    u.delMsgs.add(id);
                    return null;
                }
            throw new ApiError("E037", "消息不存在");
        });
    }

    static List<JsonObject> visible(State st, State.User u, String code) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject m : st.messages) {
            String to = J.s(m, "phone");
            if ((to.equals("*") || to.equals(u.phone())) && (code == null || code.equals(J.s(m, "code")))
                    && !u.delMsgs.contains(J.s(m, "msgid"))) l.add(m);
        }
        l.sort((a, b) -> J.s(b, "addtime").compareTo(J.s(a, "addtime")));
        return l;
    }

    static int unread(State st, State.User u, String code) {
        int n = 0;
        if ("market_msg".equals(code)) {
            for (JsonObject a : st.health) if ("hd".equals(J.s(a, "category")) && !u.reads.contains("health:" + J.s(a, "healthid"))) n++;
            return n;
        }
        for (JsonObject m : visible(st, u, code)) if (!u.readMsgs.contains(J.s(m, "msgid"))) n++;
        return n;
    }
}
