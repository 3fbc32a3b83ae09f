// Stand-in for the app's backend, for runs and tests (not part of the app): the route table of
// HeardServer. Each endpoint the app calls reads its form/JSON keys and works on the Store.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import static server.Store.n;
import static server.Store.pick;
import static server.Store.s;

final class Routes {

    interface Route {
        Object handle(HeardServer.Req r);
    }

    /** An error reply: ret false with this msg and code. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String code;

        Fail(String msg, String code) {
            super(msg);
            this.code = code;
        }
    }

    /** A reply sent as is, without the ResultBean envelope. */
    static final class Raw {
        final JsonObject body;

        Raw(JsonObject body) {
            this.body = body;
        }
    }

    private static final long HOUR = 3600_000L;
    private static final String QR_PREFIX = "http://www.app.example/qrcode/";
    private static final Set<String> NO_TOKEN = new HashSet<>(Arrays.asList("user/v1/login",
            "blogmanager/user/check_update", "user/v1/regist_phone", "user/v1/vcode/send",
            "user/v1/password_reset", "user/v1/token_refresh"));

    final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private final Map<String, Route> table = new LinkedHashMap<>();
    private final Map<String, Route> device = new LinkedHashMap<>();
    private final Store st;
    private final String base;
    /** access token → {user_id, expires}; refresh token → user_id; phone → sent SMS code. */
    private final Map<String, long[]> accessTokens = new HashMap<>();
    /** Access tokens replaced by a later login or refresh of the same user. */
    private final Set<String> revokedTokens = new HashSet<>();
    private final Map<String, Long> refreshTokens = new HashMap<>();
    private final Map<String, String> vcodes = new HashMap<>();
    /**
     * The caller of the request in hand, for calls that name no user: the user of the live access
     * token it carries. The app sends its token only through the signed JSON client; its form
     * requests carry none, so they act for the user of the last login.
     */
    private long currentUser;
    /** The MQTT broker whose address and credentials mqtt_token_get hands out. */
    Broker broker;
    private long lastLogin;

    Routes(Store st, String base) {
        this.st = st;
        this.base = base;
        Long first = st.list("users").size() > 0 ? n(st.list("users").get(0).getAsJsonObject(), "user_id") : null;
        lastLogin = first == null ? 0 : first;
        blogmanager();
        user();
        org();
        res();
        deviceAndLogs();
        speaker();
    }

    String dispatch(HeardServer.Req r) {
        if (r.path.startsWith("api/")) {
            Route d = device.get(r.path.substring(4));
            if (d == null) return null;
            synchronized (st) {
                return HeardServer.GSON.toJson(((Raw) d.handle(r)).body);
            }
        }
        Route route = table.get(r.path);
        if (route == null) {
            // tolerate a path prefix in front of a known endpoint
            for (Map.Entry<String, Route> e : table.entrySet()) {
                if (r.path.endsWith("/" + e.getKey())) route = e.getValue();
            }
        }
        if (route == null) return null;
        synchronized (st) {
            try {
                checkToken(r);
                long[] t = accessTokens.get(String.valueOf(r.s("access_token")));
                currentUser = t != null ? t[0] : lastLogin;
                Object out = route.handle(r);
                if (out instanceof Raw) return HeardServer.GSON.toJson(((Raw) out).body);
                return HeardServer.GSON.toJson(envelope(true, out, out instanceof String ? (String) out : "成功", "0"));
            } catch (Fail f) {
                return HeardServer.GSON.toJson(envelope(false, null, f.getMessage(), f.code));
            }
        }
    }

    private static JsonObject envelope(boolean ret, Object data, String msg, String code) {
        JsonObject o = new JsonObject();
        o.addProperty("ret", ret);
        o.add("data", data == null ? JsonNull.INSTANCE
                : data instanceof JsonElement ? (JsonElement) data : HeardServer.GSON.toJsonTree(data));
        o.addProperty("msg", msg);
        o.addProperty("code", code);
        return o;
    }

    /**
     * JSON requests (the signed client) that carry an access token must carry a live one: a token
     * replaced by a later login or refresh fails with 40006 "token失效" (the app logs in again), an
     * unknown or expired one with 40005 (the app refreshes it).
     */
    private void checkToken(HeardServer.Req r) {
        String token = r.s("access_token");
        if (!r.json || token == null || NO_TOKEN.contains(r.path)) return;
        if (revokedTokens.contains(token)) throw new Fail("token失效", "40006");
        long[] t = accessTokens.get(token);
        if (t == null || t[1] < System.currentTimeMillis()) throw new Fail("token过期", "40005");
    }

    private void on(String path, Route r) {
        table.put(path, r);
    }

    // =================================================================== blogmanager

