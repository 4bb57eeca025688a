// Stand-in for the app's backend (stub server): daily feed, knowledge and activity articles, comments, likes, collections.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class DailyApi {
    static void register(StubServer srv) {
        State st = srv.state();

        srv.api("daily_list", (in, r) -> {
            State.User u = st.userOrNull(in, "userid");
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject d : st.daily) all.add(daily(u, d));
            all.sort((a, b) -> J.s(b, "release_time").compareTo(J.s(a, "release_time")));
            return J.o("dailyList", J.page(all, in, 10));
        });

        srv.api("first_aid_express", (in, r) -> {
            JsonArray list = new JsonArray();
            int n = 0;
            for (int i = st.events.size() - 1; i >= 0 && n < 3; i--) {
                State.Event ev = st.events.get(i);
                State.User s = st.users.get(ev.sender);
                list.add(J.o("msg", (s == null ? "有人" : s.name()) + "在" + ev.address + "发起求助，" + ev.joined.size() + "位志愿者参与救助"));
                n++;
            }
            for (JsonElement e : J.arr(st.content, "express")) list.add(J.o("msg", e.getAsString()));
            return J.o("expressList", list);
        });

        srv.api("daily_likes", (in, r) -> {
            State.User u = st.user(in, "userid");
            String type = J.need(in, "type"), id = J.need(in, "type_id");
            JsonObject target = find("article".equals(type) ? st.daily : "comment".equals(type) ? st.comments : st.replies,
                    "innerid", id);
            if (target == null) throw new ApiError("E035", "内容不存在");
            String key = type + ":" + id;
            boolean like = !"cancel_likes".equals(J.s(in, "operation"));
            if (like && u.likes.add(key)) target.addProperty("likes_count", J.i(target, "likes_count", 0) + 1);
            if (!like && u.likes.remove(key)) target.addProperty("likes_count", Math.max(0, J.i(target, "likes_count", 0) - 1));
            return null;
        });

        srv.api("daily_list_comment", (in, r) -> {
            State.User u = st.userOrNull(in, "userid");
            String art = J.need(in, "healhtid");
            List<JsonObject> all = new ArrayList<>();
            for (int i = st.comments.size() - 1; i >= 0; i--) {
                JsonObject c = st.comments.get(i);
                if (!art.equals(J.s(c, "article"))) continue;
                JsonObject x = c.deepCopy();
                x.remove("article");
                x.addProperty("likes_count", String.valueOf(J.i(c, "likes_count", 0)));
                x.addProperty("reply_count", String.valueOf(J.i(c, "reply_count", 0)));
                x.addProperty("commentNum", String.valueOf(J.i(c, "reply_count", 0)));
                x.addProperty("is_likes", u != null && u.likes.contains("comment:" + J.s(c, "innerid")) ? "1" : "0");
                all.add(x);
            }
            return J.o("dailyComment", J.page(all, in, 15));
        });

        srv.create("daily_comment", (in, r) -> {
            State.User u = st.user(in, "userid");
            String text = J.s(in, "comment_content").trim();
            if (text.isEmpty()) throw new ApiError("E036", "评论内容不能为空");
            JsonObject art = find(st.daily, "innerid", J.need(in, "healhtid"));
            if (art == null) art = find(st.health, "healthid", J.s(in, "healhtid"));
            if (art == null) throw new ApiError("E035", "内容不存在");
            String id = st.id("c");
            st.comments.add(J.o("innerid", id, "article", J.s(in, "healhtid"), "userid", u.phone(), "username", u.name(),
                    "comment_content", text, "comment_time", J.now(), "likes_count", 0, "reply_count", 0, "status", "1"));
            art.addProperty("comment_count", J.i(art, "comment_count", 0) + 1);
            st.badge(u, "comment");
            return J.o("innerid", id);
        });

        srv.api("daily_list_comment_reply", (in, r) -> {
            State.User u = st.userOrNull(in, "userid");
            String cid = J.need(in, "comment_id");
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject x : st.replies) {
                if (!cid.equals(J.s(x, "comment"))) continue;
                JsonObject y = x.deepCopy();
                y.remove("comment");
                y.addProperty("likes_count", String.valueOf(J.i(x, "likes_count", 0)));
                y.addProperty("is_likes", u != null && u.likes.contains("reply:" + J.s(x, "innerid")) ? "1" : "0");
                all.add(y);
            }
            if (all.isEmpty()) throw new ApiError("E138", "暂无回复");
            return J.o("dailyCommentReply", J.page(all, in, 15));
        });

        srv.create("daily_reply", (in, r) -> {
            State.User u = st.user(in, "reply_userid");
            JsonObject c = find(st.comments, "innerid", J.need(in, "commentid"));
            if (c == null) throw new ApiError("E035", "评论不存在");
            String text = J.s(in, "reply_content").trim();
            if (text.isEmpty()) throw new ApiError("E036", "回复内容不能为空");
            State.User to = st.users.get(J.s(in, "be_reply_userid"));
            st.replies.add(J.o("innerid", st.id("r"), "comment", J.s(c, "innerid"), "reply_userid", u.phone(), "reply_username", u.name(),
                    "reply_content", text, "reply_time", J.now(), "be_reply_userid", J.s(in, "be_reply_userid"),
                    "be_reply_username", to == null ? "" : to.name(),
                    "be_reply_content", (to == null ? "" : to.name()) + ":" + J.s(in, "be_reply_content"),
                    "likes_count", 0, "status", "1"));
            c.addProperty("reply_count", J.i(c, "reply_count", 0) + 1);
            return null;
        });

        srv.api("edit_health_read", (in, r) -> {
            State.User u = st.user(in, "phone_number");
            String type = J.s(in, "type"), id = J.need(in, "healthid");
            JsonObject a = "daily".equals(type) ? find(st.daily, "innerid", id) : find(st.health, "healthid", id);
            if (a == null) throw new ApiError("E035", "内容不存在");
            a.addProperty("read_count", J.i(a, "read_count", 0) + 1);
            u.reads.add(("daily".equals(type) ? "daily:" : "health:") + id);
            return null;
        });

        srv.create("collect_article", (in, r) -> {
            State.User u = st.user(in, "phone_number");
            String type = "daily".equals(J.s(in, "article_type")) ? "daily" : "health", id = J.need(in, "healthid");
            JsonObject a = "daily".equals(type) ? find(st.daily, "innerid", id) : find(st.health, "healthid", id);
            if (a == null) throw new ApiError("E035", "内容不存在");
            boolean on = "1".equals(J.s(in, "type"));
            if (on && u.collects.add(type + ":" + id)) a.addProperty("collection_count", J.i(a, "collection_count", 0) + 1);
            if (!on && u.collects.remove(type + ":" + id)) a.addProperty("collection_count", Math.max(0, J.i(a, "collection_count", 0) - 1));
            return null;
        });

        srv.api("collect_article_list", (in, r) -> {
            State.User u = st.user(in, "phone_number");
            List<JsonObject> all = new ArrayList<>();
            for (String key : u.collects) {
                String id = key.substring(key.indexOf(':') + 1);
                boolean d = key.startsWith("daily:");
                JsonObject a = d ? find(st.daily, "innerid", id) : find(st.health, "healthid", id);
                if (a == null) continue;
                JsonArray pics = J.arr(a, "title_pic");
                all.add(0, J.o("healthid", id, "article_type", d ? "daily" : "health", "title", J.s(a, "title"),
                        "title_pic", d ? (pics.size() > 0 ? pics.get(0).getAsString() : J.s(a, "video_pic")) : J.s(a, "title_pic"),
                        "top_pic", "", "article_url", J.s(a, "article_url"), "video_url", J.s(a, "video_url"),
                        "description", d ? J.s(a, "article_details") : J.s(a, "description"), "keywords", J.s(a, "keywords"),
                        "category", J.s(a, "category"), "category_name", J.s(a, "category_name"), "menuType", J.s(a, d ? "type_code" : "category"),
                        "menuType_name", J.s(a, "category_name"), "type", d ? J.s(a, "type_code") : J.s(a, "type"),
                        "source_pic", J.s(a, "source_pic"), "article_source", J.s(a, "article_source"), "addtime", J.s(a, "publish_time"),
                        "publish_time", d ? J.s(a, "release_time") : J.s(a, "publish_time"), "start_time", J.s(a, "start_time"),
                        "end_time", J.s(a, "end_time"), "collection_count", String.valueOf(J.i(a, "collection_count", 0)),
                        "hc_count", String.valueOf(J.i(a, "comment_count", 0)), "hr_count", J.i(a, "read_count", 0),
                        "likes_count", String.valueOf(J.i(a, "likes_count", 0)),
                        "is_likes", u.likes.contains("article:" + id) ? "1" : "0", "is_collection", "1"));
            }
            return J.o("healthList", J.page(all, in, 10));
        });

        srv.api("article_list_news", (in, r) -> {
            State.User u = st.userOrNull(in, "phoneNumber", "phone_number");
            String type = J.s(in, "type");
            for (JsonObject c : st.courses) if (type.equals(J.s(c, "course_code"))) type = J.s(c, "category");
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject a : st.health) {
                if ("hd".equals(J.s(a, "category")) || !(type.isEmpty() || "all".equals(type) || type.equals(J.s(a, "category")))) continue;
                String id = J.s(a, "healthid");
                all.add(J.o("innerid", id, "title", J.s(a, "title"), "title_pic", J.s(a, "title_pic"), "description", J.s(a, "description"),
                        "collCount", J.i(a, "collection_count", 0), "comment_time", J.s(a, "publish_time"),
                        "is_collection", u != null && u.collects.contains("health:" + id) ? "1" : "0",
                        "is_read", u != null && u.reads.contains("health:" + id) ? "1" : "0"));
            }
            return J.o("healthList", J.page(all, in, 10));
        });

        srv.api("article_list_new", (in, r) -> {
            State.User u = st.userOrNull(in, "phone_number");
            String cat = J.s(in, "category").isEmpty() ? "hd" : J.s(in, "category");
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject a : st.health) {
                if (!cat.equals(J.s(a, "category"))) continue;
                String id = J.s(a, "healthid");
                JsonObject x = J.pick(a, "healthid", "title", "title_pic", "description", "keywords", "article_url",
                        "publish_time", "start_time", "end_time", "type");
                x.addProperty("collection_count", String.valueOf(J.i(a, "collection_count", 0)));
                x.addProperty("is_collection", u != null && u.collects.contains("health:" + id) ? "1" : "0");
                x.addProperty("is_new", u != null && u.reads.contains("health:" + id) ? "0" : "1");
                all.add(x);
            }
            JsonArray page = J.page(all, in, 10);
            return J.o("healthList", page, "healthList_change", page);
        });
    }

    static JsonObject daily(State.User u, JsonObject d) {
        JsonObject x = d.deepCopy();
        String id = J.s(d, "innerid");
        for (String k : new String[]{"read_count", "likes_count", "comment_count", "collection_count"})
            x.addProperty(k, String.valueOf(J.i(d, k, 0)));
        x.addProperty("is_likes", u != null && u.likes.contains("article:" + id) ? "1" : "0");
        x.addProperty("is_collection", u != null && u.collects.contains("daily:" + id) ? "1" : "0");
        x.addProperty("is_read", u != null && u.reads.contains("daily:" + id) ? "1" : "0");
        return x;
    }

    static JsonObject find(List<JsonObject> list, String key, String id) {
        for (JsonObject o : list) if (id.equals(J.s(o, key))) return o;
        return null;
    }
}
