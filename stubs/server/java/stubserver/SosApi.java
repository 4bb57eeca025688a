// Stand-in for the app's backend (stub server): SOS events, volunteers, rescue records and ratings.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class SosApi {
    static final double SOS_RADIUS = 2000, MAP_RADIUS = 10000;
    static final long SEEN_SEC = 7200;

    static void register(StubServer srv) {
        State st = srv.state();

        srv.api("sys_volunteer_random", (in, r) -> {
            double lat = J.d(in, "latitude"), lng = J.d(in, "longitude");
            String me = J.s(in, "phone");
            JsonArray list = new JsonArray();
            for (String p : candidates(st, in, lat, lng, MAP_RADIUS, me)) {
                double[] pos = st.positions.get(p);
                if (pos != null) list.add(volunteer(p, pos[0], pos[1], "volunteer"));
            }
            for (JsonObject phy : st.phyPoints)
                if (J.dist(lat, lng, J.d(phy, "latitude"), J.d(phy, "longitude")) <= MAP_RADIUS)
                    list.add(volunteer(J.s(phy, "phone"), J.d(phy, "latitude"), J.d(phy, "longitude"), "phy"));
            return J.o("sysList", list);
        });

        srv.create("rescue_record", (in, r) -> {
            State.User sender = st.user(in, "aiduser_num", "phone_number");
            String cg = J.s(in, "cg");
            double lat = J.d(in, "latitude"), lng = J.d(in, "longitude");
            State.Event ev = null;
            for (State.Event e : st.events)
                if (e.open && e.sender.equals(sender.phone()) && !cg.isEmpty() && cg.equals(e.group)) ev = e;
            if (ev == null) {
                ev = new State.Event();
                ev.id = st.id("ev");
                ev.sender = sender.phone();
                ev.group = cg;
                ev.address = J.s(in, "address");
                ev.lat = lat;
                ev.lng = lng;
                ev.startMs = System.currentTimeMillis();
                ev.start = J.time(ev.startMs);
                st.events.add(ev);
                if (lat != 0 || lng != 0) st.position(sender.phone(), lat, lng);
                ev.candidates.addAll(candidates(st, in, lat, lng, SOS_RADIUS, sender.phone()));
                for (String p : ev.candidates) {
                    st.push(p, J.o("type", "sos", "uid", ev.sender, "sid", ev.id, "cg", ev.group, "address", ev.address,
                            "la", String.valueOf(lat), "lg", String.valueOf(lng), "username", sender.name(), "start_time", ev.start));
                    st.message(p, "rescue_msg", "rescue", "附近有人求助", sender.name() + "在" + ev.address + "发起了求助",
                            "uid", ev.sender, "sid", ev.id, "cg", ev.group, "la", String.valueOf(lat), "lg", String.valueOf(lng));
                }
            }
            JsonArray helpers = new JsonArray();
            for (String p : ev.candidates) {
                double[] pos = st.positions.get(p);
                if (pos != null) helpers.add(volunteer(p, pos[0], pos[1], "volunteer"));
            }
            return J.o("eventid", ev.id, "cg", ev.group, "address", ev.address, "latitude", String.valueOf(ev.lat),
                    "longitude", String.valueOf(ev.lng), "CS_account", "", "test_sevice_id", "", "zomVolunteers", helpers);
        });

        srv.api("rescue_complete", (in, r) -> {
            State.Event ev = event(st, in);
            if (ev.open) {
                ev.open = false;
                ev.end = J.now();
                Set<String> notify = new LinkedHashSet<>(ev.candidates);
                notify.addAll(ev.joined.keySet());
                for (String p : notify) st.push(p, J.o("type", "cancleSos", "sid", ev.id));
            }
            return null;
        });

        srv.api("get_done_help", (in, r) -> {
            State.User u = st.user(in, "phone", "phone_number");
            for (int i = st.events.size() - 1; i >= 0; i--) {
                State.Event ev = st.events.get(i);
                if (!ev.open) continue;
                boolean mine = ev.sender.equals(u.phone());
                if (!mine && !"joined".equals(ev.joined.get(u.phone()))) continue;
                return J.o("type", mine ? "help" : "rescue", "eventid", ev.id, "group_num", ev.group, "phone", ev.sender,
                        "valid", System.currentTimeMillis() - ev.startMs < SEEN_SEC * 1000 ? "1" : "0",
                        "latitude", String.valueOf(ev.lat), "longitude", String.valueOf(ev.lng), "address", ev.address,
                        "start_time", ev.start, "v_list", joinedVolunteers(st, ev));
            }
            return new JsonObject();
        });

        srv.api("ignore_help", (in, r) -> {
            State.User u = st.user(in, "phone", "phone_number");
            State.Event ev = event(st, in);
            if (ev.joined.containsKey(u.phone())) ev.joined.put(u.phone(), "left");
            ev.candidates.remove(u.phone());
            return null;
        });

        srv.api("rescue_process", (in, r) -> {
            State.User u = st.user(in, "phone_number");
            State.Event ev = event(st, in);
            double lat = J.d(in, "latitude"), lng = J.d(in, "longitude");
            if (lat != 0 || lng != 0) st.position(u.phone(), lat, lng);
            String type = J.s(in, "type");
            if ("1".equals(type) || "2".equals(type) || "3".equals(type)) {
                if (!ev.open) throw new ApiError("E018", "求助已结束");
                if (!"joined".equals(ev.joined.get(u.phone()))) {
                    ev.joined.put(u.phone(), "joined");
                    st.badge(u, "rescue");
                }
                if ("2".equals(type))
                    st.push(ev.sender, J.o("type", "2", "phone_number", u.phone(), "latitude", String.valueOf(lat), "longitude", String.valueOf(lng)));
            } else if ("4".equals(type)) {
                ev.joined.put(u.phone(), "left");
            }
            return null;
        });

        srv.api("help_message", (in, r) -> {
            State.User u = st.user(in, "phone_number");
            String type = J.s(in, "type");
            State.Event ev = null;
            for (State.Event e : st.events) if (e.id.equals(J.s(in, "sid"))) ev = e;
            if (ev != null) ev.joined.put(u.phone(), "imEnd".equals(type) ? "left" : "joined");
            double[] pos = st.positions.get(u.phone());
            String to = J.s(in, "uid").isEmpty() && ev != null ? ev.sender : J.s(in, "uid");
            st.push(to, J.o("type", "imEnd".equals(type) ? "imEnd" : "imStart", "cg", J.s(in, "cg"), "phoneNumber", u.phone(),
                    "latitude", pos != null ? String.valueOf(pos[0]) : J.s(in, "la"),
                    "longitude", pos != null ? String.valueOf(pos[1]) : J.s(in, "lg")));
            return null;
        });

        srv.api("new_location", (in, r) -> {
            State.User u = st.user(in, "phone_number");
            double lat = J.d(in, "latitude"), lng = J.d(in, "longitude");
            st.position(u.phone(), lat, lng);
            String to = J.s(in, "rescue_per");
            if (!to.isEmpty())
                st.push(to, J.o("type", J.s(in, "type").isEmpty() ? "location" : J.s(in, "type"), "phone_number", u.phone(),
                        "latitude", String.valueOf(lat), "longitude", String.valueOf(lng)));
            return null;
        });

        srv.create("help_evaluate", (in, r) -> {
            State.User u = st.user(in, "phone_number");
            State.Event ev = event(st, in);
            if (!ev.sender.equals(u.phone())) throw new ApiError("E019", "只有求助人可以评价");
            if (ev.rating != null) throw new ApiError("E020", "已经评价过了");
            ev.rating = J.pick(in, "syn_evalute", "speed_evalute", "attitude_evalute", "content_evalute");
            return null;
        });

        srv.api("evaluation_details", (in, r) -> {
            State.Event ev = event(st, in);
            JsonObject rt = ev.rating == null ? new JsonObject() : ev.rating;
            List<String> names = new ArrayList<>();
            for (String p : ev.joined.keySet()) names.add(name(st, p));
            JsonArray list = new JsonArray();
            list.add(J.o("address", ev.address, "start_time", ev.start, "syn_evalute", J.s(rt, "syn_evalute"),
                    "speed_evalute", J.s(rt, "speed_evalute"), "attitude_evalute", J.s(rt, "attitude_evalute"),
                    "content_evalute", J.s(rt, "content_evalute"), "is_evaluat", ev.rating == null ? "0" : "1",
                    "re_name", name(st, ev.sender), "v_name", String.join("、", names)));
            return J.o("eventList", list);
        });

        srv.api("help_list", (in, r) -> J.o("helpList", records(st, in, true)));
        srv.api("rescue_list", (in, r) -> J.o("rescueList", records(st, in, false)));

        srv.api("del_event", (in, r) -> {
            State.User u = st.user(in, "phone_number");
            u.hidden.add(J.need(in, "type") + ":" + J.need(in, "eventid"));
            return null;
        });
    }

    static List<String> candidates(State st, JsonObject in, double lat, double lng, double radius, String exclude) {
        Set<String> out = new LinkedHashSet<>();
        for (JsonElement e : J.arr(in, "volunteer_list")) {
            String p = J.s(e.getAsJsonObject(), "fv_phone");
            if (st.users.containsKey(p) && !st.positions.containsKey(p))
                st.position(p, J.d(e.getAsJsonObject(), "fv_la"), J.d(e.getAsJsonObject(), "fv_lg"));
            out.add(p);
        }
        out.addAll(st.nearby(lat, lng, radius, SEEN_SEC));
        out.remove(exclude);
        out.removeIf(p -> !st.users.containsKey(p));
        return new ArrayList<>(out);
    }

    static JsonObject volunteer(String phone, double lat, double lng, String role) {
        return J.o("phone", phone, "latitude", String.valueOf(lat), "longitude", String.valueOf(lng), "role", role);
    }

    private static JsonArray joinedVolunteers(State st, State.Event ev) {
        JsonArray a = new JsonArray();
        for (Map.Entry<String, String> e : ev.joined.entrySet()) {
            double[] pos = st.positions.get(e.getKey());
            if ("joined".equals(e.getValue()) && pos != null) a.add(volunteer(e.getKey(), pos[0], pos[1], "volunteer"));
        }
        return a;
    }

    private static State.Event event(State st, JsonObject in) throws ApiError {
        String id = J.need(in, "eventid");
        for (State.Event e : st.events) if (e.id.equals(id)) return e;
        throw new ApiError("E017", "求助事件不存在");
    }

    private static String name(State st, String phone) {
        State.User u = st.users.get(phone);
        return u == null ? phone : u.name();
    }

    private static JsonArray records(State st, JsonObject in, boolean asSender) throws ApiError {
        State.User u = st.user(in, "phone_number");
        List<JsonObject> all = new ArrayList<>();
        for (int i = st.events.size() - 1; i >= 0; i--) {
            State.Event ev = st.events.get(i);
            boolean hit = asSender ? ev.sender.equals(u.phone()) : ev.joined.containsKey(u.phone());
            if (!hit || u.hidden.contains("event:" + ev.id)) continue;
            JsonArray rp = new JsonArray();
            for (String p : ev.joined.keySet()) rp.add(J.o("rp", p));
            all.add(J.o("eventid", ev.id, "start_time", ev.start, "end_time", ev.end.isEmpty() ? ev.start : ev.end,
                    "status", ev.open ? "0" : "1", "msg", name(st, ev.sender) + "在" + ev.address + "发起求助",
                    "username", name(st, ev.sender), "is_evaluat", ev.rating == null ? "0" : "1", "rp_list", rp, "isOpen", false));
        }
        if (all.isEmpty()) throw new ApiError(asSender ? "E151" : "E152", asSender ? "暂无求救记录" : "暂无救助记录");
        return J.page(all, in, 10);
    }
}
