// Part of the replacement backend: the promotion list, lottery sign-ups, draws and the winner's
// official order (api.md §4, §10 "Lottery"). Promotions come from catalog.json ("promotions",
// HomeRoutes) and promotions.json (MessageRoutes), whose getPromotionDetails this area adds the
// caller's sign-ups to. A sign-up is a car order (activeFlag "2", formalFlag "0") kept by
// OrderRoutes; its deposit is paid through the payment endpoints (billing: only a test pays it).
// Once a promotion's enrolment has closed, its paid sign-ups are drawn: the first ones (by sign-up
// time) up to the model's activity stock win (orderStatus 33), the others lose (23).
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PromotionRoutes {
    /** The time a winner has to confirm the purchase (publicityEndDate). */
    static final long PUBLICITY = 3 * 24 * 3600_000L;

    static void register(Backend b) {
        b.route("api/app/v1/promotion/queryAllPromotion", r -> {
            draw(b);
            String flag = r.require("promotionFlag");
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonObject p : promotions(b)) {
                if (String.valueOf(HomeRoutes.promotionFlag(p)).equals(flag)) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    for (String key : new String[]{"promotionNo", "promotionName", "promitionType", "startDate",
                            "endDate", "activeImageUrl"}) {
                        item.put(key, p.get(key));
                    }
                    list.add(item);
                }
            }
            return list;
        });
        b.route("api/app/epv-order/v1/draw/lots/getDrawLotsAuthority", r -> {
            draw(b);
            JsonObject p = promotion(b, r.require("promotionNo"));
            JsonObject model = model(b, p, r.require("modelCode"));
            long now = System.currentTimeMillis();
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("enrollEndDateFlag", HomeRoutes.promotionFlag(p) == 1 && now <= p.get("enrollEndDate").getAsLong());
            data.put("activeLeftEnrollDateFlag", places(b, p) > 0);
            data.put("authorityFlag", !"1".equals(model.get("isQuota").getAsString())
                    || OrderRoutes.quotaLeft(b, r.user, model.get("brandCode").getAsString()) > 0);
            data.put("salesPromotionFlag", HomeRoutes.promotionFlag(p) == 1);
            data.put("advanceOrderFlag", signUp(b, r.user, p.get("promotionNo").getAsString()) != null);
            return data;
        });
        b.route("api/app/epv-order/v1/order/addAdvanceOrder", r -> addAdvanceOrder(b, r));
        b.route("api/app/epv-order/v1/order/transferOfficialOrder", r -> transfer(b, r));
    }

    /** Adds the caller's sign-ups to a getPromotionDetails answer (MessageRoutes' handler). */
    static Object withSignUps(Backend b, Store.User user, Object details) throws Backend.ApiError {
        draw(b);
        JsonObject data = new Gson().toJsonTree(details).getAsJsonObject();
        if (!data.has("promotionNo") || data.get("promotionNo").getAsString().isEmpty()) {
            return data;
        }
        String promotionNo = data.get("promotionNo").getAsString();
        OrderRoutes.Order mine = signUp(b, user, promotionNo);
        data.addProperty("signUpFlag", mine != null);
        data.addProperty("remainingPlaces", places(b, promotion(b, promotionNo)));
        for (JsonElement e : data.getAsJsonArray("hotModelList")) {
            JsonObject hot = e.getAsJsonObject();
            hot.addProperty("preFlag", mine != null && mine.modelCode.equals(hot.get("modelCode").getAsString()));
        }
        return data;
    }

    /** Signs the caller up for a lottery: a car order whose deposit is then paid (api.md §4). */
    private static Object addAdvanceOrder(Backend b, Backend.Request r) throws Backend.ApiError {
        draw(b);
        String promotionNo = r.require("promotionNo");
        JsonObject p = promotion(b, promotionNo);
        JsonObject hot = model(b, p, r.require("modelCode"));
        if (HomeRoutes.promotionFlag(p) != 1 || System.currentTimeMillis() > p.get("enrollEndDate").getAsLong()) {
            throw new Backend.ApiError(6401, "报名已截止");
        }
        if (signUp(b, r.user, promotionNo) != null) {
            throw new Backend.ApiError(6402, "您已报名该活动");
        }
        if (places(b, p) <= 0) {
            throw new Backend.ApiError(6403, "报名名额已满");
        }
        if ("1".equals(hot.get("isQuota").getAsString())
                && OrderRoutes.quotaLeft(b, r.user, hot.get("brandCode").getAsString()) == 0) {
            throw new Backend.ApiError(6102, "您本年度该品牌的购车名额已用完");
        }
        JsonObject model = CatalogRoutes.model(b, hot.get("modelCode").getAsString());
        String day = new SimpleDateFormat("yyyyMMdd").format(new Date());
        int seq = ++b.store.area(State.class).seq;
        OrderRoutes.Order o = OrderRoutes.newOrder(r.user, model, "LO" + day + String.format("%04d", seq),
                "LP" + day + String.format("%04d", seq));
        o.activeFlag = "2";
        o.formalFlag = "0";
        o.raffleDrawStatus = "1";
        o.promotionNo = promotionNo;
        o.brandType = OrderRoutes.text(r, "brandType");
        o.priceNo = OrderRoutes.text(r, "priceNo");
        o.priceName = OrderRoutes.text(r, "priceName");
        o.lockTime = OrderRoutes.text(r, "lockTime");
        o.appearanceColor = CatalogRoutes.str(hot, "appearanceColor");
        o.interiorColor = CatalogRoutes.str(hot, "interiorColor");
        o.appearanceColorVal = OrderRoutes.text(r, "appearanceColorVal");
        o.interiorColorVal = OrderRoutes.text(r, "interiorColorVal");
        o.marketPrice = model.get("marketPrice").getAsDouble();
        o.employeePrice = hot.get("employeePrice").getAsDouble();
        o.purchaseTaxAmount = hot.get("purchasePrice").getAsDouble();
        o.totalPrices = o.employeePrice;
        o.giftPackage = CatalogRoutes.str(hot, "giftPackage");
        o.updateFlag = false;
        OrderRoutes.add(b, o);

        Map<String, Object> data = new LinkedHashMap<>();
        data.put("orderNo", o.orderNo);
        data.put("payNo", o.payNo);
        return data;
    }

    /** The winner confirms the purchase: the sign-up becomes an official order (api.md §4). */
    private static Object transfer(Backend b, Backend.Request r) throws Backend.ApiError {
        draw(b);
        OrderRoutes.Order o = OrderRoutes.owned(b, r, r.require("orderNo"));
        if (!"2".equals(o.activeFlag) || !"0".equals(o.formalFlag) || o.orderStatus != 33
                || !"1".equals(o.raffleConfirmStatus)) {
            throw new Backend.ApiError(6501, "订单状态已变化，无法确认购车");
        }
        if (System.currentTimeMillis() > o.publicityEndDate) {
            o.raffleConfirmStatus = "3";
            throw new Backend.ApiError(6502, "确认购车已超时");
        }
        r.require("standbyMobile");
        o.formalFlag = "1";
        if ("1".equals(o.isQuota)) {
            CatalogRoutes.useQuota(b, r.user, o.brandCode);
        }
        o.raffleConfirmStatus = "2";
        o.orderStatus = 10;
        o.updateFlag = true;
        o.settleType = "2".equals(r.param("settleType")) ? "2" : "1";
        OrderRoutes.plan(o, r);
        OrderRoutes.buyerInfo(o, r);
        o.saleAmount = OrderRoutes.number(r, "saleAmount");
        o.totalPrices = o.employeePrice + o.saleAmount;
        o.paymentMethod = o.settleType;
        return true;
    }

    /**
     * Draws every promotion whose enrolment has closed: its paid, undrawn sign-ups win in the
     * order they came while the model's activity stock lasts, the others lose.
     */
    public static void draw(Backend b) {
        long now = System.currentTimeMillis();
        Map<String, Integer> won = new HashMap<>();
        for (OrderRoutes.Order o : OrderRoutes.state(b).orders) {
            if ("2".equals(o.activeFlag) && "0".equals(o.formalFlag) && (o.orderStatus == 33 || o.orderStatus == 23)) {
                won.merge(o.promotionNo + "/" + o.modelCode, o.orderStatus == 33 ? 1 : 0, Integer::sum);
            }
        }
        for (OrderRoutes.Order o : OrderRoutes.state(b).orders) {
            if (!"2".equals(o.activeFlag) || !"0".equals(o.formalFlag) || o.orderStatus != 13) {
                continue;
            }
            JsonObject p = find(b, o.promotionNo);
            if (p == null || now <= p.get("enrollEndDate").getAsLong()) {
                continue;
            }
            String key = o.promotionNo + "/" + o.modelCode;
            if (won.getOrDefault(key, 0) < stock(b, p, o.modelCode)) {
                won.merge(key, 1, Integer::sum);
                o.orderStatus = 33;
                o.raffleDrawStatus = "3";
                o.raffleConfirmStatus = "1";
                o.firstPublicityDate = now;
                o.publicityEndDate = now + PUBLICITY;
            } else {
                o.orderStatus = 23;
                o.raffleDrawStatus = "2";
            }
        }
    }

    /** The area's own counter (order numbers of sign-ups). */
    public static class State {
        int seq;
    }

    /** Both seeds' promotions, each with promitionType, activeFlag, dates and places. */
    static List<JsonObject> promotions(Backend b) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : b.store.seed("catalog").getAsJsonArray("promotions")) {
            list.add(e.getAsJsonObject());
        }
        for (JsonElement e : b.store.seed("promotions").getAsJsonArray("promotions")) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    static JsonObject find(Backend b, String promotionNo) {
        for (JsonObject p : promotions(b)) {
            if (p.get("promotionNo").getAsString().equals(promotionNo)) {
                return p;
            }
        }
        return null;
    }

    private static JsonObject promotion(Backend b, String promotionNo) throws Backend.ApiError {
        JsonObject p = find(b, promotionNo);
        if (p == null) {
            throw new Backend.ApiError(4004, "活动不存在");
        }
        return p;
    }

    /** The promotion's model as getPromotionDetails lists it (hotModelList). */
    private static JsonObject model(Backend b, JsonObject p, String modelCode) throws Backend.ApiError {
        String promotionNo = p.get("promotionNo").getAsString();
        MessageRoutes.Promotion seeded = MessageRoutes.promotion(b, promotionNo);
        Object details = seeded == null ? HomeRoutes.promotionDetails(b, promotionNo) : seeded.details(b);
        for (JsonElement e : new Gson().toJsonTree(details).getAsJsonObject().getAsJsonArray("hotModelList")) {
            if (e.getAsJsonObject().get("modelCode").getAsString().equals(modelCode)) {
                return e.getAsJsonObject();
            }
        }
        throw new Backend.ApiError(4004, "该活动没有此车型");
    }

    /** The model's activity stock in the promotion (the winners a draw may have). */
    private static int stock(Backend b, JsonObject p, String modelCode) {
        try {
            return model(b, p, modelCode).get("activeStock").getAsInt();
        } catch (Backend.ApiError e) {
            return 0;
        }
    }

    /** Places left: the seed's places less the live sign-ups. */
    static int places(Backend b, JsonObject p) {
        int taken = 0;
        for (OrderRoutes.Order o : OrderRoutes.state(b).orders) {
            if (live(o) && o.promotionNo.equals(p.get("promotionNo").getAsString())) {
                taken++;
            }
        }
        return Math.max(0, p.get("remainingPlaces").getAsInt() - taken);
    }

    /** The user's live sign-up for the promotion, or null. */
    static OrderRoutes.Order signUp(Backend b, Store.User user, String promotionNo) {
        for (OrderRoutes.Order o : OrderRoutes.own(b, user)) {
            if (live(o) && o.promotionNo.equals(promotionNo)) {
                return o;
            }
        }
        return null;
    }

    /** A lottery sign-up that holds its place: paid, or unpaid within its deposit window. */
    private static boolean live(OrderRoutes.Order o) {
        return "2".equals(o.activeFlag) && o.orderStatus != OrderRoutes.VOID
                && (o.depositStatus == OrderRoutes.PAID || OrderRoutes.unpaid(o));
    }
}