    private void blogmanager() {
        on("blogmanager/user/loginApp", r -> {
            JsonObject u = login(r.s("phone"), r.s("password"));
            JsonObject id = new JsonObject();
            id.addProperty("id", n(u, "user_id"));
            return id;
        });
        on("blogmanager/user/sendRegistSMS", r -> {
            if (userByPhone(r.s("phone")) != null) throw fail("该手机号已注册");
            return sendCode(r.s("phone"));
        });
        on("blogmanager/user/sendRestSMS", r -> {
            if (userByPhone(r.s("phone")) == null) throw fail("该手机号未注册");
            return sendCode(r.s("phone"));
        });
        on("blogmanager/user/rigistUser", r -> {
            register(r.s("phone"), r.s("password"), r.s("code"));
            return "注册成功";
        });
        on("blogmanager/user/restPw", r -> {
            resetPassword(r.s("phone"), r.s("password"), r.s("code"));
            return "密码重置成功";
        });
        on("blogmanager/user/password_modify", r -> {
            JsonObject u = requireUser(r.l("user"));
            if (!pwOk(s(u, "password"), r.s("oldpw"))) throw fail("原密码错误");
            if (r.s("newpw") == null) throw fail("新密码不能为空");
            u.addProperty("password", r.s("newpw"));
            return "密码修改成功";
        });
        on("blogmanager/user/getUserInfo", r -> blogUser(requireUser(r.l("user"))));
        on("blogmanager/user/submitUserInfo", r -> {
            JsonObject u = requireUser(r.l("id"));
            for (String k : new String[]{"username", "alipayacount", "alipayname", "qq", "email", "address",
                    "bankcardname", "bankcardno", "bankinit"}) {
                if (r.s(k) != null) u.addProperty(k, r.s(k));
            }
            return "保存成功";
        });
        // Membership activation is a purchase check: this stand-in holds no codes and always refuses.
        on("blogmanager/user/activeAcount", r -> {
            requireUser(r.l("user"));
            throw fail("激活码无效");
        });
        on("blogmanager/user/exchangeCoin", r -> {
            JsonObject u = requireUser(r.l("user"));
            int count = r.i("coinCount", 0);
            if (count <= 0) throw fail("请输入大于0的对换个数");
            if (count > n(u, "coin", 0)) throw fail("您的金币不足");
            u.addProperty("coin", n(u, "coin", 0) - count);
            trade(n(u, "user_id"), "提现", -count, "金币提现" + count);
            return "提现申请已提交";
        });
        on("blogmanager/user/getGoodsList", r ->
                pageByNumber(st.where("goods", null), r.i("pageNo", 1), r.i("pageSize", 10)));
        on("blogmanager/user/takeGoods", r -> {
            JsonObject u = requireUser(r.l("user"));
            JsonObject g = st.find("goods", "id", r.l("goodsid"));
            if (g == null) throw fail("商品不存在");
            if (n(g, "currentcount", 0) >= n(g, "totalcount", Long.MAX_VALUE)) throw fail("商品已兑完");
            long cost = n(g, "value", 0);
            if (cost > n(u, "coin", 0)) throw fail("您的金币不足");
            u.addProperty("coin", n(u, "coin", 0) - cost);
            g.addProperty("currentcount", n(g, "currentcount", 0) + 1);
            JsonObject order = new JsonObject();
            order.addProperty("id", st.nextId("goods_orders", "id"));
            order.addProperty("user", n(u, "user_id"));
            order.addProperty("goodsid", n(g, "id"));
            order.addProperty("address", r.s("address"));
            order.addProperty("phone", r.s("phone"));
            order.addProperty("createtime", System.currentTimeMillis());
            st.add("goods_orders", order);
            trade(n(u, "user_id"), "兑换", -cost, "兑换" + s(g, "name"));
            return "兑换成功";
        });
        on("blogmanager/user/uploadimg", r -> {
            if (r.files.isEmpty()) throw fail("请选择图片");
            String name = r.fileNames.values().iterator().next();
            String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".jpg";
            String key = "upload/" + UUID.randomUUID().toString().replace("-", "") + ext;
            uploads.put(key, r.files.values().iterator().next());
            return base + key;
        });
        on("blogmanager/user/getMissionList", r -> {
            String client = r.s("client");
            String type = r.s("type");
            List<JsonObject> all = st.where("missions", m -> (client == null || matchPlatform(s(m, "platform"), client))
                    && (type == null || type.equals(s(m, "type"))));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : all) out.add(mission(m, null));
            return r.has("pageNo") ? pageByNumber(out, r.i("pageNo", 1), r.i("pageSize", 10))
                    : pageByNumber(out, r.i("page", 1), r.i("length", 10));
        });
        on("blogmanager/user/getMissionDetial", r -> mission(requireMission(r.l("taskid")), r.l("user")));
        on("blogmanager/user/takeMission", r -> {
            JsonObject u = requireUser(r.l("user"));
            JsonObject m = requireMission(r.l("taskid"));
            if (n(m, "expiredtime", Long.MAX_VALUE) < System.currentTimeMillis()) throw fail("任务已结束");
            JsonObject um = userMission(n(u, "user_id"), n(m, "id"));
            if (um != null && n(um, "status", 0) != 4) throw fail("您已领取该任务");
            if (n(m, "currentcount", 0) >= n(m, "totalcount", Long.MAX_VALUE)) throw fail("任务名额已满");
            if (um == null) {
                um = new JsonObject();
                um.addProperty("id", st.nextId("user_missions", "id"));
                um.addProperty("user_id", n(u, "user_id"));
                um.addProperty("missionid", n(m, "id"));
                st.add("user_missions", um);
            }
            um.addProperty("status", 1);
            um.addProperty("taketime", System.currentTimeMillis());
            m.addProperty("currentcount", n(m, "currentcount", 0) + 1);
            return "领取成功";
        });
        on("blogmanager/user/submitMission", r -> {
            JsonObject u = requireUser(r.l("user"));
            JsonObject m = requireMission(r.l("missionId"));
            JsonObject um = userMission(n(u, "user_id"), n(m, "id"));
            if (um == null || (n(um, "status", 0) != 1 && n(um, "status", 0) != 3)) throw fail("请先领取任务");
            um.addProperty("status", 2);
            um.addProperty("url", r.s("url"));
            um.addProperty("section", r.s("section"));
            um.addProperty("roleid", r.s("roleid"));
            um.addProperty("submittime", System.currentTimeMillis());
            return mission(m, n(u, "user_id"));
        });
        on("blogmanager/user/getMissionResult", r -> {
            Long uid = r.l("user");
            String type = r.s("type");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject um : st.where("user_missions", o -> uid != null && uid.equals(n(o, "user_id"))
                    && (type == null || type.equals(s(o, "status"))))) {
                JsonObject m = st.find("missions", "id", n(um, "missionid"));
                if (m == null) continue;
                JsonObject o = pick(m, "name", "imgurl", "value");
                o.addProperty("id", n(um, "id"));
                o.addProperty("missionid", n(m, "id"));
                o.addProperty("status", n(um, "status"));
                o.addProperty("des", um.has("submitdes") ? s(um, "submitdes") : s(m, "des"));
                o.addProperty("url", s(um, "url"));
                o.addProperty("section", s(um, "section"));
                out.add(o);
            }
            return pageByNumber(out, r.i("pageNo", 1), r.i("pageSize", 10));
        });
        on("blogmanager/user/addComment", r -> {
            if (r.s("text") == null) throw fail("请输入反馈内容");
            JsonObject c = pick(r.asObject(), "text", "submituserid", "submitusename");
            c.addProperty("id", st.nextId("comments", "id"));
            c.addProperty("createtime", System.currentTimeMillis());
            st.add("comments", c);
            return "感谢您的反馈";
        });
        on("blogmanager/user/check_update", r -> {
            // One body serves both readers: the bare UpdateBean fields at the top (UpdateApi) and
            // the envelope with data (UpdateManager). data is null when app_ver is not older.
            JsonObject upd = st.obj("update");
            JsonObject o = pick(upd, "version_code", "download_url", "update_log", "forced_flag", "version_name");
            boolean newer = compareVersion(s(upd, "version_name"), r.s("app_ver")) > 0;
            o.addProperty("ret", true);
            o.add("data", newer ? pick(upd, "version_code", "download_url", "update_log", "forced_flag",
                    "version_name") : JsonNull.INSTANCE);
            o.addProperty("msg", newer ? "发现新版本" : "已是最新版本");
            o.addProperty("code", "0");
            return new Raw(o);
        });
        on("blogmanager/game/getBannerList", r -> pageByNumber(st.where("banners", null), r.i("page", 1), r.i("length", 10)));
        on("blogmanager/game/getGameList", r -> pageByNumber(st.where("games", null), r.i("page", 1), r.i("length", 10)));
        on("blogmanager/game/getNoticeList", r -> pageByNumber(st.where("notices", null), r.i("page", 1), r.i("length", 10)));
        on("blogmanager/msg/getMsgList", r -> {
            Long uid = r.has("user") ? r.l("user") : Long.valueOf(currentUser);
            List<JsonObject> mine = st.where("messages", m -> eqNum(uid, n(m, "user")));
            mine.sort(Comparator.comparing((JsonObject m) -> n(m, "audittime", 0)).reversed());
            if (r.has("user")) return pageByNumber(mine, r.i("page", 1), r.i("length", 10));
            return pageBean(mine, r.i("start", 0), r.i("limit", 10));
        });
        on("blogmanager/trade/getTradeList", r -> {
            Long uid = r.l("user");
            List<JsonObject> mine = st.where("trades", t -> uid != null && uid.equals(n(t, "user")));
            mine.sort(Comparator.comparing((JsonObject t) -> n(t, "createtime", 0)).reversed());
            return pageByNumber(mine, r.i("page", 1), r.i("length", 10));
        });
    }

    // =================================================================== user/v1

    private void user() {
        on("user/v1/login", r -> {
            JsonObject u = login(r.s("phone"), r.s("password"));
            JsonObject out = tokens(n(u, "user_id"));
            out.addProperty("user_id", n(u, "user_id"));
            u.addProperty("soft_ver", r.s("soft_ver"));
            u.addProperty("last_login", utc(System.currentTimeMillis()));
            return out;
        });
        on("user/v1/token_refresh", r -> {
            Long uid = refreshTokens.remove(r.s("refresh_token") == null ? "" : r.s("refresh_token"));
            if (uid == null) throw new Fail("登录已失效，请重新登录", "40007");
            return tokens(uid);
        });
        on("user/v1/savelogintime.do", r -> {
            JsonObject u = userByPhone(r.s("loginName"));
            if (u != null) u.addProperty("last_login", utc(System.currentTimeMillis()));
            return "ok";
        });
        on("user/v1/regist_phone", r -> {
            JsonObject u = register(r.s("phone"), r.s("password"), r.s("vcode"));
            JsonObject out = new JsonObject();
            out.addProperty("user_id", n(u, "user_id"));
            return out;
        });
        on("user/v1/vcode/send", r -> {
            boolean regist = r.s("buss_type") != null && r.s("buss_type").toLowerCase(Locale.ROOT).contains("regist");
            JsonObject u = userByPhone(r.s("phone"));
            if (regist && u != null) throw fail("该手机号已注册");
            if (!regist && u == null) throw fail("该手机号未注册");
            return sendCode(r.s("phone"));
        });
        on("user/v1/vcode/check", r -> {
            checkCode(r.s("phone"), r.s("vcode"), false);
            return "验证成功";
        });
        on("user/v1/password_reset", r -> {
            resetPassword(r.s("phone"), r.s("password"), r.s("vcode"));
            return "密码重置成功";
        });
        on("user/v1/portrait_get", r -> portrait(requireUser(r.l("user_id"))));
        on("user/v1/portrait_set", r -> {
            JsonObject u = requireUser(r.l("user_id"));
            for (String k : new String[]{"username", "head_pic", "sex", "birthday"}) {
                if (r.s(k) != null) u.addProperty(k, r.s(k));
            }
            return "修改成功";
        });
        on("user/v1/sys_message_readed", r -> {
            String id = r.s("message_id");
            int n = 0;
            for (JsonObject m : st.where("messages", m -> "-1".equals(id) ? currentUser == n(m, "user", 0)
                    : id != null && id.equals(s(m, "id")))) {
                m.addProperty("readed", 1);
                n++;
            }
            if (n == 0 && !"-1".equals(id)) throw fail("消息不存在");
            return "已读";
        });
        on("user/v1/scene/list", r -> {
            String date = r.s("date");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject sc : st.where("scenes", o -> s(o, "date") == null || s(o, "date").isEmpty()
                    || (date != null && date.startsWith(s(o, "date"))))) {
                JsonObject o = pick(sc, "id", "sceen_type", "scene_name", "poster", "scene_time");
                JsonArray data = new JsonArray();
                for (JsonElement id : sc.getAsJsonArray("res_ids")) {
                    JsonObject res = findRes(id.getAsString());
                    if (res == null) continue;
                    JsonObject d = pick(res, "res_id", "duration", "poster");
                    d.addProperty("res_name", s(res, "name"));
                    d.addProperty("url", s(res, "file_path"));
                    data.add(d);
                }
                JsonObject sd = new JsonObject();
                sd.add("data", data);
                o.addProperty("scene_data", sd.toString());
                out.add(o);
            }
            return out;
        });
        on("user/v1/mqtt_token_get", r -> {
            Long uid = uid(r.l("user_id"));
            JsonObject o = new JsonObject();
            o.addProperty("ak", "standin-ak-" + uid);
            o.addProperty("broker", broker.url());
            o.addProperty("client_id", "GID_heard@@@" + uid + "_" + (r.s("source") == null ? "AN" : r.s("source")));
            o.addProperty("password", md5("mqtt:" + uid + ":" + r.s("topics") + ":" + System.currentTimeMillis()));
            broker.accept(s(o, "ak"), s(o, "password"));
            return o;
        });
        on("user/v1/oss_sts_get", r -> {
            Long uid = uid(r.l("user_id"));
            JsonObject o = new JsonObject();
            o.addProperty("access_key_id", "STS.standin" + uid);
            o.addProperty("access_key_secret", md5("secret:" + uid + ":" + r.s("buckets")));
            o.addProperty("expiration", utc(System.currentTimeMillis() + HOUR));
            o.addProperty("security_token", md5("sts:" + System.nanoTime()));
            JsonObject grant = o.deepCopy(); // what the storage stand-in accepts: these buckets until then
            grant.addProperty("buckets", r.s("buckets"));
            grant.addProperty("expires", System.currentTimeMillis() + HOUR);
            st.add("oss_sts", grant);
            return o;
        });
        on("user/v1/buckets", r -> {
            String type = r.s("type");
            List<JsonObject> out = st.where("buckets", b -> type == null || type.equals(s(b, "type")));
            return out.isEmpty() ? st.where("buckets", null) : out;
        });
        on("user/v1/dicts", r -> {
            String key = r.s("key") == null ? "industrys" : r.s("key");
            return st.obj("dicts").has(key) ? st.obj("dicts").get(key) : new JsonArray();
        });
        on("user/v1/area_list", r -> {
            String parent = r.s("parent_code") == null ? "0" : r.s("parent_code");
            return st.where("areas", a -> parent.equals(s(a, "parent_code")));
        });
        on("user/v1/area_sync", r -> {
            String ver = st.text("area_ver");
            JsonObject o = new JsonObject();
            o.addProperty("ver", ver);
            o.add("items", ver.equals(r.s("ver")) ? new JsonArray() : st.list("areas").deepCopy());
            return o;
        });
        on("user/v1/location_recommend", r -> {
            JsonObject idx = st.obj("index").deepCopy();
            int start = r.i("start", 0);
            int limit = r.i("limit", 0);
            if (idx.has("perfect") && limit > 0) {
                List<JsonObject> perfect = new ArrayList<>();
                for (JsonElement e : idx.getAsJsonArray("perfect")) perfect.add(e.getAsJsonObject());
                idx.add("perfect", HeardServer.GSON.toJsonTree(slice(perfect, start, limit)));
            }
            return idx;
        });
        on("user/v1/qrcode/create", r -> {
            String type = r.s("qrcode_type") == null ? "ORG_JOIN" : r.s("qrcode_type");
            String data = r.s("qrcode_data") == null ? "" : r.s("qrcode_data");
            String[] parts = data.split("\\.");
            JsonObject org = st.find("orgs", "id", parts[parts.length - 1]);
            JsonObject o = org == null ? new JsonObject() : pick(org, "org_name", "org_logo", "area_name");
            if (org != null) o.addProperty("org_id", n(org, "id"));
            o.addProperty("qrcode_data", qr(type, data));
            o.addProperty("expires_in", utc(System.currentTimeMillis() + 7 * 24 * HOUR));
            return o;
        });
    }

    // =================================================================== organisations, departments, tags

    private void org() {
        on("user/v1/org/query", r -> {
            if (r.s("org_name") == null && r.s("loginName") != null) {
                // OrgApi.getOrgType: the industry of the named user's first organisation
                JsonObject u = userByPhone(r.s("loginName"));
                List<JsonObject> ms = u == null ? new ArrayList<>() : st.where("members", m -> n(u, "user_id").equals(n(m, "user_id")));
                JsonObject org = ms.isEmpty() ? null : st.find("orgs", "id", n(ms.get(0), "org_id"));
                return org == null ? "" : s(org, "industry");
            }
            String name = r.s("org_name");
            String industry = knownIndustry(r.s("industry")) ? r.s("industry") : null;
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : st.where("orgs", o -> like(s(o, "org_name"), name)
                    && (industry == null || industry.equals(s(o, "industry"))))) {
                out.add(pick(o, "id", "org_name", "org_logo", "area_id", "area_name", "industry", "address"));
            }
            return out;
        });
        on("user/v1/org/get", r -> orgInfo(requireOrg(r.l("org_id"))));
        on("user/v1/org/create", r -> {
            if (r.s("org_name") == null) throw fail("单位名称不能为空");
            Long admin = r.l("org_admin_id");
            requireUser(admin);
            JsonObject o = pick(r.asObject(), "org_name", "area_id", "area_name", "industry", "org_logo", "address", "tel", "email");
            long id = st.nextId("orgs", "id");
            o.addProperty("id", id);
            o.addProperty("org_admin_id", admin);
            st.add("orgs", o);
            addMember(id, admin, "ADMIN", 1);
            JsonObject out = new JsonObject();
            out.addProperty("id", id);
            return out;
        });
        on("user/v1/org/modify", r -> {
            JsonObject o = requireOrg(r.l("org_id"));
            for (String k : new String[]{"org_name", "org_logo", "area_id", "area_name", "address", "industry", "tel", "email"}) {
                if (r.s(k) != null) o.addProperty(k, r.s(k));
            }
            return "修改成功";
        });
        on("user/v1/org/join", r -> {
            Long uid = requireUserId(r.l("user_id"));
            Long orgId = r.l("org_id");
            String qrcode = r.s("qrcode");
            boolean invite = false;
            if (qrcode != null && qrcode.startsWith(QR_PREFIX)) {
                String decoded = new String(Base64.getMimeDecoder().decode(qrcode.substring(qrcode.lastIndexOf('/') + 1)),
                        StandardCharsets.UTF_8);
                String[] parts = decoded.split("\\.");
                invite = decoded.startsWith("ORG_JOIN") && parts.length >= 3;
                if (orgId == null && parts.length >= 2) orgId = Long.parseLong(parts[parts.length - 1].trim());
            }
            JsonObject org = requireOrg(orgId);
            if (member(n(org, "id"), uid) != null) throw fail("您已是该单位成员");
            JsonObject apply = new JsonObject();
            apply.addProperty("id", st.nextId("applies", "id"));
            apply.addProperty("org_id", n(org, "id"));
            apply.addProperty("org_name", s(org, "org_name"));
            apply.addProperty("user_id", uid);
            apply.addProperty("username", s(requireUser(uid), "username"));
            apply.addProperty("phone", s(requireUser(uid), "phone"));
            apply.addProperty("apply_type", r.s("apply_type") != null ? r.s("apply_type") : r.s("apply"));
            apply.addProperty("apply_note", r.s("apply_note"));
            apply.addProperty("review_state", invite ? 1 : 0);
            apply.addProperty("review_note", invite ? "扫码邀请加入" : "");
            apply.addProperty("create_time", utc(System.currentTimeMillis()));
            st.add("applies", apply);
            if (invite) {
                addMember(n(org, "id"), uid, "MEMBER", 0);
                return "加入成功";
            }
            return "申请成功，请等待审核！";
        });
        on("user/v1/org/apply_list", r -> {
            Long org = r.l("org_id");
            Long uid = r.l("user_id");
            Long reviewer = r.l("review_user_id");
            int state = r.i("review_state", -1);
            List<JsonObject> out = st.where("applies", a -> (org == null || org.equals(n(a, "org_id")))
                    && (uid == null || org != null || uid.equals(n(a, "user_id")))
                    && (reviewer == null || isAdmin(n(a, "org_id"), reviewer))
                    && (state < 0 || state == n(a, "review_state", 0)));
            return pageBean(out, r.i("start", 0), r.i("limit", 10));
        });
        on("user/v1/org/apply_review", r -> {
            JsonObject a = st.find("applies", "id", r.l("apply_id"));
            if (a == null) throw fail("申请不存在");
            Long reviewer = r.l("user_id");
            if (reviewer != null && !isAdmin(n(a, "org_id"), reviewer)) throw fail("无审核权限");
            if (n(a, "review_state", 0) != 0) throw fail("该申请已审核");
            int state = r.i("review_state", 1);
            a.addProperty("review_state", state);
            a.addProperty("review_note", r.s("review_note"));
            a.addProperty("review_user_id", reviewer);
            if (state == 1 && member(n(a, "org_id"), n(a, "user_id")) == null) {
                addMember(n(a, "org_id"), n(a, "user_id"), "MEMBER", 0);
            }
            return "审核成功";
        });
        on("user/v1/org/quit", r -> {
            Long org = requireOrgId(r.l("org_id"));
            Set<Long> users = ids(r.s("user_id"));
            if (users.isEmpty()) users.add(currentUser);
            int n = st.removeIf("members", m -> org.equals(n(m, "org_id")) && users.contains(n(m, "user_id")));
            Set<Long> groups = new HashSet<>();
            for (JsonObject d : st.where("depts", d -> org.equals(n(d, "org_id")))) groups.add(n(d, "id"));
            st.removeIf("dept_users", du -> groups.contains(n(du, "group_id")) && users.contains(n(du, "user_id")));
            if (n == 0) throw fail("不是该单位成员");
            return "退出成功";
        });
        on("user/v1/dept/list", r -> orgStructure(requireOrgId(r.l("org_id")), r.l("parent_id"), r.i("start", 0), r.i("limit", 0)));
        on("user/v1/dept/query", r -> orgStructure(requireOrgId(r.l("org_id")), r.l("parent_id"), r.i("start", 0), r.i("limit", 0)));
        on("user/v1/dept/create", r -> {
            Long org = requireOrgId(r.l("org_id"));
            if (r.s("group_name") == null) throw fail("部门名称不能为空");
            JsonObject d = new JsonObject();
            long id = st.nextId("depts", "id");
            d.addProperty("id", id);
            d.addProperty("org_id", org);
            d.addProperty("group_name", r.s("group_name"));
            d.addProperty("parent_id", r.l("parent_id") == null ? 0 : r.l("parent_id"));
            st.add("depts", d);
            JsonObject out = new JsonObject();
            out.addProperty("id", id);
            return out;
        });
        on("user/v1/dept/delete", r -> {
            Long id = r.l("group_id");
            if (st.removeIf("depts", d -> id != null && id.equals(n(d, "id"))) == 0) throw fail("部门不存在");
            st.removeIf("dept_users", du -> id.equals(n(du, "group_id")));
            return "删除成功";
        });
        on("user/v1/dept/quit", r -> {
            Long id = r.l("group_user_id");
            if (st.removeIf("dept_users", du -> id != null && id.equals(n(du, "id"))) == 0) throw fail("成员不在该部门");
            return "移除成功";
        });
        on("user/v1/dept/quit_batch", r -> {
            int n = 0;
            for (JsonElement e : r.a("users")) {
                JsonObject q = e.getAsJsonObject();
                n += st.removeIf("dept_users", du -> eqNum(n(q, "user_id"), n(du, "user_id"))
                        && (n(q, "group_id") == null || eqNum(n(q, "group_id"), n(du, "group_id"))));
            }
            if (n == 0) throw fail("成员不在该部门");
            return "移除成功";
        });
        on("user/v1/dept/move", r -> {
            moveMember(r.l("old_group_id"), r.l("new_group_id"), r.l("user_id"));
            return "移动成功";
        });
        on("user/v1/dept/move_batch", r -> {
            for (JsonElement e : r.a("users")) {
                JsonObject q = e.getAsJsonObject();
                moveMember(n(q, "old_group_id"), n(q, "new_group_id"), n(q, "user_id"));
            }
            return "移动成功";
        });
        on("user/v1/user_list", r -> {
            Long org = requireOrgId(r.l("org_id"));
            Long dept = r.l("dept_id");
            String role = r.s("role");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : st.where("members", m -> org.equals(n(m, "org_id"))
                    && (role == null || role.equals(s(m, "role_id"))))) {
                Long uid = n(m, "user_id");
                JsonObject du = deptUser(org, uid, dept);
                if (dept != null && dept != 0 && du == null) continue;
                if (dept != null && dept == 0 && deptUser(org, uid, null) != null) continue;
                JsonObject u = st.find("users", "user_id", uid);
                if (u == null) continue;
                JsonObject o = pick(u, "user_id", "username", "phone", "head_pic");
                o.addProperty("id", du == null ? n(m, "id") : n(du, "id"));
                o.addProperty("group_id", du == null ? 0 : n(du, "group_id"));
                o.addProperty("role_id", s(m, "role_id"));
                o.addProperty("admin_flag", n(m, "admin_flag", 0));
                out.add(o);
            }
            return pageBean(out, r.i("start", 0), r.i("limit", 0));
        });
        on("tag/v1/query", r -> st.where("topics", null));
        on("tag/v1/user_tags", r -> userTags(requireUser(uid(r.l("user_id")))));
        on("tag/v1/update", r -> {
            JsonObject u = requireUser(uid(r.l("user_id")));
            JsonArray tags = new JsonArray();
            for (Long id : ids(r.s("tags"))) {
                if (st.find("topics", "id", id) != null) tags.add(id);
            }
            u.add("tags", tags);
            return userTags(u);
        });
    }

    // =================================================================== resources, collections, sharing

    private void res() {
        on("res/v1/get", r -> {
            JsonObject res = findRes(r.s("id"));
            if (res == null) throw fail("资源不存在");
            return resOut(res, currentUser);
        });
        on("res/v1/query", r -> {
            Long uid = uid(r.l("user_id"));
            String classify = r.s("classify");
            String topic = r.s("topic_name");
            String name = r.s("name") != null ? r.s("name") : r.s("res_name");
            String channel = r.s("channel_id");
            List<JsonObject> found = st.where("resources", o -> matchClassify(s(o, "classify"), classify)
                    && matchTopic(s(o, "topic_name"), topic) && like(s(o, "name"), name)
                    && (channel == null || channel.equals(s(o, "channel_id"))));
            sortRes(found, r.i("sort", 0));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : found) out.add(resOut(o, uid));
            return pageBean(out, r.i("start", 0), r.i("limit", 10));
        });
        on("res/v1/topic/query", r -> st.where("topics", t -> (r.s("topic_id") == null || r.s("topic_id").equals(s(t, "topic_id")))
                && like(s(t, "topic_name"), r.s("topic_name"))
                && (r.s("parent_id") == null || r.s("parent_id").equals(s(t, "parent_id")))
                && (r.s("parent_name") == null || parentNamed(t, r.s("parent_name")))));
        on("res/v1/topic/filter_query", r -> {
            String classify = r.s("classify");
            return st.where("topics", t -> like(s(t, "topic_name"), r.s("topic_name")) && (classify == null
                    || !st.where("resources", o -> matchClassify(s(o, "classify"), classify)
                    && matchTopic(s(o, "topic_name"), s(t, "topic_name"))).isEmpty()));
        });
        on("res/v1/classify/get", r -> {
            String id = r.s("id");
            return st.where("classifies", c -> id == null || id.equals(s(c, "id")) || id.equals(s(c, "parent_id"))
                    || id.equals(s(c, "classify_name")));
        });
        on("res/v1/channel/query", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : st.where("channels", c -> matchTopic(s(c, "topic_name"), r.s("topic_name"))
                    && matchClassify(s(c, "classify"), r.s("classify")) && like(s(c, "channel_name"), r.s("channel_name")))) {
                out.add(channel(c));
            }
            if (r.i("sort", 0) == 1) out.sort(Comparator.comparing((JsonObject c) -> -n(c, "click_times", 0)));
            return pageBean(out, r.i("start", 0), r.i("limit", 10));
        });
        on("res/v1/channel/get", r -> {
            JsonObject c = st.find("channels", "id", r.l("channel_id"));
            if (c == null) throw fail("频道不存在");
            c.addProperty("click_times", n(c, "click_times", 0) + 1);
            return channel(c);
        });
        on("res/v1/recommend/list", r -> {
            JsonObject u = requireUser(uid(r.l("user_id")));
            int duration = r.i("duration", 0);
            Set<String> liked = new HashSet<>();
            for (JsonObject t : userTags(u)) liked.add(s(t, "topic_name"));
            List<JsonObject> all = st.where("resources", null);
            all.sort(Comparator.comparing((JsonObject o) -> liked.contains(s(o, "topic_name")) ? 0 : 1)
                    .thenComparing(o -> -n(o, "play_times", 0)));
            List<JsonObject> picked = new ArrayList<>();
            long total = 0;
            for (JsonObject o : all) {
                long d = n(o, "duration", 0);
                if (duration > 0 && total + d > duration) continue;
                total += d;
                picked.add(resOut(o, n(u, "user_id")));
            }
            JsonObject out = pageBean(picked, r.i("start", 0), r.i("limit", 0));
            out.addProperty("duration", total);
            return out;
        });
        on("res/v1/group/list", r -> {
            Long org = requireOrgId(r.l("org_id"));
            return st.where("org_res_groups", g -> org.equals(n(g, "org_id")));
        });
        on("res/v1/orgfile_query", r -> {
            Long org = requireOrgId(r.l("org_id"));
            Long group = r.l("group_id");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : st.where("org_files", f -> org.equals(n(f, "org_id"))
                    && (group == null || group == 0 || group.equals(n(f, "group_id"))) && like(s(f, "name"), r.s("name")))) {
                out.add(resOut(f, currentUser));
            }
            return pageBean(out, r.i("start", 0), r.i("limit", 10));
        });
        on("res/v1/orgfile_save", r -> {
            Long org = requireOrgId(r.l("org_id"));
            if (r.s("res_name") == null || r.s("file_path") == null) throw fail("资源信息不完整");
            String id = String.valueOf(Math.max(st.nextId("org_files", "res_id"), st.nextId("resources", "res_id")));
            JsonObject f = new JsonObject();
            f.addProperty("res_id", id);
            f.addProperty("org_id", org);
            Long group = r.l("group_id");
            List<JsonObject> groups = st.where("org_res_groups", g -> org.equals(n(g, "org_id")));
            if ((group == null || group == 0) && !groups.isEmpty()) group = n(groups.get(0), "id"); // ungrouped: the first group
            f.addProperty("group_id", group == null ? 0 : group);
            f.addProperty("name", r.s("res_name"));
            f.addProperty("title", r.s("res_name"));
            f.addProperty("file_path", r.s("file_path"));
            f.addProperty("url", r.s("file_path").startsWith("http") ? r.s("file_path")
                    : s(st.find("buckets", "type", "vod"), "access_domain") + r.s("file_path")); // an object key in the vod bucket
            f.addProperty("eq", r.s("eq") == null ? "voice" : r.s("eq"));
            f.addProperty("poster", r.s("file_poster") != null ? r.s("file_poster") : base + "img/res" + id + ".png");
            f.addProperty("descr", r.s("descr"));
            f.addProperty("life_type", r.s("life_type"));
            f.addProperty("duration", 0);
            f.addProperty("play_times", 0);
            f.addProperty("upload_source", "org");
            f.addProperty("create_time", utc(System.currentTimeMillis()));
            st.add("org_files", f);
            JsonObject out = new JsonObject();
            out.addProperty("id", id);
            return out;
        });
        on("res/v1/collect/save", r -> {
            String type = r.s("coll_type") == null ? "R" : r.s("coll_type");
            String dataId = r.s("data_id");
            if (dataId == null) throw fail("收藏数据不能为空");
            if ("R".equals(type) && findRes(dataId) == null) throw fail("资源不存在");
            JsonObject c = collect(currentUser, type, dataId);
            if (c == null) {
                c = new JsonObject();
                c.addProperty("id", st.nextId("collects", "id"));
                c.addProperty("user_id", currentUser);
                c.addProperty("coll_type", type);
                c.addProperty("data_id", dataId);
                c.addProperty("data_name", r.s("data_name"));
                c.addProperty("group_id", r.i("group_id", 0));
                c.addProperty("create_time", utc(System.currentTimeMillis()));
                st.add("collects", c);
                JsonObject res = "R".equals(type) ? findRes(dataId) : null;
                if (res != null) res.addProperty("coll_times", n(res, "coll_times", 0) + 1);
            }
            JsonObject out = new JsonObject();
            out.addProperty("collect_id", s(c, "id"));
            return out;
        });
        on("res/v1/collect/delete", r -> {
            Set<Long> ids = ids(r.s("collect_id"));
            if (st.removeIf("collects", c -> ids.contains(n(c, "id"))) == 0) throw fail("收藏不存在");
            return "取消收藏成功";
        });
        on("res/v1/collect/list", r -> {
            Long uid = uid(r.l("user_id"));
            Long group = r.l("group_id");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : st.where("collects", c -> uid.equals(n(c, "user_id"))
                    && (group == null || group.equals(n(c, "group_id"))))) {
                JsonObject o = pick(c, "id", "coll_type", "data_id", "data_name", "group_id", "create_time");
                JsonObject data = "R".equals(s(c, "coll_type")) ? findRes(s(c, "data_id"))
                        : "C".equals(s(c, "coll_type")) ? st.find("channels", "id", s(c, "data_id")) : null;
                if (data != null) o.add("data_content", "R".equals(s(c, "coll_type")) ? resOut(data, uid) : channel(data));
                out.add(o);
            }
            out.sort(Comparator.comparing((JsonObject o) -> -n(o, "id", 0)));
            return pageBean(out, r.i("start", 0), r.i("limit", 10));
        });
        on("share/v1/get_url", r -> {
            String id = r.s("share_data_id");
            int type = r.i("share_type", 1);
            JsonObject res = type == 1 ? findRes(id) : null;
            JsonObject o = new JsonObject();
            o.addProperty("url", base + "h5/v1/share/" + type + "/" + id);
            o.addProperty("share_title", r.s("share_title") != null ? r.s("share_title") : res == null ? "分享" : s(res, "name"));
            o.addProperty("share_text", r.s("share_text") != null ? r.s("share_text") : res == null ? "" : s(res, "descr"));
            o.addProperty("share_img_url", r.s("share_img_url") != null ? r.s("share_img_url") : res == null ? null : s(res, "poster"));
            return o;
        });
    }

    // =================================================================== devices and logs

    private void deviceAndLogs() {
        on("device/v1/device_list", r -> {
            Long org = requireOrgId(r.l("org_id"));
            Long uid = uid(r.l("user_id"));
            String grant = r.s("grant_type");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject d : st.where("devices", d -> org.equals(n(d, "org_id")) && like(s(d, "device_name"), r.s("device_name")))) {
                JsonObject o = deviceOut(d, uid);
                if (grant == null || rank(s(o, "auth_type")) >= rank(grant)) out.add(o);
            }
            return pageBean(out, r.i("start", 0), r.i("limit", 0));
        });
        on("device/v1/binding", r -> {
            String mac = r.s("device_mac");
            if (mac == null) throw fail("设备信息有误");
            Long org = requireOrgId(r.l("org_id"));
            JsonObject d = st.find("devices", "mac", mac);
            if (d != null && !org.equals(n(d, "org_id"))) throw fail("该设备已被其他单位绑定");
            if (d == null) {
                d = new JsonObject();
                d.addProperty("id", st.nextId("devices", "id"));
                d.addProperty("mac", mac);
                d.addProperty("server_mac", mac.replace(":", "-"));
                d.addProperty("online_state", 1);
                d.addProperty("open_flag", 1);
                d.addProperty("net_type", "WIFI");
                d.addProperty("word_mod", "wifi");
                d.addProperty("disk_space", 8192);
                d.addProperty("disk_space_used", 0);
                d.addProperty("run_time", 0);
                st.add("devices", d);
            }
            d.addProperty("org_id", org);
            d.addProperty("device_model", r.s("device_model"));
            d.addProperty("server_model", r.s("device_model"));
            d.addProperty("dept_id", r.s("dept_id"));
            d.addProperty("device_name", r.s("device_name") != null ? r.s("device_name")
                    : s(d, "device_name") != null ? s(d, "device_name") : "音箱" + s(d, "id"));
            if (r.has("user_id")) return s(d, "id");   // UserApi.bindDevice reads a String
            JsonObject out = new JsonObject();
            out.addProperty("device_id", s(d, "id"));
            return out;
        });
        on("device/v1/unbinding", r -> {
            Long id = r.l("device_id");
            if (st.removeIf("devices", d -> id != null && id.equals(n(d, "id"))) == 0) throw fail("设备不存在");
            st.removeIf("grants", g -> id.equals(n(g, "device_id")));
            return "解绑成功";
        });
        on("device/v1/modify", r -> {
            int n = 0;
            for (JsonElement e : r.a("devices")) {
                JsonObject q = e.getAsJsonObject();
                JsonObject d = st.find("devices", "id", n(q, "device_id"));
                if (d == null) continue;
                for (Map.Entry<String, JsonElement> en : q.entrySet()) {
                    if (!"device_id".equals(en.getKey())) d.add(en.getKey(), en.getValue());
                }
                n++;
            }
            if (n == 0) throw fail("设备不存在");
            return "修改成功";
        });
        on("device/v1/grant", r -> {
            Long dev = r.l("device_id");
            JsonObject d = st.find("devices", "id", dev);
            if (d == null) throw fail("设备不存在");
            Long granter = r.l("user_id");
            if (granter != null && !isAdmin(n(d, "org_id"), granter)) throw fail("无授权权限");
            String type = r.s("grant_type") == null ? "TASK" : r.s("grant_type");
            st.removeIf("grants", g -> dev.equals(n(g, "device_id")) && type.equals(s(g, "grant_type")));
            for (Long uid : ids(r.s("grant_user"))) {
                JsonObject g = new JsonObject();
                g.addProperty("id", st.nextId("grants", "id"));
                g.addProperty("device_id", dev);
                g.addProperty("user_id", uid);
                g.addProperty("grant_type", type);
                st.add("grants", g);
            }
            return "授权成功";
        });
        on("device/v1/grant_list", r -> {
            Long dev = r.l("device_id");
            String type = r.s("grant_type");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : st.where("grants", g -> dev != null && dev.equals(n(g, "device_id"))
                    && (type == null || type.equals(s(g, "grant_type"))))) {
                JsonObject u = st.find("users", "user_id", n(g, "user_id"));
                JsonObject o = pick(g, "id", "device_id", "user_id");
                o.addProperty("auth_type", s(g, "grant_type"));
                if (u != null) {
                    o.addProperty("username", s(u, "username"));
                    o.addProperty("head_pic", s(u, "head_pic"));
                }
                out.add(o);
            }
            return pageBean(out, r.i("start", 0), r.i("limit", 0));
        });
        on("log/v1/behavior_log_write", r -> {
            JsonArray logs = r.a("logs");
            for (JsonElement e : logs) {
                JsonObject l = e.isJsonObject() ? e.getAsJsonObject().deepCopy() : new JsonObject();
                l.addProperty("uuid", r.s("uuid"));
                l.addProperty("bhv_source", r.s("bhv_source"));
                st.add("behavior_logs", l);
            }
            return "上传成功";
        });
        on("log/v1/user_play_log_list", r -> {
            Long uid = uid(r.l("user_id"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : st.where("user_plays", p -> uid.equals(n(p, "user_id")))) {
                JsonObject res = findRes(s(p, "res_id"));
                JsonObject o = pick(p, "id", "res_id", "play_time");
                if (res != null) {
                    o.addProperty("res_name", s(res, "name"));
                    o.addProperty("file_duration", n(res, "duration", 0));
                    o.addProperty("poster", s(res, "poster"));
                    JsonObject c = collect(uid, "R", s(res, "res_id"));
                    o.addProperty("collect_id", c == null ? null : s(c, "id"));
                }
                out.add(o);
            }
            out.sort(Comparator.comparing((JsonObject o) -> s(o, "play_time")).reversed());
            return pageBean(out, r.i("start", 0), r.i("limit", 10));
        });
        on("log/v1/device_play_log_list", r -> {
            Long org = r.l("org_id");
            Long dev = r.l("device_id");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : st.where("device_plays", p -> (org == null || org.equals(n(p, "org_id")))
                    && (dev == null || dev.equals(n(p, "device_id"))))) {
                JsonObject res = findRes(s(p, "res_id"));
                if (res == null) continue;
                JsonObject o = resOut(res, currentUser);
                o.addProperty("play_id", n(p, "id"));
                o.addProperty("device_id", n(p, "device_id"));
                o.addProperty("play_time", s(p, "play_time"));
                out.add(o);
            }
            out.sort(Comparator.comparing((JsonObject o) -> s(o, "play_time")).reversed());
            return pageBean(out, r.i("start", 0), r.i("limit", 10));
        });
    }

    // =================================================================== the speaker's local API (/api/)

    private void speaker() {
        device.put("check", r -> {
            JsonObject local = st.obj("device_local");
            JsonObject o = new JsonObject();
            o.addProperty("msg_id", r.s("msg_id"));
            o.addProperty("ret", true);
            o.addProperty("device_name", s(local, "device_name"));
            o.addProperty("device_mode", s(local, "device_mode"));
            o.addProperty("device_mac", s(local, "device_mac"));
            o.addProperty("timestamp", utc(System.currentTimeMillis()));
            return new Raw(o);
        });
        device.put("set_network", r -> {
            JsonObject o = new JsonObject();
            boolean ok = r.json && (r.has("ssid") || r.has("ip") || r.has("net_type") || r.has("mode"));
            if (ok) st.obj("device_local").add("network", r.asObject());
            o.addProperty("msg_id", r.s("msg_id"));
            o.addProperty("ret", ok);
            return new Raw(o);
        });
    }

    // =================================================================== helpers: users and accounts

    private static Fail fail(String msg) {
        return new Fail(msg, "1");
    }

    private Long uid(Long given) {
        return given != null && given != 0 ? given : currentUser;
    }

    private JsonObject userByPhone(String phone) {
        return st.find("users", "phone", phone);
    }

    private JsonObject requireUser(Long id) {
        JsonObject u = st.find("users", "user_id", id);
        if (u == null) throw fail("用户不存在");
        return u;
    }

    private Long requireUserId(Long id) {
        return n(requireUser(id), "user_id");
    }

    private JsonObject login(String phone, String password) {
        JsonObject u = userByPhone(phone);
        if (u == null) throw fail("该手机号未注册");
        if (!pwOk(s(u, "password"), password)) throw fail("密码错误");
        lastLogin = n(u, "user_id");
        return u;
    }

    /**
     * The seed keeps plain passwords. The app sends SecurityUtils.toConvertPW(password), so the
     * plain text and its usual digests (MD5, SHA-1, SHA-256; hex in either case, or Base64) match.
     */
    private static boolean pwOk(String stored, String given) {
        if (stored == null || given == null) return false;
        if (stored.equals(given)) return true;
        for (String alg : new String[]{"MD5", "SHA-1", "SHA-256"}) {
            String hex = digest(alg, stored);
            if (hex.equalsIgnoreCase(given)) return true;
        }
        return Base64.getEncoder().encodeToString(stored.getBytes(StandardCharsets.UTF_8)).equals(given);
    }

    private static String md5(String s) {
        return digest("MD5", s);
    }

    private static String digest(String alg, String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance(alg).digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** New tokens for uid; the user's earlier access tokens are revoked. */
    private JsonObject tokens(long uid) {
        accessTokens.entrySet().removeIf(e -> {
            if (e.getValue()[0] != uid) return false;
            revokedTokens.add(e.getKey());
            return true;
        });
        String access = UUID.randomUUID().toString().replace("-", "");
        String refresh = UUID.randomUUID().toString().replace("-", "");
        long expires = System.currentTimeMillis() + 2 * HOUR;
        accessTokens.put(access, new long[]{uid, expires});
        refreshTokens.put(refresh, uid);
        JsonObject o = new JsonObject();
        o.addProperty("access_token", access);
        o.addProperty("expires_in", utc(expires));
        o.addProperty("refresh_token", refresh);
        return o;
    }

    /** The stand-in "sends" the seed's fixed code (printed to stdout) and remembers it for the phone. */
    private String sendCode(String phone) {
        if (phone == null || !phone.matches("\\d{11}")) throw fail("手机号格式不正确");
        String code = st.text("vcode") == null ? "123456" : st.text("vcode");
        vcodes.put(phone, code);
        System.out.println("[heard stand-in] SMS code for " + phone + ": " + code);
        return "验证码已发送";
    }

    private void checkCode(String phone, String code, boolean consume) {
        String sent = phone == null ? null : vcodes.get(phone);
        if (sent == null || !sent.equals(code)) throw fail("验证码错误");
        if (consume) vcodes.remove(phone);
    }

    private JsonObject register(String phone, String password, String code) {
        if (userByPhone(phone) != null) throw fail("该手机号已注册");
        if (password == null) throw fail("密码不能为空");
        checkCode(phone, code, true);
        JsonObject u = new JsonObject();
        long id = st.nextId("users", "user_id");
        u.addProperty("user_id", id);
        u.addProperty("id", id);
        u.addProperty("phone", phone);
        u.addProperty("password", password);
        u.addProperty("username", "用户" + phone.substring(phone.length() - 4));
        u.addProperty("head_pic", base + "img/user" + id + ".png");
        u.addProperty("coin", 0);
        u.addProperty("vitality", 0);
        u.addProperty("createtime", 0);
        u.add("tags", new JsonArray());
        st.add("users", u);
        lastLogin = id;
        return u;
    }

    private void resetPassword(String phone, String password, String code) {
        JsonObject u = userByPhone(phone);
        if (u == null) throw fail("该手机号未注册");
        if (password == null) throw fail("密码不能为空");
        checkCode(phone, code, true);
        u.addProperty("password", password);
    }

    private JsonObject blogUser(JsonObject u) {
        return pick(u, "id", "username", "phone", "activecode", "createtime", "coin", "vitality", "alipayacount",
                "alipayname", "qq", "email", "address", "bankcardname", "bankcardno", "bankinit");
    }

    private JsonObject portrait(JsonObject u) {
        Long uid = n(u, "user_id");
        JsonObject out = pick(u, "user_id", "username", "phone", "sex", "birthday", "head_pic", "area_id", "area_name");
        JsonArray orgs = new JsonArray();
        for (JsonObject m : st.where("members", m -> uid.equals(n(m, "user_id")))) {
            JsonObject org = st.find("orgs", "id", n(m, "org_id"));
            if (org == null) continue;
            JsonObject o = new JsonObject();
            o.addProperty("org_id", n(org, "id"));
            o.addProperty("org_name", s(org, "org_name"));
            o.addProperty("role_id", s(m, "role_id"));
            o.addProperty("admin_flag", n(m, "admin_flag", 0));
            JsonArray depts = new JsonArray();
            for (JsonObject d : st.where("depts", d -> n(org, "id").equals(n(d, "org_id")))) {
                if (deptUser(n(org, "id"), uid, n(d, "id")) == null) continue;
                JsonObject dj = pick(d, "id", "org_id", "group_name");
                dj.addProperty("dept_name", s(d, "group_name"));
                depts.add(dj);
            }
            o.add("depts", depts);
            JsonArray devices = new JsonArray();
            for (JsonObject d : st.where("devices", d -> n(org, "id").equals(n(d, "org_id")))) devices.add(deviceOut(d, uid));
            o.add("devices", devices);
            orgs.add(o);
        }
        out.add("orgs", orgs);
        return out;
    }

    private List<JsonObject> userTags(JsonObject u) {
        List<JsonObject> out = new ArrayList<>();
        if (u.has("tags")) {
            for (JsonElement id : u.getAsJsonArray("tags")) {
                JsonObject t = st.find("topics", "id", id.getAsString());
                if (t != null) out.add(t);
            }
        }
        return out;
    }

    private void trade(Long uid, String type, long coin, String des) {
        JsonObject t = new JsonObject();
        t.addProperty("id", st.nextId("trades", "id"));
        t.addProperty("user", uid);
        t.addProperty("type", type);
        t.addProperty("coin", coin);
        t.addProperty("des", des);
        t.addProperty("createtime", System.currentTimeMillis());
        st.add("trades", t);
    }

    // =================================================================== helpers: missions

    private JsonObject requireMission(Long id) {
        JsonObject m = st.find("missions", "id", id);
        if (id == null || id == 0 || m == null) throw fail("获取任务信息失败");
        return m;
    }

    private JsonObject userMission(Long uid, Long missionId) {
        for (JsonObject um : st.where("user_missions", null)) {
            if (eqNum(uid, n(um, "user_id")) && eqNum(missionId, n(um, "missionid"))) return um;
        }
        return null;
    }

    /** The mission as seen by user uid: status 0 free, 1 taken, 2 submitted, 3 rejected, 4 done. */
    private JsonObject mission(JsonObject m, Long uid) {
        JsonObject o = m.deepCopy();
        JsonObject um = uid == null ? null : userMission(uid, n(m, "id"));
        o.addProperty("status", um == null ? 0 : n(um, "status", 0));
        if (um != null) {
            if (um.has("submitdes")) o.addProperty("submitdes", s(um, "submitdes"));
            if (um.has("section")) o.addProperty("section", s(um, "section"));
            if (um.has("url")) o.addProperty("submiturl", s(um, "url"));
        }
        return o;
    }

    private static boolean matchPlatform(String platform, String client) {
        return platform == null || platform.isEmpty() || "ALL".equalsIgnoreCase(platform) || platform.equalsIgnoreCase(client);
    }

    // =================================================================== helpers: organisations

    private JsonObject requireOrg(Long id) {
        JsonObject o = st.find("orgs", "id", id);
        if (o == null) throw fail("单位不存在");
        return o;
    }

    private Long requireOrgId(Long id) {
        return n(requireOrg(id), "id");
    }

    private JsonObject orgInfo(JsonObject org) {
        JsonObject o = pick(org, "id", "org_name", "org_logo", "area_id", "area_name", "address", "industry", "tel",
                "email", "org_admin_id");
        o.addProperty("qrcode", qr("ORG", s(org, "id")));
        o.addProperty("user_count", st.where("members", m -> n(org, "id").equals(n(m, "org_id"))).size());
        return o;
    }

    private JsonObject member(Long org, Long uid) {
        for (JsonObject m : st.where("members", null)) {
            if (eqNum(org, n(m, "org_id")) && eqNum(uid, n(m, "user_id"))) return m;
        }
        return null;
    }

    private boolean isAdmin(Long org, Long uid) {
        JsonObject m = member(org, uid);
        return m != null && n(m, "admin_flag", 0) == 1;
    }

    private void addMember(Long org, Long uid, String role, int admin) {
        JsonObject m = new JsonObject();
        m.addProperty("id", st.nextId("members", "id"));
        m.addProperty("org_id", org);
        m.addProperty("user_id", uid);
        m.addProperty("role_id", role);
        m.addProperty("admin_flag", admin);
        st.add("members", m);
    }

    /** The user's department membership in org (in dept when given), or null. */
    private JsonObject deptUser(Long org, Long uid, Long dept) {
        for (JsonObject du : st.where("dept_users", du -> eqNum(uid, n(du, "user_id"))
                && (dept == null || eqNum(dept, n(du, "group_id"))))) {
            JsonObject d = st.find("depts", "id", n(du, "group_id"));
            if (d != null && eqNum(org, n(d, "org_id"))) return du;
        }
        return null;
    }

    private JsonObject orgStructure(Long org, Long parent, int start, int limit) {
        long p = parent == null ? 0 : parent;
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject d : st.where("depts", d -> org.equals(n(d, "org_id")) && p == n(d, "parent_id", 0))) {
            JsonObject o = pick(d, "id", "group_name", "parent_id", "org_id");
            JsonArray users = new JsonArray();
            for (JsonObject du : st.where("dept_users", du -> n(d, "id").equals(n(du, "group_id")))) {
                JsonObject u = st.find("users", "user_id", n(du, "user_id"));
                if (u == null) continue;
                JsonObject uo = pick(u, "user_id", "username", "head_pic");
                uo.addProperty("id", n(du, "id"));
                uo.addProperty("auth_type", isAdmin(org, n(u, "user_id")) ? "ADMIN" : "NONE");
                users.add(uo);
            }
            o.addProperty("user_count", users.size());
            o.add("users", users);
            items.add(o);
        }
        JsonObject out = pageBean(items, start, limit);
        List<JsonObject> members = st.where("members", m -> org.equals(n(m, "org_id")));
        int ungrouped = 0;
        for (JsonObject m : members) if (deptUser(org, n(m, "user_id"), null) == null) ungrouped++;
        // the app shows org_user_total + no_groupuser_total as the organisation's head count
        out.addProperty("org_user_total", members.size() - ungrouped);
        out.addProperty("no_groupuser_total", ungrouped);
        out.addProperty("ver", String.valueOf(st.list("depts").size() + st.list("dept_users").size()));
        return out;
    }

    private void moveMember(Long oldGroup, Long newGroup, Long uid) {
        JsonObject target = st.find("depts", "id", newGroup);
        if (target == null) throw fail("部门不存在");
        requireUser(uid);
        st.removeIf("dept_users", du -> eqNum(uid, n(du, "user_id")) && oldGroup != null && eqNum(oldGroup, n(du, "group_id")));
        if (deptUser(n(target, "org_id"), uid, newGroup) == null) {
            JsonObject du = new JsonObject();
            du.addProperty("id", st.nextId("dept_users", "id"));
            du.addProperty("group_id", newGroup);
            du.addProperty("user_id", uid);
            st.add("dept_users", du);
        }
    }

    private boolean knownIndustry(String industry) {
        if (industry == null) return false;
        for (JsonElement e : st.obj("dicts").has("industrys") ? st.obj("dicts").getAsJsonArray("industrys") : new JsonArray()) {
            if (industry.equals(s(e.getAsJsonObject(), "value"))) return true;
        }
        return false;
    }

    private static String qr(String type, String data) {
        return QR_PREFIX + Base64.getEncoder().encodeToString((type + "." + data).getBytes(StandardCharsets.UTF_8));
    }

    // =================================================================== helpers: devices

    /** The device with the auth_type user uid holds on it: ADMIN (org admin), a grant, or NONE. */
    private JsonObject deviceOut(JsonObject d, Long uid) {
        JsonObject o = d.deepCopy();
        String auth = "NONE";
        if (isAdmin(n(d, "org_id"), uid)) {
            auth = "ADMIN";
        } else {
            for (JsonObject g : st.where("grants", g -> eqNum(n(d, "id"), n(g, "device_id")) && eqNum(uid, n(g, "user_id")))) {
                if (rank(s(g, "grant_type")) > rank(auth)) auth = s(g, "grant_type");
            }
        }
        o.addProperty("auth_type", auth);
        return o;
    }

    private static int rank(String grant) {
        return "ADMIN".equals(grant) ? 2 : "TASK".equals(grant) ? 1 : 0;
    }

    // =================================================================== helpers: resources

    private JsonObject findRes(String id) {
        if (id == null) return null;
        JsonObject r = st.find("resources", "res_id", id);
        return r != null ? r : st.find("org_files", "res_id", id);
    }

    private JsonObject collect(Long uid, String type, String dataId) {
        for (JsonObject c : st.where("collects", null)) {
            if (eqNum(uid, n(c, "user_id")) && type.equals(s(c, "coll_type")) && dataId.equals(s(c, "data_id"))) return c;
        }
        return null;
    }

    /** The resource with coll_state/collect_id for user uid. */
    private JsonObject resOut(JsonObject res, Long uid) {
        JsonObject o = res.deepCopy();
        JsonObject c = uid == null ? null : collect(uid, "R", s(res, "res_id"));
        o.addProperty("coll_state", c == null ? 0 : 1);
        o.addProperty("collect_id", c == null ? null : s(c, "id"));
        if (!o.has("title")) o.addProperty("title", s(res, "name"));
        if (!o.has("id")) o.addProperty("id", s(res, "res_id"));
        return o;
    }

    private JsonObject channel(JsonObject c) {
        JsonObject o = c.deepCopy();
        o.addProperty("res_count", st.where("resources", r -> s(c, "id").equals(s(r, "channel_id"))).size());
        return o;
    }

    private static void sortRes(List<JsonObject> list, int sort) {
        if (sort == 1) list.sort(Comparator.comparing((JsonObject o) -> -n(o, "play_times", 0)));
        if (sort == 2) list.sort(Comparator.comparing((JsonObject o) -> -n(o, "duration", 0)));
    }

    private boolean matchClassify(String value, String query) {
        if (query == null) return true;
        if (query.equals(value)) return true;
        JsonObject c = st.find("classifies", "id", value);
        return c != null && query.equals(s(c, "classify_name"));
    }

    private boolean matchTopic(String value, String query) {
        if (query == null) return true;
        if (value == null) return false;
        if (value.equals(query)) return true;
        // a parent topic also matches the resources of its child topics
        JsonObject t = st.find("topics", "topic_name", value);
        JsonObject parent = t == null ? null : st.find("topics", "id", s(t, "parent_id"));
        return parent != null && (query.equals(s(parent, "topic_name")) || query.equals(s(parent, "id")))
                || t != null && query.equals(s(t, "id"));
    }

    private boolean parentNamed(JsonObject topic, String name) {
        JsonObject parent = st.find("topics", "id", s(topic, "parent_id"));
        return parent != null && name.equals(s(parent, "topic_name"));
    }

    // =================================================================== helpers: generic

    private static boolean like(String value, String query) {
        return query == null || (value != null && value.toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT)));
    }

    private static boolean eqNum(Long a, Long b) {
        return a != null && a.equals(b);
    }

    /** "3,7" → {3, 7}. */
    private static Set<Long> ids(String csv) {
        Set<Long> out = new HashSet<>();
        if (csv == null) return out;
        for (String p : csv.split("[,\\s]+")) {
            try {
                if (!p.isEmpty()) out.add((long) Double.parseDouble(p));
            } catch (NumberFormatException ignored) {
                // skipped
            }
        }
        return out;
    }

    private static <T> List<T> slice(List<T> all, int start, int limit) {
        int from = Math.min(Math.max(start, 0), all.size());
        int to = limit <= 0 ? all.size() : Math.min(all.size(), from + limit);
        return new ArrayList<>(all.subList(from, to));
    }

    /** {items, start, limit, total}: start is an offset; limit 0 means all. */
    private static JsonObject pageBean(List<JsonObject> all, int start, int limit) {
        JsonObject o = new JsonObject();
        o.add("items", HeardServer.GSON.toJsonTree(slice(all, start, limit)));
        o.addProperty("start", start);
        o.addProperty("limit", limit);
        o.addProperty("total", all.size());
        return o;
    }

    /** A plain list page by page number: pages 0 and 1 are both the first page. */
    private static List<JsonObject> pageByNumber(List<JsonObject> all, int page, int length) {
        return slice(all, Math.max(page - 1, 0) * Math.max(length, 0), length);
    }

    /** Compares dotted versions, ignoring any non-digit prefix such as "release". */
    private static int compareVersion(String a, String b) {
        String[] x = (a == null ? "0" : a.replaceAll("^[^0-9]*", "")).split("\\.");
        String[] y = (b == null ? "0" : b.replaceAll("^[^0-9]*", "")).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && x[i].matches("\\d+") ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length && y[i].matches("\\d+") ? Integer.parseInt(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static String utc(long ms) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(ms));
    }
}
