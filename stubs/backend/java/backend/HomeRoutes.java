// Part of the replacement backend: the home tab and the splash (api.md §3, §8). Adverts by place
// (splash "awaken", home "rotation" and "popUp") with their show windows, the unread-message
// count, the buy-car quota per brand group (the catalogue's groups and usage, CatalogRoutes) with the
// user's car orders as purchase records, the latest release for the version check, and the promotion
// detail a splash advert leads to. Seed data: home.json (adverts, release) and catalog.json (brands,
// models, promotions).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HomeRoutes {
    public static final String JOINT_VENTURE = "合资品牌";
    public static final String OWN_BRAND = "自主品牌";

    /** The area's state: a copy of home.json's data and advert views. */
    public static class State {
        public JsonArray adverts;
        public JsonObject release;
        /** advert id → times opened */
        public final Map<String, Integer> viewNum = new HashMap<>();
    }

    public static State state(Backend b) {
        State s = b.store.area(State.class);
        if (s.release == null) {
            JsonObject seed = b.store.seed("home").deepCopy();
            s.adverts = seed.getAsJsonArray("adverts");
            s.release = seed.getAsJsonObject("release");
        }
        return s;
    }

    static void register(Backend b) {
        b.openRoute("api/app/v1/buyCar/getAwakenAdvertImg", r -> adverts(b, "awaken"));
        b.route("api/app/v1/buyCar/updateViewNumById", r -> {
            String id = r.require("id");
            if (advert(b, id) == null) {
                throw new Backend.ApiError(500, "广告不存在");
            }
            state(b).viewNum.merge(id, 1, Integer::sum);
            return true;
        });
        b.route("api/app/v1/buyCar/queryAll", r -> {
            JsonObject data = new JsonObject();
            data.add("brandList", brandList(b));
            data.add("rotationAdvertList", adverts(b, "rotation"));
            data.add("popUpAdvertList", adverts(b, "popUp"));
            data.add("hotModelList", hotModels(b));
            return data;
        });
        b.route("api/app/epv-order/v1/order/check/archive", r -> {
            for (JsonObject group : quota(b, r.user)) {
                if (group.get("leftCount").getAsInt() > 0) {
                    return true;
                }
            }
            return false;
        });
        b.route("api/app/v1/getOTDurl", r -> host(r) + "otd/index.html?customerId=" + r.user.id);
        b.openRoute("otd/index.html", r -> Routes.page("大众定制", "按需定制您的专属座驾。"));
        // The interests screen asks with the application context: a 1006 there would start the
        // login screen without a task, so a missing login is answered with 1003 (a toast).
        b.openRoute("api/app/v1/me/getEquitiesDetails", r -> {
            Store.User user = caller(r);
            String customerId = r.param("customerId");
            if (customerId != null && !customerId.isEmpty() && !customerId.equals(user.id)) {
                throw new Backend.ApiError(1003, "只能查看本人的购车权益");
            }
            int own = 0;
            int jointVenture = 0;
            // the cars the user ordered: formal car orders that are not void (a lottery sign-up is none yet)
            List<OrderRoutes.Order> records = new ArrayList<>();
            for (OrderRoutes.Order o : OrderRoutes.own(b, user)) {
                if ("1".equals(o.formalFlag) && o.orderStatus != OrderRoutes.VOID) {
                    records.add(o);
                }
            }
            records.sort((x, y) -> Long.compare(y.orderDate, x.orderDate));
            JsonArray orderList = new JsonArray();
            for (OrderRoutes.Order o : records) {
                String brandType = brand(b, o.brandCode).get("brandType").getAsString();
                if (JOINT_VENTURE.equals(brandType)) {
                    jointVenture++;
                } else {
                    own++;
                }
                JsonObject record = new JsonObject();
                record.addProperty("modelName", o.modelName);
                record.addProperty("orderDate", o.orderDate);
                record.addProperty("brandType", brandType);
                record.addProperty("vehicleStatus", o.orderStatus == 30 ? "已提车" : "未提车");
                orderList.add(record);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("purchasedObmCount", own);
            data.put("purchasedJvbCount", jointVenture);
            data.put("orderList", orderList);
            return data;
        });
        b.openRoute("api/app/epv-order/quota/brand/group/me", r -> quota(b, caller(r)));
        b.openRoute("api/app/v1/update/check", r -> {
            int versionNo;
            try {
                versionNo = Integer.parseInt(r.require("versionNo"));
            } catch (NumberFormatException e) {
                throw new Backend.ApiError(500, "版本号格式错误");
            }
            JsonObject release = state(b).release;
            boolean needUpdate = versionNo < release.get("versionCode").getAsInt();
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("needUpdate", needUpdate);
            data.put("forcedUpdate", needUpdate && release.get("forcedUpdate").getAsBoolean());
            data.put("forcedUpdateDown", release.get("forcedUpdateDown").getAsInt());
            data.put("downloadUrl", host(r) + "download/epvuser.apk");
            data.put("memo", release.get("memo").getAsString());
            return data;
        });
        // The package of the latest release (a stand-in file: the release's name and version).
        b.openRoute("download/epvuser.apk", r -> {
            JsonObject release = state(b).release;
            String text = "epvuser " + release.get("versionName").getAsString() + " (" + release.get("versionCode") + ")";
            return new Backend.Page("application/vnd.android.package-archive", text.getBytes(StandardCharsets.UTF_8));
        });
    }

    /** getPromotionDetails for a promotion of the catalogue (MessageRoutes answers the others). */
    static Object promotionDetails(Backend b, String promotionNo) throws Backend.ApiError {
        JsonObject promotion = promotion(b, promotionNo);
        if (promotion == null) {
            throw new Backend.ApiError(500, "活动不存在");
        }
        JsonObject data = promotion.deepCopy();
        data.remove("modelCodes");
        data.addProperty("promotionFlag", promotionFlag(promotion));
        data.addProperty("signUpFlag", false);
        JsonArray hot = new JsonArray();
        for (JsonElement code : promotion.getAsJsonArray("modelCodes")) {
            JsonObject model = model(b, code.getAsString()).deepCopy();
            model.remove("colors");
            // in a promotion the gift package is its value in yuan, which the detail screens parse ("0": none)
            model.addProperty("giftPackage", "0");
            model.add("activeFlag", promotion.get("activeFlag"));
            model.addProperty("promotionNo", promotion.get("promotionNo").getAsString());
            model.add("remainderNew", model.get("remainder"));
            model.addProperty("preFlag", false);
            hot.add(model);
        }
        data.add("hotModelList", hot);
        return data;
    }

    private static Store.User caller(Backend.Request r) throws Backend.ApiError {
        if (r.user == null) {
            throw new Backend.ApiError(1003, "登录信息已失效，请重新登录！");
        }
        return r.user;
    }

    /** "http://host:port/" of the request, for addresses the app opens itself. */
    private static String host(Backend.Request r) {
        return "http://" + r.headers.get("host") + "/";
    }

    /** The adverts of one place whose window holds the present, as the app reads them (skipEntity non-null). */
    private static JsonArray adverts(Backend b, String position) {
        long now = System.currentTimeMillis();
        JsonArray list = new JsonArray();
        for (JsonElement e : state(b).adverts) {
            JsonObject a = e.getAsJsonObject();
            if (position.equals(a.get("position").getAsString())
                    && a.get("startDate").getAsLong() <= now && now <= a.get("endDate").getAsLong()) {
                JsonObject skip = a.getAsJsonObject("skipEntity").deepCopy();
                JsonObject promotion = promotion(b, skip.get("promotionNo").getAsString());
                skip.addProperty("promotionFlag", promotion == null ? 0 : promotionFlag(promotion));
                JsonObject advert = new JsonObject();
                advert.add("id", a.get("id"));
                advert.add("imageUrl", a.get("imageUrl"));
                advert.add("skipEntity", skip);
                list.add(advert);
            }
        }
        return list;
    }

    private static JsonObject advert(Backend b, String id) {
        for (JsonElement e : state(b).adverts) {
            if (id.equals(e.getAsJsonObject().get("id").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The brand grid: every brand of the catalogue, opening on all its series. */
    private static JsonArray brandList(Backend b) {
        JsonArray list = new JsonArray();
        for (JsonElement e : b.store.seed("catalog").getAsJsonArray("brands")) {
            JsonObject brand = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.add("brandCode", brand.get("brandCode"));
            item.add("brandName", brand.get("brandName"));
            item.add("brandImg", brand.get("brandImg"));
            item.addProperty("seriesCode", "");
            list.add(item);
        }
        return list;
    }

    /** Hot cars: the regular models on sale, most sold first, at most 10. */
    private static JsonArray hotModels(Backend b) {
        List<JsonObject> models = new ArrayList<>();
        for (JsonElement e : b.store.seed("catalog").getAsJsonArray("models")) {
            JsonObject m = e.getAsJsonObject();
            if ("0".equals(m.get("activeFlag").getAsString()) && "0".equals(m.get("stopSign").getAsString())) {
                models.add(m);
            }
        }
        models.sort((x, y) -> Integer.compare(y.get("saleCount").getAsInt(), x.get("saleCount").getAsInt()));
        String[] fields = {"brandCode", "seriesCode", "modelCode", "modelName", "marketPrice", "employeePrice",
                "saleAmount", "paymentPrice", "purchasePrice", "depositAmount", "top", "giftPackage", "activeFlag",
                "modelImgHead", "lockTime"};
        JsonArray list = new JsonArray();
        for (JsonObject m : models.subList(0, Math.min(10, models.size()))) {
            JsonObject item = new JsonObject();
            for (String f : fields) {
                item.add(f, m.get(f));
            }
            item.addProperty("promotionNo", "");
            list.add(item);
        }
        return list;
    }

    /** The user's quota per brand group of the catalogue: what the orders counted into it leave (the buy check's). */
    private static List<JsonObject> quota(Backend b, Store.User user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject group : CatalogRoutes.state(b).quotaGroups) {
            JsonArray details = new JsonArray();
            for (JsonElement code : group.getAsJsonArray("brandCodes")) {
                JsonObject brand = brand(b, code.getAsString());
                JsonObject detail = new JsonObject();
                detail.add("brandPic", brand.get("brandImg"));
                detail.add("brandName", brand.get("brandName"));
                details.add(detail);
            }
            JsonObject item = new JsonObject();
            item.addProperty("limitFlag", "1");
            item.addProperty("leftCount", String.valueOf(Math.max(0, CatalogRoutes.quotaLeft(b, user, group))));
            item.add("details", details);
            list.add(item);
        }
        return list;
    }

    static JsonObject brand(Backend b, String brandCode) {
        for (JsonElement e : b.store.seed("catalog").getAsJsonArray("brands")) {
            if (brandCode.equals(e.getAsJsonObject().get("brandCode").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new IllegalStateException("no brand " + brandCode);
    }

    static JsonObject model(Backend b, String modelCode) {
        for (JsonElement e : b.store.seed("catalog").getAsJsonArray("models")) {
            if (modelCode.equals(e.getAsJsonObject().get("modelCode").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new IllegalStateException("no model " + modelCode);
    }

    static JsonObject promotion(Backend b, String promotionNo) {
        for (JsonElement e : b.store.seed("catalog").getAsJsonArray("promotions")) {
            if (promotionNo.equals(e.getAsJsonObject().get("promotionNo").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** 1 running, 2 not started, 0 ended (api.md §0.7). */
    static int promotionFlag(JsonObject promotion) {
        long now = System.currentTimeMillis();
        if (now < promotion.get("startDate").getAsLong()) {
            return 2;
        }
        return now <= promotion.get("endDate").getAsLong() ? 1 : 0;
    }
}
