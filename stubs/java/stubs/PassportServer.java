/*
 * Stand-in for the passport server (a sign-in service, not rebuilt): a small HTTP server on the
 * loopback that speaks the SDK's JSON protocol with real state in memory (devices and their
 * keys, sessions, users with passwords and dcs). Keys and signatures go through NativeCrypto, the
 * same scheme as the native stand-ins. Tests and the start command run it; nothing else does.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Serves each request to /passport on a loopback port: it reads a JSON body with a CommandID and a
 * Body-Sign header, and answers with JSON whose CommandID has 0x8000 set, signed as the MD5 of
 * key, body and key. Command 769 stores a device's two keys; command 1 checks against them and, on
 * a match, opens a session under a new token, keeping the random key from its Signature. Commands
 * 17, 273 and 19 are checked with the fixed key; any other needs a known token and its session's
 * key. answer shares the synchronized lock with the test helpers that fund, configure or revoke.
 */
public class PassportServer {
    public static final String PRE_GETTING_DATA_SIGN_KEY = "abcdefghijklmnopqrstuvwx";
    public static final int NACK = 32768;

    public static final class User {
        public long id;
        String name;
        String password;
        String dc;
        int balance;
    }

    static final class Session {
        String deviceId;
        String randomKey;
        User user;
    }

    private final HttpServer server;
    private final Map<String, String[]> deviceKeys = new ConcurrentHashMap<>();
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final Map<String, User> usersByName = new ConcurrentHashMap<>();
    private final Map<String, User> terminalUsers = new ConcurrentHashMap<>();
    private final Map<String, String[]> appKeys = new ConcurrentHashMap<>();
    private final Map<String, JSONObject> orders = new ConcurrentHashMap<>();
    private long nextUserId = 10001;
    private String configVersion = "1.0";
    private Map<String, String> config = new HashMap<>();

