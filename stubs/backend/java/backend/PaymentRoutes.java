// Part of the replacement backend: payment sessions for any order, by order number (api.md §6),
// and the pay gateways the app's pay SDK posts to (api.md §9). The area that makes an order adds
// it with addOrder; getAdvanceOrderRequest opens a payment session (prePayId) for it, or hands on
// the live one. Billing: the gateways answer the channel's pay data (an Alipay order or a WeChat
// app-pay request), and the Alipay and WeChat stand-ins turn it down, so nothing here ever
// pays. Only test code sets a session paid (Session.paid); the order's area then takes it as paid
// (Order.onPaid) on the next payment call or sync.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

public class PaymentRoutes {
    /** The pay SDK's operation types: the app-pay one goes to cashier/gateway/execute, the other one's form to baseUrl. */
    static final String OPERATION_TYPE = "eigpay.esp.app.pay", FORM_OPERATION_TYPE = "eigpay.esp.paytrans.pay";
    static final String GATEWAY = "silverw/appPayCenter";
    private static final String SIGN_KEY = "epv-pay-stand-in";

    /** An order that can be paid; info holds what other areas may show of it (e.g. its car model). */
    public static class Order {
        public String orderNo;
        public Store.User owner;
        public double amount;
        public String kind;
        public Map<String, Object> info = new LinkedHashMap<>();
        public boolean paid;
        /** The owning area's change once the order is paid. */
        public Runnable onPaid = () -> { };
        /** Whether the order may still be paid (e.g. a car order within its deposit window). */
        public BooleanSupplier open = () -> true;
        /** The owning area's change when its payment is cancelled (cancleOrderPay). */
        public Runnable onCancel = () -> { };
        /** Told the prePayId of each new payment session. */
        public Consumer<String> onSession = prePayId -> { };
    }

    /** One payment attempt. */
    public static class Session {
        public String prePayId;
        public String orderNo;
        /** Only a test sets this: the gateway, Alipay and WeChat never pay. */
        public boolean paid;
        public boolean cancelled;
    }

    public static class State {
        public final Map<String, Order> orders = new LinkedHashMap<>();
        public final Map<String, Session> sessions = new LinkedHashMap<>();
        /** The channel the cashier offers the app (requestData.bankId): ALIPAY or WECHAT. */
        public String bankId = "ALIPAY";
        int seq;
    }

    public static void addOrder(Backend b, Order order) {
        b.store.area(State.class).orders.put(order.orderNo, order);
    }

    /** Applies the sessions a test has set paid to their orders. */
    public static void sync(Backend b) {
        State state = b.store.area(State.class);
        for (Session session : state.sessions.values()) {
            Order order = state.orders.get(session.orderNo);
            if (session.paid && order != null && !order.paid) {
                order.paid = true;
                order.onPaid.run();
            }
        }
    }

