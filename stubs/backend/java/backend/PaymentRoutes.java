// Part of the replacement backend: payments, keyed by order number and payment session (prePayId)
// (api.md §6, §9). The areas that make orders register them here (addOrder); the pay request
// sends the pay SDK to this server's stand-in of the gateway (cashier/gateway/execute), which
// hands on an Alipay order that the Alipay stand-in answers "cancelled". Billing: nothing here
// ever pays; only a test may set a session paid (State.setPaid).
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class PaymentRoutes {
    static final String PROCESSING = "处理中", PAID = "处理成功";

    /** An order that can be paid: its owner, the amount due and what its area does once paid. */
    public static class Payable {
        final String orderNo;
        final String userId;
        final double amount;
        final Runnable onPaid;
        boolean paid;

        public Payable(String orderNo, String userId, double amount, Runnable onPaid) {
            this.orderNo = orderNo;
            this.userId = userId;
            this.amount = amount;
            this.onPaid = onPaid;
        }

        public boolean isPaid() {
            return paid;
        }
    }

    /** One payment attempt of an order. */
    public static class Session {
        public final String prePayId;
        public final String orderNo;
        public String state = PROCESSING;

        Session(String prePayId, String orderNo) {
            this.prePayId = prePayId;
            this.orderNo = orderNo;
        }
    }

    public static class State {
        public final Map<String, Payable> orders = new HashMap<>();
        public final Map<String, Session> sessions = new LinkedHashMap<>();
        int nextSession = 1;

        public void addOrder(Payable payable) {
            orders.put(payable.orderNo, payable);
        }

        /** The latest payment session of an order, or null. */
        public Session sessionOf(String orderNo) {
            Session last = null;
            for (Session s : sessions.values()) {
                last = s.orderNo.equals(orderNo) ? s : last;
            }
            return last;
        }

        /** For tests only (billing never pays): the session is paid, and so is its order. */
        public void setPaid(String prePayId) {
            Session session = sessions.get(prePayId);
            session.state = PAID;
            Payable order = orders.get(session.orderNo);
            order.paid = true;
            if (order.onPaid != null) {
                order.onPaid.run();
            }
        }
    }

    static void register(Backend b) {
        b.route("api/app/epv-payment/finance/pay/getAdvanceOrderRequest", r -> {
            State state = b.store.area(State.class);
            Payable order = state.orders.get(r.require("orderNo"));
            if (order == null || !order.userId.equals(r.user.id)) {
                throw new Backend.ApiError(500, "订单不存在");
            }
            if (order.paid) {
                throw new Backend.ApiError(500, "订单已支付");
            }
            Session session = new Session(String.format("PP%08d", state.nextSession++), order.orderNo);
            state.sessions.put(session.prePayId, session);
            Map<String, Object> requestData = new LinkedHashMap<>();
            requestData.put("prePayId", session.prePayId);
            requestData.put("bankId", "ALIPAY");
            requestData.put("version", "1.5.0");
            requestData.put("bizTime", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("operationType", "eigpay.esp.app.pay");
            data.put("baseUrl", "http://" + r.headers.get("host") + "/");
            data.put("appId", "epvuser");
            data.put("sign", sign(session.prePayId + order.orderNo));
            data.put("requestData", requestData);
            return data;
        });
        b.route("api/app/epv-payment/finance/pay/getPayResult", r -> {
            Session session = b.store.area(State.class).sessions.get(r.require("prePayId"));
            if (session == null || !session.orderNo.equals(r.require("orderNo"))) {
                throw new Backend.ApiError(500, "支付单不存在");
            }
            return session.state;
        });
        // The gateway's "backstagePay": {appId, operationType, requestData:"{prePayId, bankId}"}
        // answers HTTP 200 {"result":"<json>"} with the Alipay order for the session.
        b.openRoute("cashier/gateway/execute", r -> {
            JsonObject requestData = JsonParser.parseString(r.require("requestData")).getAsJsonObject();
            Session session = b.store.area(State.class).sessions.get(requestData.get("prePayId").getAsString());
            if (session == null || !PROCESSING.equals(session.state)) {
                throw new Backend.ApiError(500, "支付单不可支付");
            }
            Payable order = b.store.area(State.class).orders.get(session.orderNo);
            String bizContent = String.format("{\"out_trade_no\":\"%s\",\"total_amount\":\"%.2f\",\"subject\":\"%s\"}",
                    session.prePayId, order.amount, order.orderNo);
            String payInfo = "alipay_sdk=alipay-sdk-java-4.38.0&app_id=" + r.param("appId")
                    + "&biz_content=" + bizContent + "&method=alipay.trade.app.pay&sign=" + sign(bizContent);
            JsonObject result = new JsonObject();
            result.addProperty("payBankId", requestData.get("bankId").getAsString());
            result.addProperty("payInfo", payInfo);
            result.addProperty("judgment_constants", "02");
            JsonObject body = new JsonObject();
            body.addProperty("result", result.toString());
            return new Backend.Page("application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
        });
    }

    private static String sign(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(("epvuser-pay:" + text).getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte x : digest) {
            hex.append(String.format("%02x", x));
        }
        return hex.toString();
    }
}
