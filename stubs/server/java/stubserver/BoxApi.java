// Stand-in for the app's backend (stub server): first-aid boxes, their goods, pick-up codes, orders and returns.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class BoxApi {
    static final long CODE_MS = 300_000, LOAN_MS = 24 * 3600_000L;
    static final String[] STATUS = {"待领取", "已领取", "已失效", "已归还"};

    static void register(StubServer srv) {
        State st = srv.state();

        srv.api("box_position", (in, r) -> {
            double lat = J.d(in, "latitude"), lng = J.d(in, "longitude");
            double zoom = J.s(in, "proportion").isEmpty() ? 16 : J.d(in, "proportion");
            double range = J.s(in, "nearby_range").isEmpty() ? 10000 : J.d(in, "nearby_range");
            JsonArray list = new JsonArray();
            if (zoom < 12.5) {
                Map<String, List<JsonObject>> areas = new LinkedHashMap<>();
                for (JsonObject b : st.boxes) areas.computeIfAbsent(J.s(b, "area_code"), k -> new ArrayList<>()).add(b);
                for (List<JsonObject> bs : areas.values()) {
                    double la = 0, lg = 0;
                    for (JsonObject b : bs) {
                        la += J.d(b, "latitude") / bs.size();
                        lg += J.d(b, "longitude") / bs.size();
                    }
                    JsonObject f = bs.get(0);
                    list.add(J.o("name", J.s(f, "area_name"), "count", String.valueOf(bs.size()), "area_code", J.s(f, "area_code"),
                            "area_type", J.s(f, "area_type"), "latitude", String.valueOf(la), "longitude", String.valueOf(lg)));
                }
            } else {
                List<JsonObject> near = new ArrayList<>();
                for (JsonObject b : st.boxes) {
                    if (J.dist(lat, lng, J.d(b, "latitude"), J.d(b, "longitude")) > range) continue;
                    JsonObject x = box(st, b, lat, lng);
                    x.addProperty("distance", String.valueOf(Math.round(J.d(x, "meters")))); // the list shows metres
                    x.addProperty("unit", "米");
                    near.add(x);
                }
                near.sort((a, b) -> Double.compare(J.d(a, "meters"), J.d(b, "meters")));
                near.forEach(list::add);
            }
            if (list.size() == 0) throw new ApiError("E014", "附近没有急救站");
            return J.o("box_list", list);
        });

        srv.api("box_list_scope", (in, r) -> {
            String area = J.need(in, "area_code");
            JsonArray list = new JsonArray();
            for (JsonObject b : st.boxes) if (area.equals(J.s(b, "area_code"))) list.add(box(st, b, Double.NaN, 0));
            return J.o("box_list", list);
        });

        srv.api("box_details", (in, r) -> box(st, find(st, J.need(in, "box_code")), J.d(in, "latitude"), J.d(in, "longitude")));

        srv.api("goods_list", (in, r) -> {
            sweep(st);
            JsonObject b = find(st, J.need(in, "box_code"));
            JsonArray list = new JsonArray();
            for (JsonElement e : J.arr(b, "goods")) {
                JsonObject g = e.getAsJsonObject().deepCopy();
                g.addProperty("box_code", J.s(b, "box_code"));
                g.addProperty("count", J.s(g, "stock"));
                list.add(g);
            }
            return J.o("goodsList", list);
        });

        srv.create("retrieve_items", (in, r) -> {
            sweep(st);
            State.User u = st.user(in, "phone_number");
            if (!u.certified()) throw new ApiError("E026", "您还没有实名认证，认证后可领取物品");
            checkOpen(st, u);
            JsonObject b = find(st, J.need(in, "box_code"));
            JsonObject g = goods(b, J.need(in, "goodsid"));
            if (J.i(g, "stock", 0) <= 0) throw new ApiError("E030", "该物品库存不足");
            String code = String.format("%06d", st.random.nextInt(1000000));
            st.codesIssued.put(code, J.o("phone", u.phone(), "box_code", J.s(b, "box_code"), "goodsid", J.s(g, "goodsid"),
                    "expires", System.currentTimeMillis() + CODE_MS));
            return J.o("receive_code", code, "validity_period", String.valueOf(CODE_MS / 60000), "unit", "分");
        });

        srv.create("submit_orders", (in, r) -> {
            sweep(st);
            State.User u = st.user(in, "phone_number");
            JsonObject c = st.codesIssued.get(J.need(in, "receive_code"));
            if (c == null || !u.phone().equals(J.s(c, "phone")) || !J.s(c, "box_code").equals(J.s(in, "box_code"))
                    || J.d(c, "expires") < System.currentTimeMillis()) throw new ApiError("E031", "领用码无效或已过期");
            JsonObject b = find(st, J.s(c, "box_code"));
            JsonObject g = goods(b, J.s(c, "goodsid"));
            int qty = Math.max(1, J.i(in, "receive_quantity", 1));
            if (J.i(g, "stock", 0) < qty) throw new ApiError("E030", "该物品库存不足");
            st.codesIssued.remove(J.s(in, "receive_code"));
            JsonObject o = order(st, u, b, g, qty, "0");
            o.addProperty("receive_code", J.s(in, "receive_code"));
            o.addProperty("failure_time", J.time((long) J.d(c, "expires")));
            o.addProperty("expires", (long) J.d(c, "expires"));
            return null;
        });

        srv.create("submit_orders_new", (in, r) -> {
            sweep(st);
            State.User u = st.user(in, "param_value", "phone_number");
            if (!u.certified()) throw new ApiError("E047", "E047", "您还没有实名认证");
            JsonObject b = find(st, J.need(in, "box_code"));
            checkOpen(st, u);
            String want = J.s(in, "goodsid").isEmpty() ? J.s(in, "goods_id") : J.s(in, "goodsid");
            JsonObject g = null;
            for (JsonElement e : J.arr(b, "goods")) {
                JsonObject x = e.getAsJsonObject();
                boolean match = want.isEmpty() ? J.s(in, "goods_code").isEmpty() || J.s(in, "goods_code").equals(J.s(x, "code"))
                        : want.equals(J.s(x, "goodsid"));
                if (match && J.i(x, "stock", 0) > 0 && g == null) g = x;
            }
            if (g == null) throw new ApiError("E030", "该急救站暂无可领取的物品");
            JsonObject o = order(st, u, b, g, 1, "1");
            o.addProperty("actual_collection_time", J.now());
            o.addProperty("return_time", J.time(System.currentTimeMillis() + LOAN_MS));
            return null;
        });

        srv.create("return_back", (in, r) -> {
            State.User u = st.user(in, "param_value", "phone_number");
            JsonObject b = find(st, J.need(in, "box_code"));
            JsonObject o = null;
            for (JsonObject x : st.orders) if (u.phone().equals(J.s(x, "userid")) && "1".equals(J.s(x, "status"))) o = x;
            if (o == null) throw new ApiError("E032", "您没有需要归还的物品");
            o.addProperty("status", "3");
            o.addProperty("status_name", STATUS[3]);
            o.addProperty("actual_return_time", J.now());
            JsonObject g = null;
            for (JsonElement e : J.arr(b, "goods")) if (J.s(o, "goods_code").equals(J.s(e.getAsJsonObject(), "code"))) g = e.getAsJsonObject();
            if (g == null) g = goods(find(st, J.s(o, "box_code")), J.s(o, "goods_id"));
            g.addProperty("stock", J.i(g, "stock", 0) + J.i(o, "receive_quantity", 1));
            return null;
        });

        srv.api("usage_record", (in, r) -> {
            sweep(st);
            State.User u = st.user(in, "phone_number");
            List<JsonObject> all = new ArrayList<>();
            for (int i = st.orders.size() - 1; i >= 0; i--) {
                JsonObject o = st.orders.get(i);
                if (u.phone().equals(J.s(o, "userid")) && !u.hidden.contains("order:" + J.s(o, "order_number"))) {
                    JsonObject x = o.deepCopy();
                    x.remove("expires");
                    all.add(x);
                }
            }
            return J.o("usageRecord", J.page(all, in, 10));
        });
    }

    static JsonObject find(State st, String code) throws ApiError {
        for (JsonObject b : st.boxes) if (code.equals(J.s(b, "box_code"))) return b;
        throw new ApiError("E033", "急救站不存在");
    }

    static JsonObject goods(JsonObject box, String id) throws ApiError {
        for (JsonElement e : J.arr(box, "goods")) if (id.equals(J.s(e.getAsJsonObject(), "goodsid"))) return e.getAsJsonObject();
        throw new ApiError("E034", "物品不存在");
    }

    private static JsonObject box(State st, JsonObject b, double lat, double lng) {
        JsonObject x = b.deepCopy();
        x.remove("goods");
        int total = 0;
        for (JsonElement e : J.arr(b, "goods")) total += J.i(e.getAsJsonObject(), "stock", 0);
        x.addProperty("name", J.s(b, "box_name"));
        x.addProperty("count", String.valueOf(total));
        x.addProperty("pic_airbubbles", State.FILES + "marker_box.png");
        x.addProperty("pic_airbubbles_not", State.FILES + "marker_box_empty.png");
        if (Double.isNaN(lat)) {
            x.addProperty("distance", "");
            x.addProperty("unit", "");
        } else {
            double m = J.dist(lat, lng, J.d(b, "latitude"), J.d(b, "longitude"));
            String[] t = J.distText(m);
            x.addProperty("distance", t[0]);
            x.addProperty("unit", t[1]);
            x.addProperty("meters", m);
        }
        return x;
    }

    private static void checkOpen(State st, State.User u) throws ApiError {
        for (JsonObject o : st.orders) {
            if (!u.phone().equals(J.s(o, "userid"))) continue;
            if ("0".equals(J.s(o, "status"))) throw new ApiError("E028", "您有未完成的领用订单");
            if ("1".equals(J.s(o, "status"))) throw new ApiError("E069", "您有未归还的物品，请先归还");
        }
    }

    private static JsonObject order(State st, State.User u, JsonObject b, JsonObject g, int qty, String status) {
        g.addProperty("stock", J.i(g, "stock", 0) - qty);
        String no = st.id("NO");
        JsonObject o = J.o("order_number", no, "innerid", no, "userid", u.phone(), "box_code", J.s(b, "box_code"),
                "box_name", J.s(b, "box_name"), "box_model", J.s(b, "box_model"), "goods_id", J.s(g, "goodsid"),
                "goods_name", J.s(g, "goods_name"), "goods_code", J.s(g, "code"), "goods_type", J.s(g, "type"),
                "receive_code", "", "receive_quantity", String.valueOf(qty), "status", status, "status_name", STATUS[Integer.parseInt(status)],
                "create_time", J.now(), "failure_time", "", "actual_collection_time", "", "return_time", "", "actual_return_time", "",
                "scan_qr", J.s(b, "scan_qr"));
        st.orders.add(o);
        return o;
    }

    static void sweep(State st) {
        long now = System.currentTimeMillis();
        for (JsonObject o : st.orders) {
            if ("0".equals(J.s(o, "status")) && J.d(o, "expires") < now) {
                o.addProperty("status", "2");
                o.addProperty("status_name", STATUS[2]);
                for (JsonObject b : st.boxes)
                    if (J.s(b, "box_code").equals(J.s(o, "box_code")))
                        for (JsonElement e : J.arr(b, "goods"))
                            if (J.s(e.getAsJsonObject(), "goodsid").equals(J.s(o, "goods_id")))
                                e.getAsJsonObject().addProperty("stock", J.i(e.getAsJsonObject(), "stock", 0) + J.i(o, "receive_quantity", 1));
            }
        }
    }
}
