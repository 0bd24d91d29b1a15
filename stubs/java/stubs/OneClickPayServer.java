/*
 * Stand-in for the one-click pay server and the card payment server behind it (billing services,
 * not rebuilt): a small HTTP server on the loopback that speaks the SDK's one-click JSON protocol
 * with real state in memory. It creates orders from the pay order string, reads a card number's
 * bank and type from the table below, sends SMS codes into an outbox that a test reads as the
 * phone would, checks them, and charges cards. Cards start unpaid (balance 0); only a test's own
 * call (fundCard) gives one a balance. Tests and the start command run it; nothing else does.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class OneClickPayServer {
    /** Card number prefix, bank, card type ("1" debit, "2" credit). */
    private static final String[][] BANKS = {
        {"622202", "工商银行", "1"}, {"621700", "建设银行", "1"},
        {"622575", "招商银行", "2"}, {"625907", "中国银行", "2"}};
    private static final String[] DEBIT_FIELDS = {"UserName", "CDTType", "CDTNum", "PhoneNum", "CardPwd"};
    private static final String[] CREDIT_FIELDS = {"CVN2", "TimeAvailable", "PhoneNum", "SmsCheckCode"};
    private static final SecureRandom RANDOM = new SecureRandom();

    static final class Order {
        String id;
        int amount;
        String goods;
        String state = "unpaid";
        String cardNo;
        String phone;
        String smsCode;
        String sign;
    }

    private final HttpServer server;
    private final Map<String, Order> orders = new HashMap<>();
    private final Map<String, Integer> balances = new HashMap<>();
    private final Set<String> verifiedCards = new HashSet<>();
    private final Map<String, String> outbox = new HashMap<>();

    public OneClickPayServer() throws java.io.IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/one_click_pay", this::serve);
    }

    /** Starts on a free loopback port and gives the URL the SDK is to use. */
    public String start() {
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/one_click_pay";
    }

    public void stop() {
        server.stop(0);
    }

    /** A test's own call: gives a card a balance in cents; cards start unpaid, at 0. */
    public synchronized void fundCard(String cardNo, int amount) {
        balances.merge(cardNo, amount, Integer::sum);
    }

    /** The last code sent to a phone, as the phone would receive it. */
    public synchronized String sentCode(String phone) {
        return outbox.get(phone);
    }

    public synchronized String state(String orderId) {
        return orders.get(orderId).state;
    }

    private void serve(HttpExchange exchange) throws java.io.IOException {
        JSONObject reply;
        try {
            reply = answer(new JSONObject(PassportServer.read(exchange.getRequestBody())));
        } catch (Exception e) {
            reply = error(9, "bad request");
        }
        byte[] out = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    synchronized JSONObject answer(JSONObject req) throws Exception {
        String action = req.getString("action");
        if (action.equals("order") || action.equals("end")) {
            Map<String, String> fields = new HashMap<>();
            for (String pair : req.optString("payorder").split("&")) {
                String[] kv = pair.split("=", 2);
                fields.put(kv[0], kv.length > 1 ? kv[1] : "");
            }
            String id = fields.get("exorderno");
            if (action.equals("end")) {
                if (id != null && orders.containsKey(id) && !orders.get(id).state.equals("paid")) {
                    orders.get(id).state = "cancelled";
                }
                return ok();
            }
            if (id == null || id.isEmpty() || !fields.getOrDefault("price", "").matches("\\d+")) {
                return error(1, "订单无效");
            }
            Order order = new Order();
            order.id = id;
            order.amount = Integer.parseInt(fields.get("price")) * Integer.parseInt(fields.getOrDefault("quantity", "1"));
            order.goods = fields.getOrDefault("waresid", "");
            orders.put(id, order);
            return ok().put("order", new JSONObject().put("orderId", id).put("amount", order.amount).put("goodsName", order.goods));
        }
        Order order = orders.get(req.optString(action.equals("zpay") ? "no_order" : "orderId"));
        if (order == null) {
            return error(2, "订单不存在");
        }
        switch (action) {
            case "card": {
                String[] bank = bank(req.getString("cardNo"));
                if (bank == null) {
                    return error(2, "暂不支持该银行卡");
                }
                return ok().put("bankName", bank[1]).put("cardType", bank[2]).put("payChannelType", 1)
                        .put("requiredFields", new JSONArray(bank[2].equals("1") ? DEBIT_FIELDS : CREDIT_FIELDS));
            }
            case "sms": {
                String phone = req.optString("phone", order.phone);
                if (phone == null || phone.isEmpty()) {
                    return error(2, "没有手机号");
                }
                order.phone = phone;
                order.smsCode = String.format("%06d", RANDOM.nextInt(1000000));
                outbox.put(phone, order.smsCode);
                return ok().put("countdown", 60);
            }
            case "bind":
                return bind(order, req.getString("cardNo"), req.getJSONObject("params"));
            case "zpay":
                if (order.sign == null || !order.sign.equals(req.optString("sign"))) {
                    return error(2, "签名错误");
                }
                return ok().put("status", verifiedCards.contains(order.cardNo) ? "1" : "0")
                        .put("orderId", order.id).put("phone", order.phone);
            case "confirm": {
                if (order.sign == null) {
                    return error(2, "订单未绑卡");
                }
                if (!verifiedCards.contains(order.cardNo)
                        && (order.smsCode == null || !order.smsCode.equals(req.optString("code")))) {
                    return error(3, "验证码错误");
                }
                verifiedCards.add(order.cardNo);
                int balance = balances.getOrDefault(order.cardNo, 0);
                if (balance < order.amount) {
                    order.state = "failed";
                    return error(4, "余额不足");
                }
                balances.put(order.cardNo, balance - order.amount);
                order.state = "paid";
                return ok().put("state", order.state);
            }
            case "query":
                return ok().put("state", order.state);
            default:
                return error(9, "unknown action");
        }
    }

    /** Checks the card details that the card's type requires and hands out the signed pay order. */
    private JSONObject bind(Order order, String cardNo, JSONObject params) throws Exception {
        String[] bank = bank(cardNo);
        if (bank == null) {
            return error(2, "暂不支持该银行卡");
        }
        for (String field : bank[2].equals("1") ? DEBIT_FIELDS : CREDIT_FIELDS) {
            if (params.optString(field).isEmpty()) {
                return error(2, "缺少" + field);
            }
        }
        if (params.has("TimeAvailable") && !params.getString("TimeAvailable").matches("(0[1-9]|1[0-2])\\d\\d")) {
            return error(2, "有效期错误");
        }
        if (params.has("SmsCheckCode")) {
            if (!params.getString("SmsCheckCode").equals(order.smsCode)) {
                return error(3, "验证码错误");
            }
            verifiedCards.add(cardNo);
        }
        if (params.has("CardPwd") && !NativeCrypto.open(params.getString("CardPwd"), NativeCrypto.KEYBOARD_KEY).matches("\\d{6}")) {
            return error(2, "密码错误");
        }
        order.cardNo = cardNo;
        order.phone = params.getString("PhoneNum");
        order.sign = UUID.randomUUID().toString();
        return ok().put("payOrder", new JSONObject().put("oid_partner", "fentenix").put("no_order", order.id)
                .put("money_order", String.valueOf(order.amount)).put("name_goods", order.goods)
                .put("sign_type", "MD5").put("sign", order.sign));
    }

    private static String[] bank(String cardNo) {
        for (String[] bank : BANKS) {
            if (cardNo.startsWith(bank[0])) {
                return bank;
            }
        }
        return null;
    }

    private static JSONObject ok() throws Exception {
        return new JSONObject().put("code", 0);
    }

    private static JSONObject error(int code, String msg) {
        try {
            return new JSONObject().put("code", code).put("msg", msg);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
