// Part of the replacement backend: ordering a car and paying its deposit (api.md §3 model picker,
// city tree and dealers, §4 buy right, §5 car orders, §6 payment, §9 the pay gateway). Orders,
// payment sessions, model stock and the datum flags are kept here (§10); order.json holds the
// cities, dealers, loan institutions and notices. The pay gateway and Alipay are billing: a
// payment is never paid here; only a test may set Payment.paid, which getPayResult then reports.
// getDefaultCheckModel, confirmOrder and computationLoansNew belong to the catalog area as well;
// the versions here answer what the ordering screens read.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

public class OrderRoutes {
    /** depositStatus (api.md §0.7). */
    public static final int UNPAID = 9, PAID = 10;
    /** orderStatus and payStatus of a void order. */
    public static final int VOID = 90;
    /** The deposit window: 15 minutes, 5 for lottery orders (activeFlag "2"). */
    static final long WINDOW = 15 * 60_000L, LOTTERY_WINDOW = 5 * 60_000L;
    private static final String SIGN_KEY = "epv-pay-stand-in";

    /** A car order, in the shape of ordersDetail (api.md §1 CarOrderDetail); transient fields stay here. */
    public static class Order {
        public String orderNo, payNo, prePayId = "";
        public long orderDate;
        public int orderStatus = 10, payStatus = 0, depositStatus = UNPAID;
        public String activeFlag, formalFlag = "1", raffleConfirmStatus = "", raffleDrawStatus = "", promotionNo = "";
        public String settleType = "1";
        public int transportMethod = 1;
        public int customerId;
        public String customerName, customerMobile, customerAddress, companyName, certificateType, certificateNo;
        public String bankCardNumber, openBankName;
        public String brandCode, seriesCode, modelCode, modelName, modelImg, appearanceColor, interiorColor;
        public double marketPrice, employeePrice, saleAmount, totalPrices, depositAmount, purchaseTaxAmount;
        public String standbyMobile = "", bookingCity = "", deliverycityId = "", agentName = "";
        public int showButton = 1;
        public boolean updateFlag = true;
        public String accountName = "", virtualAccount = "", accountBank = "";
        public double loanFirstPayment, loanAmount, loanPerMonth, loanServiceFee;
        public int loanTerm;
        public String financialOrganization = "", signFlag = "";
        public String giftPackage = "";
        public List<String> giftPackageDetailed = new ArrayList<>();
        public List<Object> boutiqueList = new ArrayList<>();
        public long firstPublicityDate, publicityEndDate;
        public String enable = "0", flag = "0";
        public String saleAdviserName = "", saleAdviserPhone = "", paymentMethod = "";
        /** Kept by the server only: the owner's user id and what addOrder sent beside the detail. */
        public transient String owner, isQuota, brandType, factoryCode, priceNo, priceName, lockTime;
        public transient String appearanceColorVal, interiorColorVal, dealerId, dealerName, carApplyImgList;
        public transient String preOrderNo = "";
    }

    /** A payment session (api.md §6): one prePayId for one order. */
    public static class Payment {
        public String prePayId, orderNo;
        /** Only a test sets this: the gateway and Alipay never pay. */
        public boolean paid;
        public boolean cancelled;
    }

    /** Which documents a user still has to upload (api.md §1 DatumShow); a new user starts {true, true, false}. */
    public static class DatumShow {
        public boolean idNumberIsShow = true, idCardIsShow = true, unitSignIsShow = false;
    }

    /** The area's state. */
    public static class State {
        public final List<Order> orders = new ArrayList<>();
        public final Map<String, Payment> payments = new LinkedHashMap<>();
        /** Models' remainder once it differs from the catalogue's. */
        public final Map<String, Integer> stock = new HashMap<>();
        public final Map<String, DatumShow> datum = new HashMap<>();
        /** The channel the cashier offers the app (requestData.bankId): ALIPAY or WECHAT. */
        public String bankId = "ALIPAY";
        int seq;

        public Order order(String orderNo) {
            for (Order o : orders) {
                if (o.orderNo.equals(orderNo)) {
                    return o;
                }
            }
            return null;
        }

