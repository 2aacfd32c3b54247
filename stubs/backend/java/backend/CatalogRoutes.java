// Part of the replacement backend: the car catalogue, discounted cars, the model pages, the
// model/colour picker, buy-car quota and loans (api.md §3, §4 quota check, §5 loan calculation);
// the ordering area (OrderRoutes) takes its models, stock, quota, dealers and loan institutions.
// Everything is computed from the seed catalogue (catalog.json) copied into this area's state:
// brands with series, models with prices, colour pairs, stock ("remainder") and sales
// ("saleCount"), discount offers, gift packages by name with their value, loan organisations with
// their terms and yearly rate, dealers and quota groups.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Predicate;

public class CatalogRoutes {

    /** The area's state: the seed catalogue (a copy, so stock may change) and the quota each user has used. */
    public static class State {
        public List<JsonObject> brands;
        public List<JsonObject> models;
        public List<JsonObject> discounts;
        public List<JsonObject> organizations;
        public List<JsonObject> dealers;
        public List<JsonObject> quotaGroups;
        JsonObject giftPackages;
        /** userId → quota group code → cars bought in that group. */
        public final Map<String, Map<String, Integer>> quotaUsed = new HashMap<>();

        void load(JsonObject seed) {
            brands = list(seed, "brands");
            models = list(seed, "models");
            discounts = list(seed, "discounts");
            organizations = list(seed, "organizations");
            dealers = list(seed, "dealers");
            quotaGroups = list(seed, "quotaGroups");
            giftPackages = seed.has("giftPackages") ? seed.getAsJsonObject("giftPackages").deepCopy() : new JsonObject();
        }

        private static List<JsonObject> list(JsonObject seed, String key) {
            List<JsonObject> items = new ArrayList<>();
            if (seed.has(key)) {
                for (JsonElement e : seed.getAsJsonArray(key)) {
                    items.add(e.getAsJsonObject().deepCopy());
                }
            }
            return items;
        }
    }