    public PassportServer() throws java.io.IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/passport", this::serve);
    }

    /** Starts on a free loopback port and gives the base URL the SDK is to use. */
    public String start() {
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** A new config version and map, as an operator would publish them. */
    public synchronized void setConfig(String version, Map<String, String> map) {
        configVersion = version;
        config = new HashMap<>(map);
    }

    /** A test's own call: gives an account a balance; accounts start unpaid, at 0. */
    public synchronized void fund(long userId, int amount) {
        for (User user : allUsers()) {
            if (user.id == userId) {
                user.balance += amount;
            }
        }
    }

    /** The app's signing key (Base64 of "private+modulus"), as its operator registers it. */
    public synchronized void registerApp(String appId, String appKey) {
        String[] parts = new String(java.util.Base64.getDecoder().decode(appKey), StandardCharsets.UTF_8).split("\\+");
        appKeys.put(appId, parts);
    }

    private java.util.List<User> allUsers() {
        java.util.List<User> all = new java.util.ArrayList<>(usersByName.values());
        all.addAll(terminalUsers.values());
        return all;
    }

    /** Forgets every issued dc, as when the server revokes them. */
    public synchronized void revokeDcs() {
        for (User user : usersByName.values()) {
            user.dc = null;
        }
    }

    public synchronized User user(String name) {
        return usersByName.get(name);
    }

    /** The account this server made for a device's silent login, or null. */
    public synchronized User terminalUser(String deviceId) {
        return terminalUsers.get(deviceId);
    }

    private void serve(HttpExchange exchange) throws java.io.IOException {
        String body = read(exchange.getRequestBody());
        String sign = exchange.getRequestHeaders().getFirst("Body-Sign");
        String[] reply;
        try {
            reply = answer(new JSONObject(body), body, sign);
        } catch (Exception e) {
            reply = new String[] { reply(0, 999, "bad request").toString(), "" };
        }
        byte[] out = reply[0].getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Body-Sign", md5(reply[1] + reply[0] + reply[1]));
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** The reply body and the key it is signed with. */
    synchronized String[] answer(JSONObject req, String body, String sign) throws Exception {
        int cmd = req.getInt("CommandID");
        if (cmd == 769) {
            if (!md5(body).equals(NativeCrypto.decInitMsg(sign, req.getInt("EncIndex")))) {
                return new String[] { reply(cmd, 995, "签名错误").toString(), "" };
            }
            String[] keys = { UUID.randomUUID().toString(), UUID.randomUUID().toString() };
            deviceKeys.put(req.getString("DeviceID"), keys);
            return new String[] { reply(cmd, 0, "").put("SdkKey", keys[0]).put("ServerKey", keys[1]).toString(), "" };
        }
        if (cmd == 1) {
            String[] keys = deviceKeys.get(req.optString("DeviceID"));
            if (keys == null || !md5(body).equals(NativeCrypto.decSignBegMsg(sign, keys[0], keys[1]))) {
                return new String[] { reply(NACK, NACK, "").toString(), "" };
            }
            Session session = new Session();
            session.deviceId = req.getString("DeviceID");
            session.randomKey = NativeCrypto.decSignBegMsg(req.getString("Signature"), keys[0], keys[1]);
            String token = UUID.randomUUID().toString();
            sessions.put(token, session);
            JSONObject r = reply(cmd, 0, "").put("TokenID", token).put("UserID", "0")
                    .put("ConfigVersion", configVersion);
            return new String[] { r.toString(), session.randomKey };
        }
        if (cmd == 17 || cmd == 273 || cmd == 19) {
            if (!md5(PRE_GETTING_DATA_SIGN_KEY + body + PRE_GETTING_DATA_SIGN_KEY).equals(sign)) {
                return new String[] { reply(cmd, 995, "签名错误").toString(), "" };
            }
            return new String[] { prefetched(cmd, req).toString(), PRE_GETTING_DATA_SIGN_KEY };
        }
        Session session = sessions.get(req.optString("TokenID"));
        if (session == null) {
            return new String[] { reply(NACK, NACK, "").toString(), "" };
        }
        String rk = session.randomKey;
        if (!md5(rk + body + rk).equals(sign)) {
            return new String[] { reply(cmd, 995, "签名错误").toString(), rk };
        }
        return new String[] { inSession(cmd, req, session).toString(), rk };
    }

    JSONObject prefetched(int cmd, JSONObject req) throws Exception {
        if (cmd == 17) {
            return reply(cmd, 0, "").put("ConfigVersion", configVersion).put("Config", new JSONObject(config));
        }
        if (cmd == 273) {
            String transId = UUID.randomUUID().toString();
            orders.put(transId, req);
            return reply(cmd, 0, "").put("TransID", transId).put("FinalPrice", req.getInt("Price"))
                    .put("WaresName", "商品" + req.getInt("WaresID")).put("ServicePhone", "400-800-0000");
        }
        return reply(cmd, 998, "unsupported command");
    }

    private JSONObject charge(JSONObject req, Session session) throws Exception {
        JSONObject order = orders.get(req.optString("TransID"));
        if (order == null || session.user == null) {
            return reply(8, 0, "").put("PayResult", 1002).put("ResultInfo", "订单不存在");
        }
        int price = order.getInt("Price");
        if (session.user.balance < price) {
            return reply(8, 0, "").put("PayResult", 1002).put("ResultInfo", "钱包余额不足，请选择其它支付方式");
        }
        session.user.balance -= price;
        orders.remove(req.getString("TransID"));
        String[] key = appKeys.get(order.optString("AppID"));
        String sign = key == null ? ""
                : NativeCrypto.encSignPay(order.getString("ExOrderNo") + "|" + req.getString("TransID"), key[0], key[1]);
        return reply(8, 0, "").put("PayResult", 1001).put("SignValue", sign).put("ResultInfo", "支付成功");
    }

    JSONObject inSession(int cmd, JSONObject req, Session session) throws Exception {
        switch (cmd) {
        case 2:
            sessions.values().remove(session);
            return reply(cmd, 0, "");
        case 5:
            return auth(req, session);
        case 6:
            return register(req, session);
        case 8:
            return charge(req, session);
        case 7: {
            JSONArray items = new JSONArray();
            items.put(new JSONObject().put("Question", "支付失败怎么办？").put("Answer", "请检查账户余额后重试。"));
            items.put(new JSONObject().put("Question", "如何注册账户？").put("Answer", "在登录界面点击注册。"));
            return reply(cmd, 0, "").put("FaqItems", items);
        }
        default:
            return reply(cmd, 998, "unsupported command");
        }
    }

    private JSONObject auth(JSONObject req, Session session) throws Exception {
        String rk = session.randomKey;
        int type = req.getInt("LoginType");
        User user;
        boolean issueDc = false;
        if (type == 4) {
            String dc = NativeCrypto.desDec(req.optString("UserName"), rk);
            user = null;
            for (User u : usersByName.values()) {
                if (u.dc != null && u.dc.equals(dc)) {
                    user = u;
                }
            }
            if (user == null) {
                return reply(5, 102, "登录凭证已失效，请重新登录");
            }
        } else {
            user = usersByName.get(req.optString("UserName"));
            if (user == null) {
                return reply(5, 100, "用户不存在");
            }
            if (type == 3) {
                if (!user.password.equals(NativeCrypto.desDec(req.optString("Password"), rk))) {
                    return reply(5, 101, "密码错误");
                }
                issueDc = true;
            }
        }
        session.user = user;
        JSONObject r = reply(5, 0, "").put("UserID", user.id).put("Balance", user.balance).put("UserName", user.name);
        if (issueDc) {
            user.dc = UUID.randomUUID().toString();
            r.put("EncryptedDc", NativeCrypto.desEnc(user.dc, rk));
        }
        return r;
    }

    private JSONObject register(JSONObject req, Session session) throws Exception {
        User user;
        if (req.getInt("RegisterType") == 0) {
            user = terminalUsers.get(session.deviceId);
            if (user == null) {
                user = newUser("");
                terminalUsers.put(session.deviceId, user);
            }
            session.user = user;
            return reply(6, 0, "").put("UserID", String.valueOf(user.id));
        }
        String name = req.optString("UserName");
        if (usersByName.containsKey(name)) {
            return reply(6, 103, "您提交的账户已经存在，请您注册新的用户");
        }
        user = newUser(name);
        user.password = NativeCrypto.desDec(req.optString("Password"), session.randomKey);
        user.dc = UUID.randomUUID().toString();
        usersByName.put(name, user);
        session.user = user;
        return reply(6, 0, "").put("UserID", String.valueOf(user.id))
                .put("EncryptedDc", NativeCrypto.desEnc(user.dc, session.randomKey));
    }

    private User newUser(String name) {
        User user = new User();
        user.id = nextUserId++;
        user.name = name;
        return user;
    }

    static JSONObject reply(int cmd, int retCode, String message) {
        try {
            return new JSONObject().put("CommandID", cmd | 0x8000).put("RetCode", retCode).put("ErrMsg", message);
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        for (int n; (n = in.read(chunk)) != -1;) {
            buf.write(chunk, 0, n);
        }
        return buf.toString("UTF-8");
    }
}
