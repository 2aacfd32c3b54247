// Part of the replacement backend: each user's messages with their read flags, and the promotion
// details that a system message opens (api.md §8, §4). A user's system messages are made from
// messages.json when the user first asks; order messages are added by the areas that change
// orders (orderMessage). Promotions are read from promotions.json, keyed by promotionNo.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MessageRoutes {

    /** One message as MessageListActivity reads it (MessageBean); null fields are left out. */
    public static class Msg {
        String id;
        String type;
        String title;
        String subhead;
        String content;
        long beginDate;
        String flag = "1";
        String advertType;
        String brandCode;
        String brandName;
        String seriesCode;
        String promotionNo;
        String promotionName;
        Integer promotionFlag;
        String orderNo;
        String orderType;
        String payStatus;
        String modelName;

        public boolean isRead() {
            return "0".equals(flag);
        }
    }

    /** The area's state: messages per user id, newest first. */
    public static class State {
        final Map<String, List<Msg>> messages = new HashMap<>();
        int nextId = 1;
    }

    static void register(Backend b) {
        b.route("api/app/v1/message/readUserAllMsg", r -> {
            List<Msg> all = messagesOf(b, r, r.require("userId"));
            List<Msg> system = new ArrayList<>();
            List<Msg> order = new ArrayList<>();
            for (Msg m : all) {
                if ("1".equals(m.type)) {
                    // the promotion's state is the one of today, not of the day the message came
                    Promotion p = promotion(b, m.promotionNo);
                    m.promotionName = p == null ? null : p.name;
                    m.promotionFlag = p == null ? null : p.flag();
                    system.add(m);
                } else {
                    order.add(m);
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("systemNotifications", system);
            data.put("orderNotifications", order);
            data.put("messageNoReadCount", unread(all));
            return data;
        });
        b.route("api/app/v1/message/noReadCount", r -> unread(messagesOf(b, r, r.require("userId"))));
        b.route("api/app/v1/message/havaRead", r -> {
            String id = r.require("messageId");
            for (Msg m : messagesOf(b, r, r.require("userId"))) {
                if (m.id.equals(id)) {
                    m.flag = "0";
                    return null;
                }
            }
            throw new Backend.ApiError(500, "消息不存在");
        });
        b.route("api/app/v1/message/batchHaveRead", r -> {
            for (Msg m : messagesOf(b, r, r.require("customerId"))) {
                m.flag = "0";
            }
            return null;
        });
        b.route("api/app/v1/promotion/getPromotionDetails", r -> {
            String promotionNo = r.param("promotionNo");
            if (promotionNo == null || promotionNo.isEmpty() || promotionNo.equals("null")) {
                // A message or advert without a promotion stands for the activities in general
                // (the app then opens the activity tab): running while any promotion runs.
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("promotionFlag", anyRunning(b) ? 1 : 0);
                data.put("promotionNo", "");
                data.put("promotionName", "");
                data.put("hotModelList", new ArrayList<>());
                return data;
            }
            Promotion p = promotion(b, promotionNo);
            return PromotionRoutes.withSignUps(b, r.user, p == null ? HomeRoutes.promotionDetails(b, promotionNo) : p.details(b));
        });
    }

    /**
     * Adds an order message for the user (unread), as the areas that change an order call it;
     * payStatus is the text the message shows.
     */
    public static Msg orderMessage(Backend b, Store.User user, String orderNo, String orderType, String payStatus,
                                   String modelName, String promotionNo) {
        Msg m = newMsg(b, "2", System.currentTimeMillis());
        m.title = "订单通知";
        m.subhead = orderType + "订单" + payStatus;
        m.content = "您的订单" + orderNo + "（" + modelName + "）" + payStatus + "。";
        m.orderNo = orderNo;
        m.orderType = orderType;
        m.payStatus = payStatus;
        m.modelName = modelName;
        m.promotionNo = promotionNo;
        list(b, user).add(0, m);
        return m;
    }

    /** The caller's messages; the id the app sends must be the caller's own. */
    private static List<Msg> messagesOf(Backend b, Backend.Request r, String userId) throws Backend.ApiError {
        if (!userId.equals(r.user.id)) {
            throw new Backend.ApiError(500, "无权查看该用户的消息");
        }
        return list(b, r.user);
    }

    /** A user's list, made from messages.json the first time it is asked for. */
    public static List<Msg> list(Backend b, Store.User user) {
        State state = b.store.area(State.class);
        List<Msg> list = state.messages.get(user.id);
        if (list == null) {
            list = new ArrayList<>();
            long now = System.currentTimeMillis();
            for (JsonElement e : b.store.seed("messages").getAsJsonArray("system")) {
                JsonObject o = e.getAsJsonObject();
                Msg m = newMsg(b, "1", now - o.get("minutesAgo").getAsLong() * 60_000L);
                m.title = text(o, "title");
                m.content = text(o, "content");
                m.advertType = text(o, "advertType");
                m.brandCode = text(o, "brandCode");
                m.seriesCode = text(o, "seriesCode");
                m.brandName = brandName(b, m.brandCode);
                m.promotionNo = text(o, "promotionNo");
                list.add(m);
            }
            state.messages.put(user.id, list);
        }
        return list;
    }

    private static Msg newMsg(Backend b, String type, long beginDate) {
        Msg m = new Msg();
        m.id = String.valueOf(b.store.area(State.class).nextId++);
        m.type = type;
        m.beginDate = beginDate;
        return m;
    }

    private static int unread(List<Msg> list) {
        int n = 0;
        for (Msg m : list) {
            n += m.isRead() ? 0 : 1;
        }
        return n;
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : null;
    }

    private static String brandName(Backend b, String brandCode) {
        for (JsonElement e : b.store.seed("catalog").getAsJsonArray("brands")) {
            if (e.getAsJsonObject().get("brandCode").getAsString().equals(brandCode)) {
                return e.getAsJsonObject().get("brandName").getAsString();
            }
        }
        return null;
    }

    /** A promotion of promotions.json. */
    public static class Promotion {
        final JsonObject seed;
        final String name;

        Promotion(JsonObject seed) {
            this.seed = seed;
            this.name = seed.get("promotionName").getAsString();
        }

        /** 1 running, 2 not started, 0 ended (api.md §0.7). */
        public int flag() {
            long now = System.currentTimeMillis();
            if (now < seed.get("startDate").getAsLong()) {
                return 2;
            }
            return now < seed.get("endDate").getAsLong() ? 1 : 0;
        }

        /** ActivityDetailsBean: the promotion with its models, each from the catalogue. */
        Map<String, Object> details(Backend b) {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("promotionFlag", flag());
            for (String key : new String[]{"promotionNo", "promotionName", "startDate", "endDate", "enrollEndDate",
                    "raffleMethod", "remainingPlaces"}) {
                data.put(key, seed.get(key));
            }
            data.put("signUpFlag", false);
            List<JsonObject> hot = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray("hotModels")) {
                hot.add(hotModel(b, e.getAsJsonObject()));
            }
            data.put("hotModelList", hot);
            return data;
        }

        private JsonObject hotModel(Backend b, JsonObject entry) {
            JsonObject hot = catalogModel(b, entry.get("modelCode").getAsString()).deepCopy();
            JsonObject colour = hot.remove("colors").getAsJsonArray().get(0).getAsJsonObject();
            hot.remove("giftPackageDetailed");
            hot.remove("boutiqueList");
            hot.addProperty("activeFlag", seed.get("activeFlag").getAsString());
            hot.addProperty("materielCode", hot.get("modelCode").getAsString());
            hot.addProperty("appearanceColor", colour.get("modelColorName").getAsString());
            hot.addProperty("interiorColor", colour.get("interiorColorName").getAsString());
            hot.addProperty("appearanceColorVal", 0);
            hot.addProperty("interiorColorVal", 0);
            hot.add("invoicePrice", hot.get("employeePrice"));
            // the promotion's price is what the employee pays
            hot.add("employeePrice", entry.get("activityPrice"));
            hot.add("paymentPrice", entry.get("activityPrice"));
            // in a promotion the gift package is its value in yuan ("0": none)
            hot.add("giftPackage", entry.get("giftPackage"));
            int stock = entry.get("activeStock").getAsInt();
            hot.addProperty("activeStock", stock);
            hot.addProperty("remainder", stock);
            hot.addProperty("remainderNew", stock);
            hot.addProperty("preFlag", false);
            hot.addProperty("virtualCar", 0);
            return hot;
        }
    }

    private static JsonObject catalogModel(Backend b, String modelCode) {
        for (JsonElement e : b.store.seed("catalog").getAsJsonArray("models")) {
            if (e.getAsJsonObject().get("modelCode").getAsString().equals(modelCode)) {
                return e.getAsJsonObject();
            }
        }
        throw new IllegalStateException("no model " + modelCode + " in catalog.json");
    }

    /** The promotion of that number, or null. */
    public static Promotion promotion(Backend b, String promotionNo) {
        if (promotionNo == null) {
            return null;
        }
        for (JsonElement e : b.store.seed("promotions").getAsJsonArray("promotions")) {
            if (e.getAsJsonObject().get("promotionNo").getAsString().equals(promotionNo)) {
                return new Promotion(e.getAsJsonObject());
            }
        }
        return null;
    }

    private static boolean anyRunning(Backend b) {
        for (JsonElement e : b.store.seed("promotions").getAsJsonArray("promotions")) {
            if (new Promotion(e.getAsJsonObject()).flag() == 1) {
                return true;
            }
        }
        return false;
    }
}