        public DatumShow datum(Store.User user) {
            return datum.computeIfAbsent(user.id, id -> new DatumShow());
        }

        /** Applies payments the gateway has reported paid (only tests set them) to their orders. */
        public void sync() {
            for (Payment p : payments.values()) {
                Order o = order(p.orderNo);
                if (p.paid && o != null && o.depositStatus == UNPAID && o.orderStatus != VOID) {
                    paid(o);
                }
            }
        }
    }

    static void register(Backend b) {
        b.route("api/app/v1/buyCar/getDefaultCheckModel", r -> defaultCheckModel(b, r));
        b.route("api/app/epv-order/quota/brand/group/buy/car/check", r -> {
            int left = quotaLeft(b, r.user, r.require("brandCode"));
            return new Backend.Said(left > 0 ? "您本年度还可购买" + left + "辆该品牌占用名额的车型"
                    : "您本年度该品牌的购车名额已用完", left > 0);
        });
        b.route("api/app/v1/order/confirmOrder", r -> confirmOrder(b, r));
        b.route("api/app/v1/order/computationLoansNew", r -> loan(b, r));
        b.route("api/app/v1/dictionary/getTreeOptions", r -> seed(b).get("provinces"));
        b.route("api/app/v1/order/getDealerships", r -> dealers(b, r.require("brandCode"), r.require("cityId")));
        b.route("api/app/v1/me/getOtherDescription", r -> seed(b).get("otherDescription"));
        b.route("api/app/v1/datum/datumIsShow", r -> state(b).datum(r.user));
        b.route("api/app/v1/order/addOrder", r -> addOrder(b, r));
        b.route("api/app/epv-order/v1/order/queryToBePaidOrder", r -> {
            for (Order o : own(b, r.user)) {
                if (unpaid(o)) {
                    return true;
                }
            }
            return false;
        });
        // A paid deposit that can go to a new order: the one "change model" saved, or else a
        // lost lottery sign-up of this user.
        b.route("api/app/epv-order/v1/order/getAdvanceOrderById", r -> {
            String preOrderNo = r.param("preOrderNo") == null ? "" : r.param("preOrderNo");
            Order pre = null;
            for (Order o : own(b, r.user)) {
                boolean lostDraw = preOrderNo.isEmpty() && "2".equals(o.activeFlag) && o.orderStatus == 23;
                if ((o.orderNo.equals(preOrderNo) || lostDraw) && o.depositStatus == PAID && o.orderStatus != VOID) {
                    pre = o;
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("existFlag", pre != null);
            data.put("preOrderNo", pre == null ? "" : pre.orderNo);
            data.put("payAmount", pre == null ? 0 : pre.depositAmount);
            return data;
        });
        b.route("api/app/epv-order/v1/order/advance/change", r -> {
            Order order = owned(b, r, r.require("orderNo"));
            Order pre = owned(b, r, r.require("preOrderNo"));
            if (!unpaid(order) || pre.depositStatus != PAID || pre.orderStatus == VOID) {
                throw new Backend.ApiError(6301, "订单状态已变化，无法使用该保证金");
            }
            if (pre.depositAmount < order.depositAmount) {
                throw new Backend.ApiError(6302, "预订单保证金不足以支付本次保证金");
            }
            paid(order);
            voidOrder(b, pre);
            return true;
        });
        b.route("api/app/epv-order/v1/order/updateOrderByNo", r -> {
            Order order = owned(b, r, r.require("orderNo"));
            if (order.orderStatus == VOID) {
                return new Backend.Said("订单已作废，无法完善信息", false);
            }
            order.standbyMobile = r.require("standbyMobile");
            order.bookingCity = text(r, "bookingCity");
            order.dealerId = text(r, "dealerId");
            order.dealerName = text(r, "dealerName");
            order.agentName = order.dealerName;
            order.deliverycityId = text(r, "deliveryCity");
            order.transportMethod = "2".equals(r.param("transportMethod")) ? 2 : 1;
            order.carApplyImgList = text(r, "carApplyImgList");
            order.updateFlag = true;
            return true;
        });
        b.route("api/app/epv-payment/finance/pay/getAdvanceOrderRequest", r -> payRequest(b, r));
        b.route("api/app/epv-payment/finance/pay/getPayResult", r -> {
            state(b).sync();
            Payment p = payment(b, r);
            return p.paid ? "处理成功" : p.cancelled ? "处理失败" : "处理中";
        });
        b.route("api/app/epv-payment/finance/pay/effectivityPrePayId", r -> {
            state(b).sync();
            Payment p = payment(b, r);
            return !p.cancelled && unpaid(state(b).order(p.orderNo));
        });
        b.route("api/app/epv-payment/finance/pay/cancleOrderPay", r -> {
            state(b).sync();
            Order order = owned(b, r, r.require("orderNo"));
            if (order.depositStatus == PAID) {
                throw new Backend.ApiError(6202, "订单已支付，不能取消");
            }
            voidOrder(b, order);
            return true;
        });
        // The pay gateway (MobileGateWay posts JSON to the host of baseUrl; no app token): it
        // answers the channel's pay data, which Alipay or WeChat then turn down (billing).
        b.openRoute("cashier/gateway/execute", r -> gateway(b, r));
    }

    static State state(Backend b) {
        return b.store.area(State.class);
    }

    static JsonObject seed(Backend b) {
        return b.store.seed("order");
    }

    static JsonObject model(Backend b, String modelCode) {
        for (JsonElement m : b.store.seed("catalog").getAsJsonArray("models")) {
            if (m.getAsJsonObject().get("modelCode").getAsString().equals(modelCode)) {
                return m.getAsJsonObject();
            }
        }
        return null;
    }

    static int remainder(Backend b, JsonObject model) {
        String code = model.get("modelCode").getAsString();
        return state(b).stock.getOrDefault(code, model.get("remainder").getAsInt());
    }

    /** A model as the picker reads it; in a promotion it carries the promotion's activeFlag. */
    static JsonObject pickerModel(Backend b, JsonObject model, String activeFlag, String promotionNo) {
        JsonObject m = model.deepCopy();
        m.remove("colors");
        m.remove("saleCount");
        m.addProperty("remainder", remainder(b, model));
        if (!promotionNo.isEmpty()) {
            m.addProperty("activeFlag", activeFlag);
        }
        return m;
    }

    private static Object defaultCheckModel(Backend b, Backend.Request r) throws Backend.ApiError {
        String activeFlag = text(r, "activeFlag");
        String promotionNo = text(r, "promotionNo");
        JsonObject selected = model(b, r.require("modelCode"));
        if (selected == null) {
            throw new Backend.ApiError(4004, "车型不存在");
        }
        String seriesCode = r.param("seriesCode") == null || r.param("seriesCode").isEmpty()
                ? selected.get("seriesCode").getAsString() : r.param("seriesCode");
        JsonArray modelList = new JsonArray();
        Map<String, JsonObject> appearance = new LinkedHashMap<>();
        Map<String, JsonObject> interior = new LinkedHashMap<>();
        JsonArray products = new JsonArray();
        for (JsonElement e : b.store.seed("catalog").getAsJsonArray("models")) {
            JsonObject m = e.getAsJsonObject();
            if (!m.get("seriesCode").getAsString().equals(seriesCode)) {
                continue;
            }
            modelList.add(pickerModel(b, m, activeFlag, promotionNo));
            for (JsonElement c : m.getAsJsonArray("colors")) {
                JsonObject colour = c.getAsJsonObject();
                JsonObject a = new JsonObject();
                a.add("modelColor", colour.get("modelColor"));
                a.add("modelColorName", colour.get("modelColorName"));
                appearance.put(colour.get("modelColor").getAsString(), a);
                JsonObject i = new JsonObject();
                i.add("interiorColor", colour.get("interiorColor"));
                i.add("interiorColorName", colour.get("interiorColorName"));
                interior.put(colour.get("interiorColor").getAsString(), i);
                JsonObject product = new JsonObject();
                product.add("modelCode", m.get("modelCode"));
                product.add("modelColor", colour.get("modelColor"));
                product.add("interiorColor", colour.get("interiorColor"));
                product.add("marketPrice", m.get("marketPrice"));
                product.add("invoicePrice", m.get("employeePrice"));
                product.add("employeePrice", m.get("employeePrice"));
                product.add("paymentPrice", m.get("paymentPrice"));
                products.add(product);
            }
        }
        List<JsonObject> selectAppearance = new ArrayList<>();
        List<JsonObject> selectInterior = new ArrayList<>();
        for (JsonElement c : selected.getAsJsonArray("colors")) {
            JsonObject colour = c.getAsJsonObject();
            JsonObject a = appearance.get(colour.get("modelColor").getAsString());
            JsonObject i = interior.get(colour.get("interiorColor").getAsString());
            if (!selectAppearance.contains(a)) {
                selectAppearance.add(a);
            }
            if (!selectInterior.contains(i)) {
                selectInterior.add(i);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("modelDetail", pickerModel(b, selected, activeFlag, promotionNo));
        data.put("markup", 0);
        data.put("modelList", modelList);
        data.put("allAppearanceColorSet", new ArrayList<>(appearance.values()));
        data.put("allInteriorColorSet", new ArrayList<>(interior.values()));
        data.put("selectAppearanceColorSet", selectAppearance);
        data.put("selectInteriorColorSet", selectInterior);
        data.put("checkProductList", products);
        return data;
    }

    /** How many more quota cars (isQuota "1") of this brand the user may order. */
    static int quotaLeft(Backend b, Store.User user, String brandCode) {
        int used = 0;
        for (Order o : own(b, user)) {
            if (brandCode.equals(o.brandCode) && "1".equals(o.isQuota) && o.orderStatus != VOID && !expired(o)) {
                used++;
            }
        }
        return Math.max(0, seed(b).get("quotaPerBrand").getAsInt() - used);
    }

    private static Object confirmOrder(Backend b, Backend.Request r) throws Backend.ApiError {
        JsonObject model = model(b, r.require("modelCode"));
        if (model == null) {
            throw new Backend.ApiError(4004, "车型不存在");
        }
        boolean local = seed(b).getAsJsonArray("localBrands").contains(model.get("brandCode"));
        JsonObject m = pickerModel(b, model, text(r, "activeFlag"), text(r, "promotionNo"));
        JsonElement prompt = seed(b).getAsJsonObject("appPrompts").get(model.get("modelCode").getAsString());
        m.addProperty("appPrompt", prompt == null ? "" : prompt.getAsString());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("customerId", r.user.id);
        data.put("customerName", r.user.name);
        data.put("customerMobile", r.user.mobile);
        data.put("customerAddress", r.user.address);
        data.put("companyName", r.user.companyName);
        // No city is on record for a user: the buyer picks one on CarBuyerInfoActivity, which
        // then asks for that city's dealers.
        data.put("provinceId", "");
        data.put("cityId", "");
        data.put("bookingCityFlag", local ? "local" : "other");
        data.put("dealerLocationList", new JsonArray());
        data.put("organizationList", organizations(b));
        data.put("model", m);
        return data;
    }

    static JsonArray organizations(Backend b) {
        JsonArray list = new JsonArray();
        for (JsonElement e : seed(b).getAsJsonArray("organizations")) {
            JsonObject org = e.getAsJsonObject().deepCopy();
            org.remove("annualRate");
            list.add(org);
        }
        return list;
    }

    /** Equal monthly payments on (price − down payment) at the institution's annual rate. */
    private static Object loan(Backend b, Backend.Request r) throws Backend.ApiError {
        double price = number(r, "employeePrice");
        double first = number(r, "loanFirstPayment");
        int term = (int) number(r, "loanTerm");
        JsonObject org = null;
        for (JsonElement e : seed(b).getAsJsonArray("organizations")) {
            if (e.getAsJsonObject().get("organizationVal").getAsString().equals(r.require("loanBank"))) {
                org = e.getAsJsonObject();
            }
        }
        if (org == null || !org.getAsJsonArray("loanClassList").toString().contains("\"" + term + "\"")) {
            throw new Backend.ApiError(4101, "该金融机构不提供此贷款期限");
        }
        if (first < 0 || first >= price) {
            throw new Backend.ApiError(4102, "首付款应小于车辆总价");
        }
        double amount = price - first;
        double rate = org.get("annualRate").getAsDouble() / 12;
        double growth = Math.pow(1 + rate, term);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("loanAmount", round(amount));
        data.put("loanPerMonth", round(amount * rate * growth / (growth - 1)));
        return data;
    }

    static JsonArray dealers(Backend b, String brandCode, String cityId) {
        JsonArray list = new JsonArray();
        for (JsonElement e : seed(b).getAsJsonArray("dealers")) {
            JsonObject d = e.getAsJsonObject();
            if (d.get("brandCode").getAsString().equals(brandCode) && d.get("cityId").getAsString().equals(cityId)) {
                JsonObject dealer = new JsonObject();
                dealer.add("dealerId", d.get("dealerId"));
                dealer.add("dealerName", d.get("dealerName"));
                dealer.add("deliveryCity", d.get("deliveryCity"));
                list.add(dealer);
            }
        }
        return list;
    }

    /** Creates the deposit order from the form ConfirmOrderActivity sends (api.md §5 addOrder). */
    private static Object addOrder(Backend b, Backend.Request r) throws Backend.ApiError {
        State state = state(b);
        JsonObject model = model(b, r.require("modelCode"));
        if (model == null) {
            throw new Backend.ApiError(4004, "车型不存在");
        }
        String brandCode = model.get("brandCode").getAsString();
        String isQuota = model.get("isQuota").getAsString();
        if ("1".equals(isQuota) && quotaLeft(b, r.user, brandCode) == 0) {
            throw new Backend.ApiError(6102, "您本年度该品牌的购车名额已用完");
        }
        int remainder = remainder(b, model);
        if (remainder <= 0) {
            throw new Backend.ApiError(6101, "该车型已售罄，请选择其他车型");
        }
        r.require("appearanceColorVal");
        r.require("interiorColorVal");
        state.stock.put(model.get("modelCode").getAsString(), remainder - 1);

        String day = new SimpleDateFormat("yyyyMMdd").format(new Date());
        Order o = new Order();
        state.seq++;
        o.orderNo = "CO" + day + String.format("%04d", state.seq);
        o.payNo = "PN" + day + String.format("%04d", state.seq);
        o.orderDate = System.currentTimeMillis();
        o.owner = r.user.id;
        o.customerId = Integer.parseInt(r.user.id);
        o.customerName = r.user.name;
        o.customerMobile = r.user.mobile;
        o.customerAddress = r.user.address;
        o.companyName = r.user.companyName;
        o.certificateType = r.user.certificateType;
        o.certificateNo = r.user.certificateNo;
        o.bankCardNumber = r.user.bankCardNumber;
        o.openBankName = r.user.openBankName;
        o.activeFlag = text(r, "activeFlag").isEmpty() ? "0" : text(r, "activeFlag");
        o.promotionNo = text(r, "promotionNo");
        o.settleType = "2".equals(r.param("settleType")) ? "2" : "1";
        o.brandCode = brandCode;
        o.seriesCode = model.get("seriesCode").getAsString();
        o.modelCode = model.get("modelCode").getAsString();
        o.modelName = model.get("modelName").getAsString();
        o.modelImg = model.get("modelImgHead").getAsString();
        o.factoryCode = model.get("factoryCode").getAsString();
        o.isQuota = isQuota;
        o.brandType = text(r, "brandType");
        o.priceNo = text(r, "priceNo");
        o.priceName = text(r, "priceName");
        o.lockTime = text(r, "lockTime");
        o.appearanceColor = text(r, "appearanceColor");
        o.appearanceColorVal = r.param("appearanceColorVal");
        o.interiorColor = text(r, "interiorColor");
        o.interiorColorVal = r.param("interiorColorVal");
        o.depositAmount = model.get("depositAmount").getAsDouble();
        o.employeePrice = number(r, "invoicePrice");
        o.marketPrice = number(r, "marketGuidePrice");
        o.saleAmount = number(r, "saleAmount");
        o.purchaseTaxAmount = number(r, "purchasePrice");
        o.totalPrices = o.employeePrice + o.saleAmount;
        o.giftPackage = model.get("giftPackage").getAsString();
        for (JsonElement g : model.getAsJsonArray("giftPackageDetailed")) {
            o.giftPackageDetailed.add(g.getAsString());
        }
        o.financialOrganization = text(r, "financialOrganization");
        o.loanFirstPayment = number(r, "loanFirstPayment");
        o.loanAmount = number(r, "loanAmount");
        o.loanTerm = (int) number(r, "loanTerm");
        o.loanPerMonth = number(r, "loanPerMonth");
        o.loanServiceFee = number(r, "loanServiceFee");
        o.signFlag = text(r, "signFlag");
        o.standbyMobile = text(r, "standbyMobile");
        o.bookingCity = text(r, "bookingCity");
        o.dealerId = text(r, "dealerId");
        o.dealerName = text(r, "dealerName");
        o.agentName = o.dealerName;
        o.deliverycityId = text(r, "deliveryCity");
        o.transportMethod = "2".equals(r.param("transportMethod")) ? 2 : 1;
        o.carApplyImgList = text(r, "carApplyImgList");
        o.preOrderNo = text(r, "preOrderNo");
        JsonObject adviser = seed(b).getAsJsonObject("saleAdviser");
        o.saleAdviserName = adviser.get("saleAdviserName").getAsString();
        o.saleAdviserPhone = adviser.get("saleAdviserPhone").getAsString();
        add(b, o);

        Map<String, Object> data = new LinkedHashMap<>();
        data.put("orderNo", o.orderNo);
        data.put("payNo", o.payNo);
        return data;
    }

    /** The pay SDK's request for an unpaid order (api.md §1 PayRequest); a live session is reused. */
    private static Object payRequest(Backend b, Backend.Request r) throws Backend.ApiError {
        State state = state(b);
        state.sync();
        Order order = owned(b, r, r.require("orderNo"));
        if (order.depositStatus == PAID) {
            throw new Backend.ApiError(6202, "订单已支付");
        }
        if (!unpaid(order)) {
            throw new Backend.ApiError(6203, "订单已失效");
        }
        Payment payment = state.payments.get(order.prePayId);
        if (payment == null || payment.cancelled) {
            payment = new Payment();
            payment.prePayId = "PP" + UUID.randomUUID().toString().replace("-", "").substring(0, 20);
            payment.orderNo = order.orderNo;
            state.payments.put(payment.prePayId, payment);
            order.prePayId = payment.prePayId;
        }
        Map<String, Object> requestData = new LinkedHashMap<>();
        requestData.put("prePayId", payment.prePayId);
        requestData.put("bankId", state.bankId);
        requestData.put("version", "1.5.0");
        requestData.put("bizTime", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("operationType", "eigpay.esp.app.pay");
        data.put("baseUrl", b.url() + "silverw/appPayCenter");
        data.put("appId", "");
        data.put("sign", digest("MD5", new TreeMap<>(requestData).toString() + SIGN_KEY));
        data.put("requestData", requestData);
        return data;
    }

    /** The gateway's answer for a session: Alipay's order string or WeChat's app-pay request. */
    private static Object gateway(Backend b, Backend.Request r) throws Backend.ApiError {
        if (!"backstagePay".equals(r.param("operationType"))) {
            throw new Backend.ApiError(500, "不支持的操作");
        }
        JsonObject request = JsonParser.parseString(r.require("requestData")).getAsJsonObject();
        Payment payment = state(b).payments.get(request.get("prePayId").getAsString());
        Order order = payment == null ? null : state(b).order(payment.orderNo);
        if (order == null || payment.cancelled || !unpaid(order)) {
            throw new Backend.ApiError(6203, "支付单已失效");
        }
        String amount = String.format("%.2f", order.depositAmount);
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        JsonObject result = new JsonObject();
        if ("WECHAT".equalsIgnoreCase(request.get("bankId").getAsString())) {
            TreeMap<String, String> pay = new TreeMap<>();
            pay.put("appid", "wx0000000000000000");
            pay.put("partnerid", "1900000109");
            pay.put("prepayid", "wx" + payment.prePayId);
            pay.put("package", "Sign=WXPay");
            pay.put("noncestr", digest("MD5", payment.prePayId + time).substring(0, 16));
            pay.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            pay.put("sign", digest("MD5", pay.toString() + SIGN_KEY).toUpperCase());
            result.addProperty("payTp", "96");
            result.addProperty("payBankId", "WECHAT");
            result.addProperty("payInfo", new Gson().toJson(pay));
        } else {
            JsonObject biz = new JsonObject();
            biz.addProperty("out_trade_no", payment.prePayId);
            biz.addProperty("total_amount", amount);
            biz.addProperty("subject", "购车保证金-" + order.modelName);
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

    /** Keeps a new car order (addOrder, a lottery sign-up) so that its deposit can be paid. */
    public static void add(Backend b, Order o) {
        state(b).orders.add(o);
    }

    static List<Order> own(Backend b, Store.User user) {
        List<Order> list = new ArrayList<>();
        for (Order o : state(b).orders) {
            if (user.id.equals(o.owner)) {
                list.add(o);
            }
        }
        return list;
    }

    static Order owned(Backend b, Backend.Request r, String orderNo) throws Backend.ApiError {
        Order order = state(b).order(orderNo);
        if (order == null || !r.user.id.equals(order.owner)) {
            throw new Backend.ApiError(4004, "订单不存在");
        }
        return order;
    }

    static Payment payment(Backend b, Backend.Request r) throws Backend.ApiError {
        Payment p = state(b).payments.get(r.require("prePayId"));
        if (p == null || !p.orderNo.equals(r.require("orderNo"))) {
            throw new Backend.ApiError(4004, "支付单不存在");
        }
        owned(b, r, p.orderNo);
        return p;
    }

    /** Past its deposit window while unpaid (the app cancels it then). */
    static boolean expired(Order o) {
        long window = "2".equals(o.activeFlag) ? LOTTERY_WINDOW : WINDOW;
        return o.depositStatus == UNPAID && System.currentTimeMillis() - o.orderDate > window;
    }

    /** Awaiting its deposit and still payable. */
    static boolean unpaid(Order o) {
        return o != null && o.depositStatus == UNPAID && o.orderStatus != VOID && !expired(o);
    }

    static void paid(Order o) {
        o.depositStatus = PAID;
        o.payStatus = "2".equals(o.settleType) ? 20 : 11;
        if ("2".equals(o.activeFlag) && "0".equals(o.formalFlag)) {
            o.orderStatus = 13;
        }
    }

    /** Voids the order, kills its payment session and gives its car back to the stock. */
    static void voidOrder(Backend b, Order o) {
        State state = state(b);
        if (o.orderStatus == VOID) {
            return;
        }
        o.orderStatus = VOID;
        o.payStatus = VOID;
        Payment p = state.payments.get(o.prePayId);
        if (p != null) {
            p.cancelled = true;
        }
        JsonObject model = model(b, o.modelCode);
        if (model != null) {
            state.stock.put(o.modelCode, remainder(b, model) + 1);
        }
    }

    static String text(Backend.Request r, String name) {
        String value = r.param(name);
        return value == null ? "" : value;
    }

    /** A number sent as a form value ("113000" or "113000.0"); missing or empty is 0. */
    static double number(Backend.Request r, String name) throws Backend.ApiError {
        String value = text(r, name).trim();
        try {
            return value.isEmpty() ? 0 : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            throw new Backend.ApiError(500, "参数格式错误 " + name);
        }
    }

    static double round(double value) {
        return Math.round(value * 100) / 100.0;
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