    static void register(Backend b) {
        b.route("api/app/v1/buyCar/queryAllBrand", r -> brandList(b, false));
        b.route("api/app/v1/buyCar/queryAllDiscountsBrand", r -> brandList(b, true));
        b.route("api/app/v1/buyCar/allBrandShow", r -> brandShow(b, r, false));
        b.route("api/app/v1/buyCar/brandShow", r -> brandShow(b, r, true));
        b.route("api/app/v1/buyCar/queryAllAppearanceColor", r -> {
            String brandCode = r.require("brandCode");
            Map<String, JsonObject> colors = new LinkedHashMap<>();
            for (JsonObject m : state(b).models) {
                if (brandCode.equals(str(m, "brandCode"))) {
                    for (JsonElement c : m.getAsJsonArray("colors")) {
                        JsonObject color = new JsonObject();
                        color.addProperty("modelColor", str(c.getAsJsonObject(), "modelColor"));
                        color.addProperty("modelColorName", str(c.getAsJsonObject(), "modelColorName"));
                        colors.putIfAbsent(str(color, "modelColor"), color);
                    }
                }
            }
            return new ArrayList<>(colors.values());
        });
        b.route("api/app/v1/buyCar/discountsByCar", r -> {
            Map<String, Map<String, Object>> byBrand = new LinkedHashMap<>();
            for (JsonObject d : state(b).discounts) {
                JsonObject brand = brand(b, str(d, "brandCode"));
                if (brand != null && !byBrand.containsKey(str(d, "brandCode"))) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("brandCode", str(brand, "brandCode"));
                    item.put("brandName", str(brand, "brandName"));
                    item.put("carImgUrl", str(d, "carImgUrl"));
                    item.put("logoImgUrl", str(brand, "brandImg"));
                    byBrand.put(str(d, "brandCode"), item);
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("discountsList", new ArrayList<>(byBrand.values()));
            return data;
        });
        b.route("api/app/v1/search/searchModelByName", r -> {
            String brandCode = orEmpty(r.param("brandCode"));
            String seriesCode = orEmpty(r.param("seriesCode"));
            String name = orEmpty(r.param("modelName")).toLowerCase();
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject m : offers(b, orEmpty(r.param("activeFlag")))) {
                if ((brandCode.isEmpty() || brandCode.equals(str(m, "brandCode")))
                        && (seriesCode.isEmpty() || seriesCode.equals(str(m, "seriesCode")))
                        && str(m, "modelName").toLowerCase().contains(name)) {
                    found.add(m);
                }
            }
            found.sort(BY_SALES);
            return found;
        });
        b.route("api/app/v1/buyCar/queryByModelCode", r -> modelPage(b, r));
        b.route("api/app/v1/buyCar/getDefaultCheckModel", r -> checkModel(b, r));
        b.route("api/app/epv-order/quota/brand/group/buy/car/check", r -> {
            String brandCode = r.require("brandCode");
            // A brand outside every quota group may always be bought; the msg shows in the buy-right row.
            JsonObject group = quotaGroup(b, brandCode);
            int left = group == null ? Integer.MAX_VALUE : quotaLeft(b, r.user, group);
            return new Backend.Said(group == null ? "该品牌不占用购车名额" : left > 0
                    ? "您本年度还可购买" + left + "辆该品牌占用名额的车型" : "您本年度该品牌的购车名额已用完", left > 0);
        });
        b.route("api/app/v1/order/getOrganizationData", r -> {
            List<JsonObject> orgs = new ArrayList<>();
            for (JsonObject o : state(b).organizations) {
                orgs.add(organizationData(o));
            }
            return orgs;
        });
        b.route("api/app/v1/order/queryAllLoanClasses", r -> {
            JsonObject org = organization(b, r.require("loanBank"));
            if (org == null) {
                throw new Backend.ApiError(4004, "贷款机构不存在");
            }
            return org.get("loanClassList");
        });
        b.route("api/app/v1/order/computationLoansNew", r -> {
            BigDecimal price = amount(r, "employeePrice");
            BigDecimal firstPayment = amount(r, "loanFirstPayment");
            int term = (int) Double.parseDouble(r.require("loanTerm"));
            JsonObject org = organization(b, r.require("loanBank"));
            if (org == null) {
                throw new Backend.ApiError(4004, "贷款机构不存在");
            }
            if (!hasTerm(org, term)) {
                throw new Backend.ApiError(3002, str(org, "organizationName") + "不提供" + term + "期贷款");
            }
            if (firstPayment.signum() < 0 || firstPayment.compareTo(price) > 0) {
                throw new Backend.ApiError(3001, "首付款应在0与车价之间");
            }
            BigDecimal loan = price.subtract(firstPayment);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("loanAmount", loan.setScale(2, RoundingMode.HALF_UP));
            data.put("loanPerMonth", monthlyPayment(loan, org.get("annualRate").getAsDouble(), term));
            return data;
        });
    }

    private static final int PAGE_SIZE = 20;
    private static final Comparator<JsonObject> BY_SALES =
            Comparator.comparingInt((JsonObject m) -> m.get("saleCount").getAsInt()).reversed();
    private static final Comparator<JsonObject> BY_PRICE =
            Comparator.comparingDouble((JsonObject m) -> m.get("paymentPrice").getAsDouble());

    public static State state(Backend b) {
        State state = b.store.area(State.class);
        if (state.models == null) {
            state.load(b.store.seed("catalog"));
        }
        return state;
    }

    /** The stored model (regular sale), whose stock may change; null when there is none. */
    public static JsonObject model(Backend b, String modelCode) {
        for (JsonObject m : state(b).models) {
            if (str(m, "modelCode").equals(modelCode)) {
                return m;
            }
        }
        return null;
    }

    /**
     * The object that holds the stock ("remainder") of a model sold under activeFlag: the discount
     * offer for "1", the model otherwise; null when there is none.
     */
    public static JsonObject stock(Backend b, String modelCode, String activeFlag) {
        if ("1".equals(activeFlag)) {
            for (JsonObject d : state(b).discounts) {
                if (str(d, "modelCode").equals(modelCode)) {
                    return d;
                }
            }
            return null;
        }
        return model(b, modelCode);
    }

