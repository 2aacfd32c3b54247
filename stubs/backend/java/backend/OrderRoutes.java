// Part of the replacement backend: ordering a car (api.md §3 city tree and dealers, §5 car orders).
// The orders are kept here (§10); their deposits are paid through PaymentRoutes, the models' stock,
// quota, dealers and loan institutions are the catalogue's (CatalogRoutes), the document flags the
// document area's (DocumentRoutes). order.json holds the city tree, the brands picked up locally,
// the model notices, the change-model notice and the sales adviser.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class OrderRoutes {
    /** depositStatus (api.md §0.7). */
    public static final int UNPAID = 9, PAID = 10;
    /** orderStatus and payStatus of a void order. */
    public static final int VOID = 90;
    /** The deposit window: 15 minutes, 5 for lottery orders (activeFlag "2"). */
    static final long WINDOW = 15 * 60_000L, LOTTERY_WINDOW = 5 * 60_000L;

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

    /** The area's state. */
    public static class State {
        public final List<Order> orders = new ArrayList<>();
        int seq;

        public Order order(String orderNo) {
            for (Order o : orders) {
                if (o.orderNo.equals(orderNo)) {
                    return o;
                }
            }
            return null;
        }
    }

    static void register(Backend b) {
        b.route("api/app/v1/order/confirmOrder", r -> confirmOrder(b, r));
        b.route("api/app/v1/dictionary/getTreeOptions", r -> seed(b).get("provinces"));
        b.route("api/app/v1/order/getDealerships", r -> dealers(b, r.require("brandCode"), r.require("cityId")));
        b.route("api/app/v1/me/getOtherDescription", r -> seed(b).get("otherDescription"));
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
            r.require("standbyMobile");
            buyerInfo(order, r);
            order.updateFlag = true;
            return true;
        });
    }

    static State state(Backend b) {
        return b.store.area(State.class);
    }

    static JsonObject seed(Backend b) {
        return b.store.seed("order");
    }

    private static Object confirmOrder(Backend b, Backend.Request r) throws Backend.ApiError {
        JsonObject model = CatalogRoutes.offer(b, r.require("modelCode"), text(r, "activeFlag"));
        if (model == null) {
            throw new Backend.ApiError(4004, "车型不存在");
        }
        boolean local = seed(b).getAsJsonArray("localBrands").contains(model.get("brandCode"));
        JsonObject m = model;
        m.addProperty("promotionNo", text(r, "promotionNo"));
        CatalogRoutes.inPromotion(b, text(r, "promotionNo"), m);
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
        List<JsonObject> organizations = new ArrayList<>();
        for (JsonObject o : CatalogRoutes.state(b).organizations) {
            organizations.add(CatalogRoutes.organizationData(o));
        }
        data.put("organizationList", organizations);
        data.put("model", m);
        return data;
    }

    static JsonArray dealers(Backend b, String brandCode, String cityId) {
        JsonArray list = new JsonArray();
        for (JsonObject d : CatalogRoutes.state(b).dealers) {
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
        JsonObject model = CatalogRoutes.model(b, r.require("modelCode"));
        JsonObject stock = CatalogRoutes.stock(b, r.require("modelCode"), text(r, "activeFlag"));
        if (model == null || stock == null) {
            throw new Backend.ApiError(4004, "车型不存在");
        }
        String brandCode = model.get("brandCode").getAsString();
        String isQuota = model.get("isQuota").getAsString();
        JsonObject group = CatalogRoutes.quotaGroup(b, brandCode);
        if ("1".equals(isQuota) && group != null && CatalogRoutes.quotaLeft(b, r.user, group) <= 0) {
            throw new Backend.ApiError(6102, "您本年度该品牌的购车名额已用完");
        }
        int remainder = stock.get("remainder").getAsInt();
        if (remainder <= 0) {
            throw new Backend.ApiError(6101, "该车型已售罄，请选择其他车型");
        }
        r.require("appearanceColorVal");
        r.require("interiorColorVal");
        stock.addProperty("remainder", remainder - 1);
        if ("1".equals(isQuota)) {
            CatalogRoutes.useQuota(b, r.user, brandCode);
        }

        String day = new SimpleDateFormat("yyyyMMdd").format(new Date());
        state.seq++;
        Order o = newOrder(r.user, model, "CO" + day + String.format("%04d", state.seq),
                "PN" + day + String.format("%04d", state.seq));
        o.activeFlag = text(r, "activeFlag").isEmpty() ? "0" : text(r, "activeFlag");
        o.promotionNo = text(r, "promotionNo");
        o.settleType = "2".equals(r.param("settleType")) ? "2" : "1";
        o.brandType = text(r, "brandType");
        o.priceNo = text(r, "priceNo");
        o.priceName = text(r, "priceName");
        o.lockTime = text(r, "lockTime");
        o.appearanceColor = text(r, "appearanceColor");
        o.appearanceColorVal = r.param("appearanceColorVal");
        o.interiorColor = text(r, "interiorColor");
        o.interiorColorVal = r.param("interiorColorVal");
        o.employeePrice = number(r, "invoicePrice");
        o.marketPrice = number(r, "marketGuidePrice");
        o.saleAmount = number(r, "saleAmount");
        o.purchaseTaxAmount = number(r, "purchasePrice");
        o.totalPrices = o.employeePrice + o.saleAmount;
        o.giftPackage = model.get("giftPackage").getAsString();
        plan(o, r);
        buyerInfo(o, r);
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

    /** A new order of the user for the catalogue's model: the customer's fields and the model's. */
    static Order newOrder(Store.User user, JsonObject model, String orderNo, String payNo) {
        Order o = new Order();
        o.orderNo = orderNo;
        o.payNo = payNo;
        o.orderDate = System.currentTimeMillis();
        o.owner = user.id;
        o.customerId = Integer.parseInt(user.id);
        o.customerName = user.name;
        o.customerMobile = user.mobile;
        o.customerAddress = user.address;
        o.companyName = user.companyName;
        o.certificateType = user.certificateType;
        o.certificateNo = user.certificateNo;
        o.bankCardNumber = user.bankCardNumber;
        o.openBankName = user.openBankName;
        o.brandCode = model.get("brandCode").getAsString();
        o.seriesCode = model.get("seriesCode").getAsString();
        o.modelCode = model.get("modelCode").getAsString();
        o.modelName = model.get("modelName").getAsString();
        o.modelImg = model.get("modelImgHead").getAsString();
        o.factoryCode = model.get("factoryCode").getAsString();
        o.isQuota = model.get("isQuota").getAsString();
        o.depositAmount = model.get("depositAmount").getAsDouble();
        for (JsonElement g : model.getAsJsonArray("giftPackageDetailed")) {
            o.giftPackageDetailed.add(g.getAsString());
        }
        return o;
    }

    /** The payment plan the order forms send (addOrder, transferOfficialOrder). */
    static void plan(Order o, Backend.Request r) throws Backend.ApiError {
        o.financialOrganization = text(r, "financialOrganization");
        o.loanFirstPayment = number(r, "loanFirstPayment");
        o.loanAmount = number(r, "loanAmount");
        o.loanTerm = (int) number(r, "loanTerm");
        o.loanPerMonth = number(r, "loanPerMonth");
        o.loanServiceFee = number(r, "loanServiceFee");
        o.signFlag = text(r, "signFlag");
    }

    /** The buyer info CarBuyerInfoActivity gives the order forms (addOrder, updateOrderByNo, transferOfficialOrder). */
    static void buyerInfo(Order o, Backend.Request r) {
        o.standbyMobile = text(r, "standbyMobile");
        o.bookingCity = text(r, "bookingCity");
        o.dealerId = text(r, "dealerId");
        o.dealerName = text(r, "dealerName");
        o.agentName = o.dealerName;
        o.deliverycityId = text(r, "deliveryCity");
        o.transportMethod = "2".equals(r.param("transportMethod")) ? 2 : 1;
        o.carApplyImgList = text(r, "carApplyImgList");
    }

    /** Keeps a new car order (addOrder, a lottery sign-up) and lets its deposit be paid (PaymentRoutes). */
    public static void add(Backend b, Order o) {
        state(b).orders.add(o);
        PaymentRoutes.Order payable = new PaymentRoutes.Order();
        payable.orderNo = o.orderNo;
        payable.owner = b.store.users.stream().filter(u -> u.id.equals(o.owner)).findFirst().orElse(null);
        payable.amount = o.depositAmount;
        payable.kind = "car";
        payable.info.put("orderNo", o.orderNo);
        payable.info.put("modelName", o.modelName);
        payable.info.put("vehColor", o.appearanceColorVal);
        payable.info.put("vehInteriorColor", o.interiorColorVal);
        payable.paid = o.depositStatus == PAID;
        payable.onPaid = () -> paid(o);
        payable.open = () -> unpaid(o);
        payable.onCancel = () -> voidOrder(b, o);
        payable.onSession = prePayId -> o.prePayId = prePayId;
        PaymentRoutes.addOrder(b, payable);
    }

    /** How many more quota cars of this brand the user may order (its quota group's; no group, no limit). */
    static int quotaLeft(Backend b, Store.User user, String brandCode) {
        JsonObject group = CatalogRoutes.quotaGroup(b, brandCode);
        return group == null ? Integer.MAX_VALUE : CatalogRoutes.quotaLeft(b, user, group);
    }

    /** The user's orders; wherever they are read, closed lotteries are drawn first (PromotionRoutes.draw). */
    static List<Order> own(Backend b, Store.User user) {
        PromotionRoutes.draw(b);
        List<Order> list = new ArrayList<>();
        for (Order o : state(b).orders) {
            if (user.id.equals(o.owner)) {
                list.add(o);
            }
        }
        return list;
    }

    static Order owned(Backend b, Backend.Request r, String orderNo) throws Backend.ApiError {
        PromotionRoutes.draw(b);
        Order order = state(b).order(orderNo);
        if (order == null || !r.user.id.equals(order.owner)) {
            throw new Backend.ApiError(4004, "订单不存在");
        }
        return order;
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

    /** Voids the order, kills its payment session and gives its car back to the stock and its quota. */
    static void voidOrder(Backend b, Order o) {
        if (o.orderStatus == VOID) {
            return;
        }
        o.orderStatus = VOID;
        o.payStatus = VOID;
        PaymentRoutes.Session session = b.store.area(PaymentRoutes.State.class).sessions.get(o.prePayId);
        if (session != null) {
            session.cancelled = true;
        }
        JsonObject stock = CatalogRoutes.stock(b, o.modelCode, o.activeFlag);
        if (stock != null) {
            stock.addProperty("remainder", stock.get("remainder").getAsInt() + 1);
        }
        JsonObject group = CatalogRoutes.quotaGroup(b, o.brandCode);
        Map<String, Integer> used = CatalogRoutes.state(b).quotaUsed.get(o.owner);
        // a lottery sign-up (formalFlag "0") takes no quota until it becomes a formal order
        if ("1".equals(o.isQuota) && "1".equals(o.formalFlag) && group != null && used != null) {
            used.merge(CatalogRoutes.str(group, "groupCode"), -1, Integer::sum);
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
}