    static void register(Backend b) {
        b.route("api/app/epv-payment/finance/pay/getAdvanceOrderRequest", r -> {
            State state = b.store.area(State.class);
            sync(b);
            Order order = owned(b, r, r.require("orderNo"));
            if (order.paid) {
                throw new Backend.ApiError(6202, "订单已支付");
            }
            if (!order.open.getAsBoolean()) {
                throw new Backend.ApiError(6203, "订单已失效");
            }
            String now = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
            Session session = live(state, order.orderNo);
            if (session == null) {
                session = new Session();
                session.prePayId = "PP" + now + String.format("%04d", ++state.seq);
                session.orderNo = order.orderNo;
                state.sessions.put(session.prePayId, session);
                order.onSession.accept(session.prePayId);
            }
            Map<String, Object> requestData = new LinkedHashMap<>();
            requestData.put("prePayId", session.prePayId);
            requestData.put("bankId", state.bankId);
            requestData.put("version", "1.5.0");
            requestData.put("bizTime", now);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("appId", "EPV");
            // The boutique screens send it on through BoutiqueOrderNoBean, which keeps no bankId: the form gateway.
            data.put("operationType", "boutique".equals(order.kind) ? FORM_OPERATION_TYPE : OPERATION_TYPE);
            data.put("baseUrl", BoutiqueRoutes.base(r) + GATEWAY);
            data.put("sign", digest("MD5", new TreeMap<>(requestData) + SIGN_KEY));
            data.put("requestData", requestData);
            return data;
        });
        // Read raw by the boutique screens: always code 0 with the text in data.
        b.route("api/app/epv-payment/finance/pay/getPayResult", r -> {
            State state = b.store.area(State.class);
            sync(b);
            Session session = state.sessions.get(r.param("prePayId"));
            Order order = session == null ? null : state.orders.get(session.orderNo);
            if (order == null || !order.orderNo.equals(r.param("orderNo")) || !order.owner.id.equals(r.user.id)) {
                return "处理失败";
            }
            return session.paid ? "处理成功" : session.cancelled ? "处理失败" : "处理中";
        });
        b.route("api/app/epv-payment/finance/pay/effectivityPrePayId", r -> {
            State state = b.store.area(State.class);
            sync(b);
            Session session = state.sessions.get(r.require("prePayId"));
            if (session == null || !session.orderNo.equals(r.require("orderNo"))) {
                throw new Backend.ApiError(4004, "支付单不存在");
            }
            Order order = owned(b, r, session.orderNo);
            return !session.cancelled && !order.paid && order.open.getAsBoolean();
        });
        // Cancels the order's payment and the order (a car order becomes void, a boutique order cancelled).
        b.route("api/app/epv-payment/finance/pay/cancleOrderPay", r -> {
            State state = b.store.area(State.class);
            sync(b);
            Order order = owned(b, r, r.require("orderNo"));
            if (order.paid) {
                throw new Backend.ApiError(6202, "订单已支付，不能取消");
            }
            for (Session session : state.sessions.values()) {
                if (session.orderNo.equals(order.orderNo)) {
                    session.cancelled = true;
                }
            }
            order.onCancel.run();
            return true;
        });
        // The gateway (the SDK posts JSON to the host of baseUrl; no app token): it answers the
        // channel's pay data, which the Alipay or WeChat stand-in then turns down (billing).
        b.openRoute("cashier/gateway/execute", r -> gateway(b, r));
        // The gateway: the SDK's form (appId, operationType, sign, requestData) gives the Alipay
        // order for the session; an unknown or settled session is refused (the SDK reports failure).
        b.openRoute(GATEWAY, r -> {
            State state = b.store.area(State.class);
            JsonObject requestData = JsonParser.parseString(r.require("requestData")).getAsJsonObject();
            Session session = state.sessions.get(requestData.get("prePayId").getAsString());
            Order order = session == null ? null : state.orders.get(session.orderNo);
            if (order == null || session.cancelled || order.paid) {
                throw new Backend.ApiError(500, "支付单无效");
            }
            JsonObject biz = new JsonObject();
            biz.addProperty("out_trade_no", session.prePayId);
            biz.addProperty("total_amount", String.format(Locale.ROOT, "%.2f", order.amount));
            biz.addProperty("subject", order.kind + " " + order.orderNo);
            JsonObject para = new JsonObject();
            para.addProperty("app_id", r.require("appId"));
            para.addProperty("method", "alipay.trade.app.pay");
            para.addProperty("charset", "utf-8");
            para.addProperty("biz_content", biz.toString());
            para.addProperty("sign", Integer.toHexString(biz.toString().hashCode()));
            JsonObject result = new JsonObject();
            result.add("tunnelReqPara", para);
            JsonObject body = new JsonObject();
            body.add("result", result);
            return new Backend.Page("application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
        });
    }

    private static Order owned(Backend b, Backend.Request r, String orderNo) throws Backend.ApiError {
        Order order = b.store.area(State.class).orders.get(orderNo);
        if (order == null || !order.owner.id.equals(r.user.id)) {
            throw new Backend.ApiError(4004, "订单不存在");
        }
        return order;
    }

    private static Session live(State state, String orderNo) {
        Session found = null;
        for (Session session : state.sessions.values()) {
            if (session.orderNo.equals(orderNo) && !session.cancelled) {
                found = session;
            }
        }
        return found;
    }

    /** The gateway's answer for a session: Alipay's order string or WeChat's app-pay request. */
    private static Object gateway(Backend b, Backend.Request r) throws Backend.ApiError {
        if (!"backstagePay".equals(r.param("operationType"))) {
            throw new Backend.ApiError(500, "不支持的操作");
        }
        State state = b.store.area(State.class);
        JsonObject request = JsonParser.parseString(r.require("requestData")).getAsJsonObject();
        Session session = state.sessions.get(request.get("prePayId").getAsString());
        Order order = session == null ? null : state.orders.get(session.orderNo);
        if (order == null || session.cancelled || order.paid || !order.open.getAsBoolean()) {
            throw new Backend.ApiError(6203, "支付单已失效");
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        JsonObject result = new JsonObject();
        if ("WECHAT".equalsIgnoreCase(request.get("bankId").getAsString())) {
            TreeMap<String, String> pay = new TreeMap<>();
            pay.put("appid", "wx0000000000000000");
            pay.put("partnerid", "1900000109");
            pay.put("prepayid", "wx" + session.prePayId);
            pay.put("package", "Sign=WXPay");
            pay.put("noncestr", digest("MD5", session.prePayId + time).substring(0, 16));
            pay.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            pay.put("sign", digest("MD5", pay + SIGN_KEY).toUpperCase());
            result.addProperty("payTp", "96");
            result.addProperty("payBankId", "WECHAT");
            result.addProperty("payInfo", new Gson().toJson(pay));
        } else {
            JsonObject biz = new JsonObject();
            biz.addProperty("out_trade_no", session.prePayId);
            biz.addProperty("total_amount", String.format(Locale.ROOT, "%.2f", order.amount));
            biz.addProperty("subject", order.kind + "-" + order.orderNo);
            biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
            biz.addProperty("timeout_express", "15m");
            TreeMap<String, String> params = new TreeMap<>();
            params.put("alipay_sdk", "alipay-sdk-java-4.38.0.ALL");
            params.put("app_id", "2021000000000000");
            params.put("biz_content", biz.toString());
            params.put("charset", "utf-8");
            params.put("format", "json");
            params.put("method", "alipay.trade.app.pay");
            params.put("notify_url", b.url() + "cashier/notify");
            params.put("sign_type", "RSA2");
            params.put("timestamp", time);
            params.put("version", "1.0");
            StringBuilder payInfo = new StringBuilder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                payInfo.append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8)).append('&');
            }
            String sign = Base64.getEncoder().encodeToString(digest("SHA-256", payInfo + SIGN_KEY).getBytes(StandardCharsets.UTF_8));
            payInfo.append("sign=").append(URLEncoder.encode(sign, StandardCharsets.UTF_8));
            result.addProperty("payBankId", "ALIPAY");
            result.addProperty("payInfo", payInfo.toString());
            result.addProperty("judgment_constants", "02");
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("result", result.toString());
        return new Backend.Page("application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    static String digest(String algorithm, String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte x : MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", x & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
