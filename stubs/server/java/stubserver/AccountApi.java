// Stand-in for the app's backend (stub server): launch, login, registration, profile, contacts, volunteers.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Iterator;

final class AccountApi {
    private static final String[] PROFILE = {"username", "blood_type", "medical_history", "realname", "identity", "sex",
            "birthday", "address", "detail_address", "lastAddressCode", "family_address", "picture"};

    static void register(StubServer srv) {
        State st = srv.state();

        srv.api("app_version", (in, r) -> st.version.deepCopy());

        srv.api("sso_login", (in, r) -> {
            State.User u = st.user(in, "phone_number", "phone");
            String token = J.s(in, "token");
            if (!u.online || (!token.isEmpty() && !u.token.isEmpty() && !token.equals(u.token)))
                throw new ApiError("E004", "登录已失效，请重新登录");
            if (u.token.isEmpty()) u.token = token;
            return null;
        });

        srv.create("verify_code", (in, r) -> {
            String phone = J.need(in, "phone_number");
            if (!phone.matches("1\\d{10}")) throw new ApiError("E005", "请输入正确的手机号");
            boolean reg = "reg".equals(J.s(in, "type"));
            if (reg && st.users.containsKey(phone)) throw new ApiError("E002", "该手机号已注册");
            if (!reg && !st.users.containsKey(phone)) throw new ApiError("E002", "该手机号未注册");
            String code = String.format("%06d", st.random.nextInt(1000000));
            st.codes.put(phone, code);
            st.sendSms(phone, "您的验证码是" + code + "，5分钟内有效");
            return J.o("verify_code", code);
        });

        srv.create("register", (in, r) -> {
            String phone = J.need(in, "phone_number");
            String pwd = J.need(in, "password");
            if (!phone.matches("1\\d{10}")) throw new ApiError("E005", "请输入正确的手机号");
            String code = J.s(in, "landing_code");
            if (!code.isEmpty() && !code.equals(st.codes.get(phone))) throw new ApiError("E006", "验证码错误");
            State.User u = st.users.get(phone);
            if (u != null && pwd.equals(u.password) && System.currentTimeMillis() - u.created < 1800_000L)
                return J.o("username", u.name(), "phone_number", phone);
            if (u != null) throw new ApiError("E002", "该手机号已注册");
            u = st.addUser(J.o("phone_number", phone, "username", "用户" + phone.substring(7), "password", pwd));
            u.created = System.currentTimeMillis();
            u.token = J.s(in, "token");
            u.online = true;
            double lat = J.d(in, "reg_latitude"), lng = J.d(in, "reg_longitude");
            if (lat != 0 || lng != 0) st.position(phone, lat, lng);
            st.message(phone, "system_msg", "other", "欢迎加入", "注册成功，欢迎使用急救互助");
            return J.o("username", u.name(), "phone_number", phone);
        });

        srv.api("login", (in, r) -> {
            State.User u = st.user(in, "phone_number", "phone");
            if (!passwordOk(u, J.s(in, "password"))) throw new ApiError("E007", "手机号或密码错误");
            String token = J.s(in, "token");
            if (!token.isEmpty() && !u.token.isEmpty() && !token.equals(u.token))
                st.push(u.phone(), J.o("type", "logout", "phone_number", u.phone(), "token", u.token, "message", "您的账号已在其它设备登录"));
            if (!token.isEmpty()) u.token = token;
            u.online = true;
            return profile(u);
        });

        srv.api("change_password", (in, r) -> {
            State.User u = st.user(in, "phone_number", "phone");
            String pwd = J.need(in, "password");
            if (pwd.length() < 6) throw new ApiError("E008", "密码至少6位");
            u.password = pwd;
            return profile(u);
        });

        srv.api("logout", (in, r) -> {
            st.user(in, "phone_number").online = false;
            return null;
        });

        srv.api("user_sign", (in, r) -> {
            State.User u = st.user(in, "phone_number");
            String today = J.day(System.currentTimeMillis());
            if (u.signDays.contains(today)) throw new ApiError("E041", "E041", "今天已经签到过了");
            u.signDays.add(today);
            st.addExp(u, 5);
            st.badge(u, "sign");
            throw new ApiError("0", "", "签到成功");
        });

        srv.api("user_details", (in, r) -> {
            State.User u = st.user(in, "phone_number");
            String name = privacy(u, "username"), med = privacy(u, "medical_history"), all = privacy(u, "all");
            boolean hideAll = "1".equals(all);
            String phone = u.phone();
            return J.o("phone_number", phone,
                    "username", !hideAll && !"0".equals(name) ? u.name() : phone.substring(0, 3) + "****" + phone.substring(7),
                    "sex", hideAll ? "" : J.s(u.p, "sex"), "birthday", hideAll ? "" : J.s(u.p, "birthday"),
                    "medical_history", !hideAll && "1".equals(med) ? J.s(u.p, "medical_history") : "",
                    "blood_type", !hideAll && "1".equals(med) ? J.s(u.p, "blood_type") : "",
                    "address", hideAll ? "" : J.s(u.p, "address"), "picture", J.s(u.p, "picture"));
        });

        srv.api("edit_users_new", (in, r) -> {
            State.User u = st.user(in, "phone_number", "phoneNumber");
            if (in.has("username") && J.s(in, "username").trim().isEmpty()) in.remove("username");
            if (in.has("username")) {
                String n = J.s(in, "username").trim();
                if (n.length() > 16) throw new ApiError("E060", "昵称长度不能超过16个字符");
                for (State.User o : st.users.values())
                    if (o != u && n.equals(J.s(o.p, "username"))) throw new ApiError("E060", "该昵称已被使用");
            }
            if (in.has("identity") && !J.s(in, "identity").matches("\\d{17}[\\dXx]")) throw new ApiError("E009", "身份证号格式不正确");
            for (String k : PROFILE) if (in.has(k)) u.p.addProperty(k, J.s(in, k));
            if (in.has("medical_history")) u.p.addProperty("medicalHistory", J.s(in, "medical_history"));
            if (in.has("username")) u.p.addProperty("nick_name", J.s(in, "username"));
            return null;
        });

        srv.api("head_portrait", (in, r) -> {
            State.User u = st.user(in, "phoneNumber", "phone_number");
            u.p.addProperty("picture", J.need(in, "pic_url"));
            return null;
        });

        srv.api("edit_privacy", (in, r) -> {
            State.User u = st.user(in, "phone_number");
            String type = J.need(in, "type");
            // "all" (show nothing) turned on turns name and medical history off, and either of them turned on turns "all" off.
            for (JsonElement e : J.arr(u.p, "privacyList"))
                if (type.equals(J.s(e.getAsJsonObject(), "type"))) e.getAsJsonObject().addProperty("privacy", J.s(in, "privacy"));
                else if ("1".equals(J.s(in, "privacy")) && (type.equals("all") || "all".equals(J.s(e.getAsJsonObject(), "type"))))
                    e.getAsJsonObject().addProperty("privacy", "0");
            return null;
        });

        srv.api("ali_get_token", (in, r) -> {
            String id = st.id("STS.key"), secret = st.id("secret"), token = st.id("token");
            String exp = J.time(System.currentTimeMillis() + 3600_000L);
            return J.o("AccessKeyId", id, "AccessKeySecret", secret, "SecurityToken", token, "Expiration", exp,
                    "accessKeyId", id, "accessKeySecret", secret, "securityToken", token, "expiration", exp);
        });

        srv.api("areaslist", (in, r) -> {
            String parent = J.s(in, "parent_code").isEmpty() ? "0" : J.s(in, "parent_code");
            JsonArray list = new JsonArray();
            for (JsonElement e : J.arr(st.content, "areas"))
                if (parent.equals(J.s(e.getAsJsonObject(), "parent"))) list.add(J.pick(e.getAsJsonObject(), "name", "code", "level"));
            return J.o("areasList", list);
        });

        srv.api("data_dictionary_type", (in, r) -> {
            JsonArray list = J.arr(J.obj(st.content, "dict"), J.need(in, "type"));
            if (list.size() == 0) throw new ApiError("E010", "字典类型不存在");
            return J.o("dataDictionaryList", list.deepCopy());
        });

        srv.api("family_relationships", (in, r) -> {
            State.User u = st.user(in, "phone_number");
            JsonArray list = new JsonArray();
            for (JsonObject c : u.contacts) {
                JsonObject x = c.deepCopy();
                x.addProperty("phone_number", u.phone());
                list.add(x);
            }
            return J.o("frList", list);
        });

        srv.create("edit_family_relationship", (in, r) -> {
            State.User u = st.user(in, "phone_number");
            String type = J.need(in, "type");
            JsonObject found = null;
            for (JsonObject c : u.contacts) if (J.s(c, "cp_id").equals(J.s(in, "cp_id"))) found = c;
            if ("d".equals(type)) {
                if (found == null) throw new ApiError("E011", "联系人不存在");
                if (u.contacts.size() <= 1) throw new ApiError("E012", "至少保留一位紧急联系人");
                u.contacts.remove(found);
                return null;
            }
            String name = J.need(in, "cp_name"), phone = J.need(in, "cp_phone");
            if (!phone.matches("1\\d{10}")) throw new ApiError("E005", "请输入正确的手机号");
            if (phone.equals(u.phone())) throw new ApiError("E013", "不能添加自己为紧急联系人");
            if ("a".equals(type)) {
                if (u.contacts.size() >= 5) throw new ApiError("E015", "最多添加5位紧急联系人");
                found = J.o("cp_id", st.id("cp"));
                u.contacts.add(found);
            } else if (found == null) {
                throw new ApiError("E011", "联系人不存在");
            }
            found.addProperty("fr_name", name);
            found.addProperty("fr_phone", phone);
            found.addProperty("relation", J.s(in, "relation"));
            if (J.i(in, "is_edit", 0) == 1) st.sendSms(phone, u.name() + "已将您设为紧急联系人");
            return null;
        });

        srv.api("get_user_volunteer_cer", (in, r) -> {
            State.User u = st.user(in, "userid", "phone");
            if (u.app != null) return u.app.deepCopy();
            return J.o("userid", u.phone(), "realname", J.s(u.p, "realname"), "realName", J.s(u.p, "realname"),
                    "identity", J.s(u.p, "identity"), "audit_status", "", "pic_url", new JsonArray());
        });

        srv.create("ins_user_volunteer_cer", (in, r) -> {
            State.User u = st.user(in, "userid");
            String name = J.need(in, "realname"), id = J.need(in, "identity");
            if (!id.matches("\\d{17}[\\dXx]")) throw new ApiError("E009", "身份证号格式不正确");
            JsonArray pics = new JsonArray();
            for (JsonElement e : J.arr(in, "pic_urls"))
                pics.add(e.isJsonObject() ? J.s(e.getAsJsonObject(), "pic_url") : e.getAsString());
            if (pics.size() == 0) throw new ApiError("E016", "请上传资质证明图片");
            JsonObject app = in.deepCopy();
            app.remove("pic_urls");
            app.addProperty("realName", name);
            app.add("pic_url", pics);
            app.addProperty("audit_status", "0");
            app.addProperty("apply_time", J.now());
            u.app = app;
            if (!u.certified()) {
                u.p.addProperty("realname", name);
                u.p.addProperty("identity", id);
            }
            return null;
        });
    }

    static boolean passwordOk(State.User u, String given) {
        if (given.isEmpty()) return false;
        String md5 = md5(u.password);
        return given.equals(u.password) || given.equalsIgnoreCase(md5);
    }

    static String md5(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : java.security.MessageDigest.getInstance("MD5").digest(s.getBytes(java.nio.charset.StandardCharsets.UTF_8)))
                b.append(String.format("%02X", x));
            return b.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static JsonObject profile(State.User u) {
        JsonObject p = u.p.deepCopy();
        p.addProperty("token", u.token);
        p.addProperty("password", md5(u.password));
        return p;
    }

    private static String privacy(State.User u, String type) {
        for (Iterator<JsonElement> it = J.arr(u.p, "privacyList").iterator(); it.hasNext(); ) {
            JsonObject o = it.next().getAsJsonObject();
            if (type.equals(J.s(o, "type"))) return J.s(o, "privacy");
        }
        return "";
    }
}