    /**
     * A model as the app reads it (api.md §1 Model / §3 Buycars), sold under activeFlag ("1" the
     * discount offer): giftPackage is the value of the named gift package.
     */
    public static JsonObject offer(Backend b, String modelCode, String activeFlag) {
        JsonObject m = model(b, modelCode);
        JsonObject holder = stock(b, modelCode, activeFlag);
        if (m == null || holder == null) {
            return null;
        }
        JsonObject offer = m.deepCopy();
        String giftName = str(m, "giftPackage");
        if (holder != m) {
            double employeePrice = m.get("employeePrice").getAsDouble();
            double paymentPrice = holder.get("paymentPrice").getAsDouble();
            offer.addProperty("paymentPrice", paymentPrice);
            offer.addProperty("purchasePrice", paymentPrice);
            offer.addProperty("saleAmount", employeePrice - paymentPrice);
            offer.addProperty("remainder", holder.get("remainder").getAsInt());
            offer.addProperty("activeStock", holder.get("remainder").getAsInt());
            giftName = str(holder, "giftPackage");
        }
        if (!activeFlag.isEmpty()) {
            offer.addProperty("activeFlag", activeFlag);
        }
        JsonObject gifts = state(b).giftPackages;
        offer.addProperty("giftPackage", gifts.has(giftName) ? gifts.get(giftName).getAsString() : "0");
        offer.addProperty("promotionNo", "");
        return offer;
    }

    public static JsonObject organization(Backend b, String organizationVal) {
        for (JsonObject o : state(b).organizations) {
            if (str(o, "organizationVal").equals(organizationVal)) {
                return o;
            }
        }
        return null;
    }

    /** Counts one car bought in the brand's quota group (the ordering area calls this). */
    public static void useQuota(Backend b, Store.User user, String brandCode) {
        JsonObject group = quotaGroup(b, brandCode);
        if (group != null) {
            state(b).quotaUsed.computeIfAbsent(user.id, k -> new HashMap<>()).merge(str(group, "groupCode"), 1, Integer::sum);
        }
    }

    static JsonObject quotaGroup(Backend b, String brandCode) {
        for (JsonObject g : state(b).quotaGroups) {
            for (JsonElement code : g.getAsJsonArray("brandCodes")) {
                if (code.getAsString().equals(brandCode)) {
                    return g;
                }
            }
        }
        return null;
    }

    static int quotaLeft(Backend b, Store.User user, JsonObject group) {
        int used = state(b).quotaUsed.getOrDefault(user.id, Map.of()).getOrDefault(str(group, "groupCode"), 0);
        return group.get("limit").getAsInt() - used;
    }

    /** Regular models ("0"), discount offers ("1"), or both (""). */
    static List<JsonObject> offers(Backend b, String activeFlag) {
        List<JsonObject> offers = new ArrayList<>();
        if (!"1".equals(activeFlag)) {
            for (JsonObject m : state(b).models) {
                offers.add(offer(b, str(m, "modelCode"), "0"));
            }
        }
        if ("1".equals(activeFlag) || activeFlag.isEmpty()) {
            for (JsonObject d : state(b).discounts) {
                JsonObject offer = offer(b, str(d, "modelCode"), "1");
                if (offer != null) {
                    offers.add(offer);
                }
            }
        }
        return offers;
    }

