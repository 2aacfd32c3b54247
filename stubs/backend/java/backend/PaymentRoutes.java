// Part of the replacement backend: payment sessions for any order, by order number (api.md §6),
// and the pay gateway the app's pay SDK posts to (api.md §9). The area that makes an order adds
// it with addOrder; getAdvanceOrderRequest opens a payment session (prePayId) for it.
// Billing: the gateway hands the SDK an Alipay order, and the Alipay stand-in answers cancelled,
// so nothing here ever pays. Only test code sets a session paid (Session.paid); getPayResult then
// answers "处理成功" and the order's area takes it as paid (Order.onPaid).
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class PaymentRoutes {
    /** The pay SDK's operation type whose form goes to baseUrl and whose answer goes to Alipay. */
    static final String OPERATION_TYPE = "eigpay.esp.paytrans.pay";
    static final String GATEWAY = "silverw/appPayCenter";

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
    }

    /** One payment attempt. */
    public static class Session {
        public String prePayId;
        public String orderNo;
        public boolean paid;
    }

    public static class State {
        public final Map<String, Order> orders = new LinkedHashMap<>();
        public final Map<String, Session> sessions = new LinkedHashMap<>();
        int seq;
    }

    public static void addOrder(Backend b, Order order) {
        b.store.area(State.class).orders.put(order.orderNo, order);
    }

    static void register(Backend b) {
        b.route("api/app/epv-payment/finance/pay/getAdvanceOrderRequest", r -> {
            State state = b.store.area(State.class);
            Order order = state.orders.get(r.require("orderNo"));
            if (order == null || order.owner != r.user) {
                throw new Backend.ApiError(500, "订单不存在");
            }
            if (order.paid) {
                throw new Backend.ApiError(500, "订单已支付");
            }
            String now = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
            Session session = new Session();
            session.prePayId = "PP" + now + String.format("%04d", ++state.seq);
            session.orderNo = order.orderNo;
            state.sessions.put(session.prePayId, session);
            Map<String, Object> requestData = new LinkedHashMap<>();
            requestData.put("prePayId", session.prePayId);
            requestData.put("version", "1.5.0");
            requestData.put("bizTime", now);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("appId", "EPV");
            data.put("operationType", OPERATION_TYPE);
            data.put("baseUrl", BoutiqueRoutes.base(r) + GATEWAY);
            data.put("sign", Integer.toHexString((session.prePayId + order.amount).hashCode()));
            data.put("requestData", requestData);
            return data;
        });
        // Read raw by the boutique screens: always code 0 with the text in data.
        b.route("api/app/epv-payment/finance/pay/getPayResult", r -> {
            State state = b.store.area(State.class);
            Session session = state.sessions.get(r.param("prePayId"));
            Order order = session == null ? null : state.orders.get(session.orderNo);
            if (order == null || !order.orderNo.equals(r.param("orderNo")) || order.owner != r.user) {
                return "处理失败";
            }
            if (!session.paid) {
                return "处理中";
            }
            if (!order.paid) {
                order.paid = true;
                order.onPaid.run();
            }
            return "处理成功";
        });
        // The gateway: the SDK's form (appId, operationType, sign, requestData) gives the Alipay
        // order for the session; an unknown or settled session is refused (the SDK reports failure).
        b.openRoute(GATEWAY, r -> {
            State state = b.store.area(State.class);
            JsonObject requestData = JsonParser.parseString(r.require("requestData")).getAsJsonObject();
            Session session = state.sessions.get(requestData.get("prePayId").getAsString());
            Order order = session == null ? null : state.orders.get(session.orderNo);
            if (order == null || order.paid) {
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
}