    private static List<Map<String, Object>> brandList(Backend b, boolean discounted) {
        Set<String> withDiscount = new TreeSet<>();
        for (JsonObject d : state(b).discounts) {
            withDiscount.add(str(d, "brandCode"));
        }
        List<Map<String, Object>> brands = new ArrayList<>();
        for (JsonObject brand : state(b).brands) {
            if (!discounted || withDiscount.contains(str(brand, "brandCode"))) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("brandCode", str(brand, "brandCode"));
                item.put("brandName", str(brand, "brandName"));
                item.put("brandImg", str(brand, "brandImg"));
                item.put("seriesCode", "");
                brands.add(item);
            }
        }
        return brands;
    }

    /** allBrandShow / brandShow: one brand's models filtered by colour and price, sorted, 20 a page. */
    private static Object brandShow(Backend b, Backend.Request r, boolean discounted) throws Backend.ApiError {
        if (r.json == null || !r.json.isJsonObject()) {
            throw new Backend.ApiError(500, "请求体应为JSON");
        }
        JsonObject q = r.json.getAsJsonObject();
        String brandCode = r.require("brandCode");
        String seriesCode = orEmpty(r.param("seriesCode"));
        Set<String> colors = new TreeSet<>();
        if (q.has("colorList") && q.get("colorList").isJsonArray()) {
            for (JsonElement c : q.getAsJsonArray("colorList")) {
                colors.add(c.getAsString());
            }
        }
        double min = number(q, "minPrice", 0) * 10000;
        double max = number(q, "maxPrice", 900000) * 10000;
        Predicate<JsonObject> matches = m -> {
            double price = m.get("paymentPrice").getAsDouble();
            return brandCode.equals(str(m, "brandCode")) && price >= min && price <= max
                    && (colors.isEmpty() || hasColor(m, colors));
        };
        List<JsonObject> inBrand = new ArrayList<>();
        for (JsonObject m : offers(b, discounted ? "1" : "0")) {
            if (matches.test(m)) {
                inBrand.add(m);
            }
        }
        List<Map<String, Object>> seriesList = new ArrayList<>();
        JsonObject brand = brand(b, brandCode);
        if (brand != null) {
            for (JsonElement e : brand.getAsJsonArray("series")) {
                JsonObject series = e.getAsJsonObject();
                long count = inBrand.stream().filter(m -> str(m, "seriesCode").equals(str(series, "seriesCode"))).count();
                if (count > 0) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("seriesCode", str(series, "seriesCode"));
                    item.put("seriesName", str(series, "seriesName"));
                    item.put("modelCount", count);
                    seriesList.add(item);
                }
            }
        }
        List<JsonObject> models = new ArrayList<>();
        for (JsonObject m : inBrand) {
            if (seriesCode.isEmpty() || seriesCode.equals(str(m, "seriesCode"))) {
                models.add(m);
            }
        }
        boolean byPrice = q.has("priceSortFlag") && q.get("priceSortFlag").getAsBoolean();
        boolean ascending = q.has("sortType") && q.get("sortType").getAsBoolean();
        models.sort(byPrice ? (ascending ? BY_PRICE : BY_PRICE.reversed()) : BY_SALES);
        int pageSize = (int) number(q, "pageSize", PAGE_SIZE);
        pageSize = pageSize > 0 ? pageSize : PAGE_SIZE;
        int from = (Math.max(1, (int) number(q, "pageNum", 1)) - 1) * pageSize;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("allTotal", models.size());
        data.put("seriesList", seriesList);
        data.put("hotModelList", models.subList(Math.min(from, models.size()), Math.min(from + pageSize, models.size())));
        return data;
    }

    /** queryByModelCode: the model page (api.md §3 SeriesIntroduceBean). */
    private static Object modelPage(Backend b, Backend.Request r) throws Backend.ApiError {
        String activeFlag = orEmpty(r.param("activeFlag"));
        JsonObject page = offer(b, r.require("modelCode"), activeFlag.isEmpty() ? "0" : activeFlag);
        if (page == null) {
            throw new Backend.ApiError(4004, "车型不存在");
        }
        long onSale = state(b).models.stream().filter(m -> str(m, "seriesCode").equals(str(page, "seriesCode"))).count();
        page.addProperty("saleModelCount", onSale);
        page.addProperty("makeup", page.get("markup").getAsDouble());
        page.addProperty("virtualCar", 0);
        JsonObject promotion = PromotionRoutes.find(b, orEmpty(r.param("promotionNo")));
        page.addProperty("startDate", promotion == null ? 0L : promotion.get("startDate").getAsLong());
        page.addProperty("endDate", promotion == null ? 0L : promotion.get("endDate").getAsLong());
        inPromotion(b, orEmpty(r.param("promotionNo")), page);
        page.addProperty("promotionStatus", "");
        page.addProperty("promotionNo", orEmpty(r.param("promotionNo")));
        if (!page.has("shufflingImgList")) {
            JsonArray banner = new JsonArray();
            banner.add(str(page, "modelImgHead"));
            page.add("shufflingImgList", banner);
        }
        if (!page.has("introduceImgList")) {
            page.add("introduceImgList", new JsonArray());
        }
        return page;
    }

    /** getDefaultCheckModel: the series' models with their colours and the price of each model and colour pair. */
    private static Object checkModel(Backend b, Backend.Request r) throws Backend.ApiError {
        String activeFlag = orEmpty(r.param("activeFlag"));
        String kind = "1".equals(activeFlag) ? "1" : "0";
        String modelCode = orEmpty(r.param("modelCode"));
        String seriesCode = orEmpty(r.param("seriesCode"));
        JsonObject chosen = modelCode.isEmpty() ? null : offer(b, modelCode, kind);
        if (seriesCode.isEmpty() && chosen != null) {
            seriesCode = str(chosen, "seriesCode");
        }
        String appearance = orEmpty(r.param("appearanceColor"));
        String interior = orEmpty(r.param("interiorColor"));
        boolean all = !"false".equals(r.param("flag"));
        List<JsonObject> models = new ArrayList<>();
        for (JsonObject m : offers(b, kind)) {
            if (str(m, "seriesCode").equals(seriesCode) && (all || hasPair(m, appearance, interior))) {
                models.add(m);
            }
        }
        if (models.isEmpty()) {
            throw new Backend.ApiError(4004, "该车系暂无可选车型");
        }
        // In a promotion the models carry its activeFlag (the screen counts down to its end by it).
        String promotionNo = orEmpty(r.param("promotionNo"));
        if (!promotionNo.isEmpty()) {
            for (JsonObject m : models) {
                m.addProperty("activeFlag", activeFlag);
                m.addProperty("promotionNo", promotionNo);
                inPromotion(b, promotionNo, m);
            }
        }
        JsonObject detail = null;
        for (JsonObject m : models) {
            if (str(m, "modelCode").equals(modelCode)) {
                detail = m;
            }
        }
        if (detail == null) {
            detail = models.stream().filter(m -> m.get("remainder").getAsInt() != 0).findFirst().orElse(models.get(0));
        }
        Map<String, JsonObject> allAppearance = new LinkedHashMap<>();
        Map<String, JsonObject> allInterior = new LinkedHashMap<>();
        List<Map<String, Object>> products = new ArrayList<>();
        for (JsonObject m : models) {
            for (JsonElement e : m.getAsJsonArray("colors")) {
                JsonObject c = e.getAsJsonObject();
                allAppearance.putIfAbsent(str(c, "modelColor"), colorOf(c, "modelColor", "modelColorName"));
                allInterior.putIfAbsent(str(c, "interiorColor"), colorOf(c, "interiorColor", "interiorColorName"));
                Map<String, Object> product = new LinkedHashMap<>();
                product.put("modelCode", str(m, "modelCode"));
                product.put("modelColor", str(c, "modelColor"));
                product.put("interiorColor", str(c, "interiorColor"));
                product.put("marketPrice", m.get("marketPrice").getAsDouble());
                product.put("invoicePrice", m.get("employeePrice").getAsDouble() + m.get("markup").getAsDouble());
                product.put("employeePrice", m.get("employeePrice").getAsDouble());
                product.put("paymentPrice", m.get("paymentPrice").getAsDouble());
                products.add(product);
            }
        }
        Map<String, JsonObject> selectAppearance = new LinkedHashMap<>();
        Map<String, JsonObject> selectInterior = new LinkedHashMap<>();
        for (JsonElement e : detail.getAsJsonArray("colors")) {
            JsonObject c = e.getAsJsonObject();
            selectAppearance.putIfAbsent(str(c, "modelColor"), colorOf(c, "modelColor", "modelColorName"));
            selectInterior.putIfAbsent(str(c, "interiorColor"), colorOf(c, "interiorColor", "interiorColorName"));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("modelDetail", detail);
        data.put("markup", detail.get("markup").getAsDouble());
        data.put("modelList", models);
        data.put("allAppearanceColorSet", new ArrayList<>(allAppearance.values()));
        data.put("allInteriorColorSet", new ArrayList<>(allInterior.values()));
        data.put("selectAppearanceColorSet", new ArrayList<>(selectAppearance.values()));
        data.put("selectInteriorColorSet", new ArrayList<>(selectInterior.values()));
        data.put("checkProductList", products);
        return data;
    }

    /** A promotion's model sells at its activity price and stock (as getPromotionDetails shows them). */
    static void inPromotion(Backend b, String promotionNo, JsonObject model) {
        JsonObject promotion = PromotionRoutes.find(b, promotionNo);
        if (promotion != null && promotion.has("hotModels")) {
            for (JsonElement e : promotion.getAsJsonArray("hotModels")) {
                JsonObject hot = e.getAsJsonObject();
                if (str(hot, "modelCode").equals(str(model, "modelCode"))) {
                    model.add("employeePrice", hot.get("activityPrice"));
                    model.add("paymentPrice", hot.get("activityPrice"));
                    model.add("remainder", hot.get("activeStock"));
                    model.add("activeStock", hot.get("activeStock"));
                }
            }
        }
    }

    /** The equal monthly payment of a loan at a yearly rate over term months, to the fen. */
    static BigDecimal monthlyPayment(BigDecimal loan, double annualRate, int term) {
        double r = annualRate / 12;
        double p = loan.doubleValue();
        double monthly = r == 0 ? p / term : p * r / (1 - Math.pow(1 + r, -term));
        return BigDecimal.valueOf(monthly).setScale(2, RoundingMode.HALF_UP);
    }

    static JsonObject organizationData(JsonObject org) {
        JsonObject data = org.deepCopy();
        data.remove("annualRate");
        return data;
    }

    private static boolean hasTerm(JsonObject org, int term) {
        for (JsonElement e : org.getAsJsonArray("loanClassList")) {
            if (String.valueOf(term).equals(str(e.getAsJsonObject(), "loanClassLabel"))) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject brand(Backend b, String brandCode) {
        for (JsonObject brand : state(b).brands) {
            if (str(brand, "brandCode").equals(brandCode)) {
                return brand;
            }
        }
        return null;
    }

    private static boolean hasColor(JsonObject m, Set<String> colors) {
        for (JsonElement c : m.getAsJsonArray("colors")) {
            if (colors.contains(str(c.getAsJsonObject(), "modelColor"))) {
                return true;
            }
        }
        return false;
    }

    private static boolean hasPair(JsonObject m, String appearance, String interior) {
        for (JsonElement e : m.getAsJsonArray("colors")) {
            JsonObject c = e.getAsJsonObject();
            if ((appearance.isEmpty() || appearance.equals(str(c, "modelColor")))
                    && (interior.isEmpty() || interior.equals(str(c, "interiorColor")))) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject colorOf(JsonObject pair, String codeKey, String nameKey) {
        JsonObject color = new JsonObject();
        color.addProperty(codeKey, str(pair, codeKey));
        color.addProperty(nameKey, str(pair, nameKey));
        return color;
    }

    /** A money parameter; code 500 when it is missing or not a number. */
    private static BigDecimal amount(Backend.Request r, String name) throws Backend.ApiError {
        try {
            return new BigDecimal(r.require(name));
        } catch (NumberFormatException e) {
            throw new Backend.ApiError(500, name + " 应为数字");
        }
    }

    private static double number(JsonObject q, String key, double otherwise) {
        return q.has(key) && !q.get(key).isJsonNull() ? q.get(key).getAsDouble() : otherwise;
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }
}
