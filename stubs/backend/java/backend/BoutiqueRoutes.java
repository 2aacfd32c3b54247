// Part of the replacement backend: the boutique (accessory shop, api.md §7): the catalogue of the
// seed file boutique.json (type tree, items with pictures and prices, full-reduction and gift
// promotions, activity packages with stock, coupons), the fitting car models of catalog.json, and
// per user the delivery addresses, coupons, boutique orders and their appraisals. Orders are paid
// through PaymentRoutes. Pictures are small PNGs drawn here; dates are "yyyy-MM-dd HH:mm:ss".
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

public class BoutiqueRoutes {
    static final String EO = "api/app/epv-order/";

    // The seed file, read with Gson (keys = field names).
    static class Seed {
        List<Type> types;
        List<Item> boutiques;
        List<Promotion> promotions;
        List<Pack> packages;
        List<Advert> adverts;
        List<CouponDef> coupons;
        List<String> appraiseItems;
    }

    static class Type {
        String typeId, typeCode, typeName;
        List<Type> childrenType = new ArrayList<>();
    }

    static class Item {
        String boutiqueCode, name, typeCode, video;
        double guidingPrice, sellingPrice, costPrice, installingPrice;
        boolean isInstall;
        int soldAmount, homeRanking, pictures;
        List<String> fits;
    }

    static class Promotion {
        String promotionNo, promotionName, promitionType;
        double fullPrice, discount;
        List<String> boutiqueCodes;
        List<PackItem> gifts = new ArrayList<>();
    }

    static class PackItem {
        String boutiqueCode;
        int promotionCount;
    }

    static class Pack {
        String promotionNo, boutiqueCode, promotionName, startDate, endDate;
        double libaoTotalPrice;
        int stock;
        List<PackItem> items;
    }

    static class Advert {
        String id, promotionNo;
    }

    static class CouponDef {
        String couponId, boutiqueCouponName, deadLine, adapterBoutique, couponComment, redeemCode;
        double amount, minAmount;
        List<String> boutiqueCodes = new ArrayList<>();
    }

    /** A user's coupon (api.md §7 Coupon); status "1" unused, "2" used. */
    public static class Coupon {
        public String id, couponId, amount, boutiqueCouponName, deadLine, boutiqueAllocationInfoId,
                adapterBoutique, couponComment, status = "1";
        transient CouponDef def;
    }

    public static class Address {
        public String id, customerId, customerName, customerPhoneNo, isDefaultAddress, provinceName,
                provinceCode, cityName, cityCode, regionName, regionCode, address;
    }

    /** A line of a boutique order: the bought item or package, or a gift. */
    public static class OrderItem {
        public String boutiqueOrderNoSub, boutiqueCode, boutiqueName, itemPicStr, promotionNo, productCategory,
                purchaseNum, brandCode, seriesCode, modelCode;
        public int installMethod, freeFlag;
    }

    public static class Order {
        public String boutiqueOrderNo, customerId, orderStatus = "10", createDate, orderDate, promotionNo,
                installMethod, transportMethod, provinceName, provinceCode, cityName, cityCode, regionName, regionCode,
                address, receiveName, receivePhoneNo, orderNo, installComment, allocationInfoId,
                appraisesStatus = "0";
        public double totalPrice, reduceAmount, actualPayment;
        public List<OrderItem> boutiqueDetailList = new ArrayList<>();
        public List<JsonObject> appraisals = new ArrayList<>();
    }

    public static class State {
        public final Map<String, Integer> stock = new HashMap<>();
        final Map<String, Integer> sold = new HashMap<>();
        public final Map<String, List<Address>> addresses = new HashMap<>();
        public final Map<String, List<Coupon>> coupons = new HashMap<>();
        public final Map<String, Order> orders = new LinkedHashMap<>();
        int seq;
    }

    /** The price of a cart, as addBoutiqueOrder and verifyPostAmount work it out. */
    static class Quote {
        Item item;
        Pack pack;
        Promotion promotion;
        Coupon coupon;
        int count;
        double total, discount;

        double cash() {
            return Math.max(0, total - discount);
        }
    }

    static Seed seed(Backend b) {
        return new Gson().fromJson(b.store.seed("boutique"), Seed.class);
    }

    static void register(Backend b) {
        Seed seed = seed(b);
        for (Item i : seed.boutiques) {
            picture(b, "img/boutique/" + i.boutiqueCode + ".png", i.name);
            for (int n = 1; n <= i.pictures; n++) {
                picture(b, "img/boutique/" + i.boutiqueCode + "-" + n + ".png", i.name + " " + n);
            }
        }
        for (Pack p : seed.packages) {
            picture(b, "img/boutique/" + p.promotionNo + ".png", p.promotionName);
        }

        b.route("/" + EO + "marketAdvert/queryCarousel", r -> {
            List<Object> list = new ArrayList<>();
            for (Advert a : seed.adverts) {
                Pack p = pack(seed, a.promotionNo);
                Map<String, Object> skip = new LinkedHashMap<>();
                skip.put("advertType", "5");
                skip.put("promotionNo", p.promotionNo);
                skip.put("promotionName", p.promotionName);
                skip.put("promotionFlag", promotionFlag(p));
                Map<String, Object> advert = new LinkedHashMap<>();
                advert.put("id", a.id);
                advert.put("imageUrl", base(r) + "img/boutique/" + p.promotionNo + ".png");
                advert.put("skipEntity", skip);
                list.add(advert);
            }
            return list;
        });
        b.route("/" + EO + "boutique/type/queryTypeMenu", r -> {
            List<Object> menu = new ArrayList<>();
            menu.add(type("0", "all", "全部", seed.boutiques.size(), new ArrayList<>()));
            for (Type t : seed.types) {
                List<Object> children = new ArrayList<>();
                for (Type c : t.childrenType) {
                    children.add(type(c.typeId, c.typeCode, c.typeName, itemsOfType(seed, c.typeCode).size(), null));
                }
                menu.add(type(t.typeId, t.typeCode, t.typeName, itemsOfType(seed, t.typeCode).size(), children));
            }
            return menu;
        });
        b.route("/" + EO + "boutique/type/getAutoBoutiqueByTypeCode", r -> {
            List<Item> items = itemsOfType(seed, r.require("boutiqueTypeCode"));
            double down = number(r.param("priceDown"), 0), up = number(r.param("priceUp"), Double.MAX_VALUE);
            items.removeIf(i -> i.sellingPrice < down || i.sellingPrice > up);
            JsonArray orders = r.json.getAsJsonObject().has("orderList")
                    ? r.json.getAsJsonObject().getAsJsonArray("orderList") : new JsonArray();
            for (JsonElement e : orders) {
                JsonObject o = e.getAsJsonObject();
                String prop = o.has("prop") ? o.get("prop").getAsString() : "";
                Comparator<Item> by = "selling_price".equals(prop) ? Comparator.comparingDouble(i -> i.sellingPrice)
                        : "sold_amount".equals(prop) ? Comparator.comparingInt(i -> sold(b, i)) : null;
                if (by != null) {
                    items.sort(o.has("order") && "DESC".equals(o.get("order").getAsString()) ? by.reversed() : by);
                }
            }
            List<Object> list = new ArrayList<>();
            for (Item i : items) {
                list.add(itemData(r, i));
            }
            return list;
        });
        b.route("/" + EO + "auto/boutique/getRecommend", r -> {
            List<Object> list = new ArrayList<>();
            List<Item> items = new ArrayList<>(seed.boutiques);
            items.removeIf(i -> i.homeRanking <= 0);
            items.sort(Comparator.comparingInt(i -> i.homeRanking));
            for (Item i : items) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("type", 1);
                m.put("boutiqueCode", i.boutiqueCode);
                m.put("boutiqueName", i.name);
                m.put("boutiqueSmallPicStr", base(r) + "img/boutique/" + i.boutiqueCode + ".png");
                m.put("guidingPrice", i.guidingPrice);
                m.put("sellingPrice", i.sellingPrice);
                list.add(m);
            }
            // Packages are opened as in progress (ACTIVE_BEGIN 1), so only those are recommended.
            for (Pack p : seed.packages) {
                if (promotionFlag(p) == 1) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("type", 2);
                    m.put("promotionNo", p.promotionNo);
                    m.put("promotionName", p.promotionName);
                    m.put("libaoPicStr", base(r) + "img/boutique/" + p.promotionNo + ".png");
                    m.put("libaoSalesPrice", packWorth(seed, p));
                    m.put("libaoTotalPrice", p.libaoTotalPrice);
                    list.add(m);
                }
            }
            return list;
        });
        b.route("/" + EO + "auto/boutique/getDetail", r -> {
            Item i = item(seed, r.require("boutiqueCode"));
            if (i == null) {
                throw new Backend.ApiError(500, "该精品不存在");
            }
            Map<String, Object> m = itemData(r, i);
            Type type = null, parent = null;
            for (Type t : seed.types) {
                for (Type c : t.childrenType) {
                    if (c.typeCode.equals(i.typeCode)) {
                        type = c;
                        parent = t;
                    }
                }
            }
            m.put("typeName", type == null ? "" : type.typeName);
            m.put("parentTypeName", parent == null ? "" : parent.typeName);
            m.put("type", i.typeCode);
            m.put("uploadType", i.video != null ? "v" : "p");
            m.put("boutiqueNormalPicStr", base(r) + (i.video != null ? i.video : "img/boutique/" + i.boutiqueCode + ".png"));
            m.put("boutiqueSmallPic", "img/boutique/" + i.boutiqueCode + ".png");
            m.put("costPrice", i.costPrice);
            m.put("installingPrice", i.installingPrice);
            m.put("isInstall", i.isInstall);
            m.put("install", i.isInstall);
            m.put("status", 1);
            m.put("soldAmount", sold(b, i));
            m.put("homeRanking", i.homeRanking);
            List<Object> pictures = new ArrayList<>();
            for (int n = 1; n <= i.pictures; n++) {
                Map<String, Object> p = new LinkedHashMap<>();
                p.put("boutiqueCode", i.boutiqueCode);
                p.put("introductPic", "img/boutique/" + i.boutiqueCode + "-" + n + ".png");
                p.put("introductPicStr", base(r) + p.get("introductPic"));
                p.put("picSequence", String.valueOf(n));
                pictures.add(p);
            }
            m.put("boutiquePictureList", pictures);
            return m;
        });
        b.route("/" + EO + "boutique/promotion/getDetail", r -> {
            Pack p = pack(seed, r.require("promotionNo"));
            if (p == null) {
                throw new Backend.ApiError(500, "该活动不存在");
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("promotionNo", p.promotionNo);
            m.put("promotionName", p.promotionName);
            m.put("name", p.promotionName);
            m.put("boutiqueCode", p.boutiqueCode);
            m.put("libaoTotalPrice", p.libaoTotalPrice);
            m.put("libaoPicStr", base(r) + "img/boutique/" + p.promotionNo + ".png");
            m.put("startDate", p.startDate);
            m.put("endDate", p.endDate);
            m.put("isInstall", needsInstall(seed, p.items));
            m.put("install", needsInstall(seed, p.items));
            List<Object> items = new ArrayList<>();
            for (PackItem pi : p.items) {
                Item i = item(seed, pi.boutiqueCode);
                Map<String, Object> line = new LinkedHashMap<>();
                line.put("boutiqueCode", i.boutiqueCode);
                line.put("boutiqueName", i.name);
                line.put("boutiqueSmallPicStr", base(r) + "img/boutique/" + i.boutiqueCode + ".png");
                line.put("guidingPrice", i.guidingPrice);
                line.put("salePrice", i.sellingPrice);
                line.put("promotionCount", pi.promotionCount);
                line.put("status", 1);
                items.add(line);
            }
            m.put("boutiquePromotionItemList", items);
            return List.of(m);
        });
        b.route("/" + EO + "boutique/promotion/getStock", r -> {
            Pack p = pack(seed, r.require("promotionNo"));
            if (p == null) {
                throw new Backend.ApiError(500, "该活动不存在");
            }
            return stock(b, p);
        });
        b.route("/" + EO + "boutique/promotion/queryFull", r -> {
            JsonObject body = r.json.getAsJsonObject();
            double total = number(r.param("totalPrice"), 0);
            List<Object> list = new ArrayList<>();
            for (Promotion p : seed.promotions) {
                if (total >= p.fullPrice && coversAll(p, body.getAsJsonArray("boutiquePromotionItemList"))) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("promotionNo", p.promotionNo);
                    m.put("promotionName", p.promotionName);
                    m.put("promitionType", p.promitionType);
                    m.put("manzheTotalPrice", "0".equals(p.promitionType) ? p.fullPrice : 0);
                    m.put("manzheDiscountPrice", p.discount);
                    m.put("manzhengTotalPrice", "1".equals(p.promitionType) ? p.fullPrice : 0);
                    list.add(m);
                }
            }
            return list;
        });
        b.route("/" + EO + "boutique/promotion/queryFullDetail", r -> {
            double total = number(r.param("totalPrice"), 0);
            Promotion p = promotion(seed, r.param("promotionNo"));
            if (p != null && total < p.fullPrice) {
                throw new Backend.ApiError(500, "未达到活动金额");
            }
            double discount = p != null && "0".equals(p.promitionType) ? p.discount : 0;
            String allocation = r.param("boutiqueAllocationInfoId");
            if (allocation != null && !allocation.isEmpty()) {
                discount += userCoupon(b, r.user, allocation).def.amount;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("promotionNo", p == null ? "" : p.promotionNo);
            m.put("promitionType", p == null ? "0" : p.promitionType);
            m.put("actualPayment", Math.max(0, total - discount));
            m.put("disCountAmount", Math.min(total, discount));
            List<PackItem> gifts = p == null ? new ArrayList<>() : p.gifts;
            m.put("isInstall", needsInstall(seed, gifts));
            m.put("install", needsInstall(seed, gifts));
            List<Object> list = new ArrayList<>();
            for (PackItem g : gifts) {
                Map<String, Object> line = new LinkedHashMap<>();
                line.put("boutiqueCode", g.boutiqueCode);
                line.put("boutiqueName", item(seed, g.boutiqueCode).name);
                line.put("promotionCount", String.valueOf(g.promotionCount));
                list.add(line);
            }
            m.put("boutiquePromotionItemList", list);
            return m;
        });
        b.route("/" + EO + "boutique/model/queryAll", r -> {
            List<String> codes = new ArrayList<>(List.of(r.require("boutiqueCode")));
            Promotion p = promotion(seed, r.param("promotionNo"));
            if (p != null) {
                p.gifts.forEach(g -> codes.add(g.boutiqueCode));
            }
            return modelTree(b, seed, codes);
        });
        b.route("/" + EO + "boutique/promotion/model/queryAllActivityModel", r -> {
            Pack p = pack(seed, r.require("promotionNo"));
            if (p == null) {
                throw new Backend.ApiError(500, "该活动不存在");
            }
            List<String> codes = new ArrayList<>();
            p.items.forEach(pi -> codes.add(pi.boutiqueCode));
            return modelTree(b, seed, codes);
        });
        // The caller's paid car orders, which a boutique order may be linked to (PaymentRoutes).
        b.route("/" + EO + "boutique/order/queryOrderByCustomer", r -> {
            List<Object> list = new ArrayList<>();
            for (PaymentRoutes.Order o : b.store.area(PaymentRoutes.State.class).orders.values()) {
                if (o.owner == r.user && o.paid && "car".equals(o.kind)) {
                    list.add(o.info);
                }
            }
            return list;
        });
        b.route(EO + "boutique/coupon/addOrderCoupon", r -> {
            JsonObject body = r.json.getAsJsonObject();
            Quote q = new Quote();
            JsonObject line = body.getAsJsonArray("boutiqueDetailList").get(0).getAsJsonObject();
            q.count = (int) number(line.get("purchaseNum").getAsString(), 1);
            if ("1".equals(r.param("type"))) {
                q.pack = pack(seed, r.param("promotionNo"));
                if (q.pack == null) {
                    throw new Backend.ApiError(500, "该活动不存在");
                }
                q.total = q.pack.libaoTotalPrice * q.count;
            } else {
                q.item = item(seed, line.get("boutiqueCode").getAsString());
                if (q.item == null) {
                    throw new Backend.ApiError(500, "该精品不存在");
                }
                q.total = q.item.sellingPrice * q.count;
            }
            List<Coupon> usable = new ArrayList<>();
            for (Coupon c : coupons(b, r.user)) {
                if (usable(c, q)) {
                    usable.add(c);
                }
            }
            return usable;
        });
        b.route("/" + EO + "boutique/order/verifyPostAmount", r -> {
            Quote q = quote(b, seed, r);
            if (Math.abs(q.cash() - number(r.param("cashAmount"), -1)) > 0.005) {
                throw new Backend.ApiError(3001, "订单金额已变更为¥" + money(q.cash()) + "，是否接受？");
            }
            return null;
        });
        b.route("/" + EO + "boutique/order/addBoutiqueOrder", r -> addOrder(b, seed, r));
        b.route(EO + "order/address/queryAll", r -> addresses(b, r.user));
        b.route("/" + EO + "order/address/add", r -> {
            Address a = new Address();
            a.id = String.valueOf(++b.store.area(State.class).seq);
            a.customerId = r.user.id;
            fill(a, r);
            List<Address> list = addresses(b, r.user);
            list.add(a);
            a.isDefaultAddress = list.size() == 1 ? "0" : "1";
            return true;
        });
        b.route("/" + EO + "order/address/update", r -> {
            Address a = address(b, r.user, r.require("id"));
            fill(a, r);
            if ("0".equals(r.param("isDefaultAddress"))) {
                makeDefault(b, r.user, a);
            }
            return true;
        });
        b.route(EO + "order/address/defaultAddress", r -> {
            makeDefault(b, r.user, address(b, r.user, r.require("addressId")));
            return null;
        });
        b.route("/" + EO + "appraise/setting/queryAppraiseByMethod", r -> {
            List<Object> list = new ArrayList<>();
            for (String name : seed.appraiseItems) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("evaluateName", name);
                m.put("evaluateLevel", "5");
                m.put("evaluationDetails", "");
                m.put("boutiqueOrderNoSub", "");
                list.add(m);
            }
            return list;
        });
        // Read raw (code and msg) by EvaluateActivity.
        b.route("/" + EO + "order/appraise/add", r -> {
            JsonArray list = r.json == null || !r.json.isJsonArray() ? new JsonArray() : r.json.getAsJsonArray();
            if (list.size() == 0) {
                throw new Backend.ApiError(500, "请选择评价项");
            }
            Order order = order(b, r.user, list.get(0).getAsJsonObject().get("boutiqueOrderNoSub").getAsString());
            if ("10".equals(order.orderStatus) || "60".equals(order.orderStatus)) {
                throw new Backend.ApiError(500, "订单未完成，暂不能评价");
            }
            if ("1".equals(order.appraisesStatus)) {
                throw new Backend.ApiError(500, "该订单已评价");
            }
            for (JsonElement e : list) {
                int level = (int) number(e.getAsJsonObject().get("evaluateLevel").getAsString(), 0);
                if (level < 1 || level > 5) {
                    throw new Backend.ApiError(500, "评分应为1至5星");
                }
            }
            for (JsonElement e : list) {
                JsonObject a = e.getAsJsonObject().deepCopy();
                a.remove("isClickable");
                order.appraisals.add(a);
            }
            order.appraisesStatus = "1";
            return null;
        });
        b.route("/" + EO + "order/appraise/queryByOrderNo", r -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("orderAppraiseList", order(b, r.user, r.require("boutiqueOrderNoSub")).appraisals);
            return m;
        });
    }

    /** A coupon of the seed given to the user (as a redeemed code gives it). */
    public static Coupon grantCoupon(Backend b, Store.User user, String couponId) {
        for (CouponDef def : seed(b).coupons) {
            if (def.couponId.equals(couponId)) {
                Coupon c = new Coupon();
                c.def = def;
                c.id = String.valueOf(++b.store.area(State.class).seq);
                c.boutiqueAllocationInfoId = "AL" + c.id;
                c.couponId = def.couponId;
                c.amount = money(def.amount);
                c.boutiqueCouponName = def.boutiqueCouponName;
                c.deadLine = def.deadLine;
                c.adapterBoutique = def.adapterBoutique;
                c.couponComment = def.couponComment;
                coupons(b, user).add(c);
                return c;
            }
        }
        throw new IllegalArgumentException(couponId);
    }

    private static Object addOrder(Backend b, Seed seed, Backend.Request r) throws Backend.ApiError {
        State state = b.store.area(State.class);
        Quote q = quote(b, seed, r);
        JsonObject line = r.json.getAsJsonObject().getAsJsonArray("boutiqueDetailList").get(0).getAsJsonObject();
        boolean install = "1".equals(r.param("installMethod"));
        List<String> codes = new ArrayList<>();
        if (q.pack != null) {
            q.pack.items.forEach(pi -> codes.add(pi.boutiqueCode));
            if (promotionFlag(q.pack) != 1) {
                throw new Backend.ApiError(500, promotionFlag(q.pack) == 2 ? "活动暂未开始" : "活动已结束");
            }
            if (stock(b, q.pack) < q.count) {
                throw new Backend.ApiError(500, "库存不足");
            }
        } else {
            codes.add(q.item.boutiqueCode);
            if (q.promotion != null) {
                q.promotion.gifts.forEach(g -> codes.add(g.boutiqueCode));
            }
        }
        String model = text(line, "modelCode");
        if (install && (model != null || codes.stream().anyMatch(c -> item(seed, c) != null && item(seed, c).isInstall))
                && !fitsChosenModel(b, seed, codes, model)) {
            throw new Backend.ApiError(500, "所选车型不适配该精品");
        }
        if (!install && "2".equals(r.param("transportMethod"))
                && (empty(r.param("address")) || empty(r.param("receiveName")) || empty(r.param("receivePhoneNo")))) {
            throw new Backend.ApiError(500, "请选择收货地址");
        }
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        Order o = new Order();
        o.boutiqueOrderNo = "BQ" + now.replaceAll("[^0-9]", "") + String.format("%03d", ++state.seq);
        o.customerId = r.user.id;
        o.createDate = now;
        o.orderDate = now;
        o.promotionNo = q.pack != null ? q.pack.promotionNo : q.promotion == null ? null : q.promotion.promotionNo;
        o.installMethod = install ? "1" : "2";
        o.transportMethod = install ? null : r.param("transportMethod");
        if ("2".equals(o.transportMethod)) {
            o.provinceName = r.param("provinceName");
            o.provinceCode = r.param("provinceCode");
            o.cityName = r.param("cityName");
            o.cityCode = r.param("cityCode");
            o.regionName = r.param("regionName");
            o.regionCode = r.param("regionCode");
            o.address = r.param("address");
            o.receiveName = r.param("receiveName");
            o.receivePhoneNo = r.param("receivePhoneNo");
        }
        o.orderNo = r.param("orderNo");
        o.installComment = r.param("installComment");
        o.totalPrice = q.total;
        o.reduceAmount = q.total - q.cash();
        o.actualPayment = q.cash();
        if (q.pack != null) {
            o.boutiqueDetailList.add(orderItem(o, q.pack.boutiqueCode, q.pack.promotionName, "img/boutique/"
                    + q.pack.promotionNo + ".png", "1", q.count, line, install, 0));
            state.stock.put(q.pack.promotionNo, stock(b, q.pack) - q.count);
        } else {
            o.boutiqueDetailList.add(orderItem(o, q.item.boutiqueCode, q.item.name, "img/boutique/"
                    + q.item.boutiqueCode + ".png", "0", q.count, line, install, 0));
            if (q.promotion != null) {
                for (PackItem g : q.promotion.gifts) {
                    Item gift = item(seed, g.boutiqueCode);
                    o.boutiqueDetailList.add(orderItem(o, gift.boutiqueCode, gift.name, "img/boutique/"
                            + gift.boutiqueCode + ".png", "3", g.promotionCount, line, install, 1));
                }
            }
        }
        if (q.coupon != null) {
            q.coupon.status = "2";
            o.allocationInfoId = q.coupon.boutiqueAllocationInfoId;
        }
        state.orders.put(o.boutiqueOrderNo, o);
        PaymentRoutes.Order payable = new PaymentRoutes.Order();
        payable.orderNo = o.boutiqueOrderNo;
        payable.owner = r.user;
        payable.amount = o.actualPayment;
        payable.kind = "boutique";
        payable.onPaid = () -> paid(b, seed, o);
        payable.onCancel = () -> o.orderStatus = "60";
        PaymentRoutes.addOrder(b, payable);
        boolean pay = o.actualPayment > 0;
        if (!pay) {
            payable.paid = true;
            paid(b, seed, o);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("boutiqueOrderNo", o.boutiqueOrderNo);
        data.put("pullPayFlag", pay);
        return data;
    }

    private static void paid(Backend b, Seed seed, Order o) {
        o.orderStatus = "20";
        for (OrderItem i : o.boutiqueDetailList) {
            Item item = item(seed, i.boutiqueCode);
            if (item != null) {
                b.store.area(State.class).sold.merge(i.boutiqueCode, Integer.parseInt(i.purchaseNum), Integer::sum);
            }
        }
    }

    private static OrderItem orderItem(Order o, String code, String name, String pic, String category, int count,
                                       JsonObject line, boolean install, int free) {
        OrderItem i = new OrderItem();
        i.boutiqueOrderNoSub = o.boutiqueOrderNo + String.format("-%02d", o.boutiqueDetailList.size() + 1);
        i.boutiqueCode = code;
        i.boutiqueName = name;
        i.itemPicStr = pic;
        i.promotionNo = o.promotionNo;
        i.productCategory = category;
        i.purchaseNum = String.valueOf(count);
        i.installMethod = install ? 1 : 2;
        i.freeFlag = free;
        if (install) {
            i.brandCode = text(line, "brandCode");
            i.seriesCode = text(line, "seriesCode");
            i.modelCode = text(line, "modelCode");
        }
        return i;
    }

    /** The cart of an order body: one item or package, its promotion and coupon, and the price. */
    private static Quote quote(Backend b, Seed seed, Backend.Request r) throws Backend.ApiError {
        JsonArray lines = r.json == null || !r.json.isJsonObject() || !r.json.getAsJsonObject().has("boutiqueDetailList")
                ? new JsonArray() : r.json.getAsJsonObject().getAsJsonArray("boutiqueDetailList");
        if (lines.size() == 0) {
            throw new Backend.ApiError(500, "请选择精品");
        }
        JsonObject line = lines.get(0).getAsJsonObject();
        Quote q = new Quote();
        String code = text(line, "boutiqueCode");
        q.count = (int) number(text(line, "purchaseNum"), 0);
        if (q.count < 1) {
            throw new Backend.ApiError(500, "购买数量至少为1");
        }
        for (Pack p : seed.packages) {
            if (p.boutiqueCode.equals(code)) {
                q.pack = p;
            }
        }
        q.item = item(seed, code);
        if (q.pack == null && q.item == null) {
            throw new Backend.ApiError(500, "该精品不存在");
        }
        q.total = (q.pack != null ? q.pack.libaoTotalPrice : q.item.sellingPrice) * q.count;
        Promotion p = q.pack == null ? promotion(seed, r.param("promotionNo")) : null;
        if (p != null && q.total >= p.fullPrice && p.boutiqueCodes.contains(code)) {
            q.promotion = p;
            q.discount += "0".equals(p.promitionType) ? p.discount : 0;
        }
        String allocation = r.param("allocationInfoId");
        if (!empty(allocation)) {
            q.coupon = userCoupon(b, r.user, allocation);
            if (!usable(q.coupon, q)) {
                throw new Backend.ApiError(500, "该优惠券不可用");
            }
            q.discount += q.coupon.def.amount;
        }
        return q;
    }

    private static boolean usable(Coupon c, Quote q) {
        String code = q.pack != null ? q.pack.boutiqueCode : q.item.boutiqueCode;
        return "1".equals(c.status) && c.def.deadLine.compareTo(new SimpleDateFormat("yyyy-MM-dd").format(new Date())) >= 0
                && q.total >= c.def.minAmount && (c.def.boutiqueCodes.isEmpty() || c.def.boutiqueCodes.contains(code));
    }

    private static Coupon userCoupon(Backend b, Store.User user, String allocation) throws Backend.ApiError {
        for (Coupon c : coupons(b, user)) {
            if (c.boutiqueAllocationInfoId.equals(allocation)) {
                return c;
            }
        }
        throw new Backend.ApiError(500, "该优惠券不可用");
    }

    static List<Coupon> coupons(Backend b, Store.User user) {
        return b.store.area(State.class).coupons.computeIfAbsent(user.id, k -> new ArrayList<>());
    }

    static List<Address> addresses(Backend b, Store.User user) {
        return b.store.area(State.class).addresses.computeIfAbsent(user.id, k -> new ArrayList<>());
    }

    private static Address address(Backend b, Store.User user, String id) throws Backend.ApiError {
        for (Address a : addresses(b, user)) {
            if (a.id.equals(id)) {
                return a;
            }
        }
        throw new Backend.ApiError(500, "该地址不存在");
    }

    private static void makeDefault(Backend b, Store.User user, Address chosen) {
        for (Address a : addresses(b, user)) {
            a.isDefaultAddress = a == chosen ? "0" : "1";
        }
    }

    private static void fill(Address a, Backend.Request r) throws Backend.ApiError {
        String phone = r.require("customerPhoneNo");
        if (!phone.matches("1\\d{10}")) {
            throw new Backend.ApiError(500, "请输入正确的手机号码");
        }
        a.customerName = r.require("customerName");
        a.customerPhoneNo = phone;
        a.provinceName = r.require("provinceName");
        a.provinceCode = r.param("provinceCode");
        a.cityName = r.require("cityName");
        a.cityCode = r.param("cityCode");
        a.regionName = r.params.getOrDefault("regionName", "");
        a.regionCode = r.params.getOrDefault("regionCode", "");
        a.address = r.require("address");
    }

    private static Order order(Backend b, Store.User user, String orderNo) throws Backend.ApiError {
        Order o = b.store.area(State.class).orders.get(orderNo);
        if (o == null || !o.customerId.equals(user.id)) {
            throw new Backend.ApiError(500, "订单不存在");
        }
        return o;
    }

    /** The car models of catalog.json that fit every one of the items, as a brand/series/model tree. */
    private static List<Object> modelTree(Backend b, Seed seed, List<String> codes) {
        JsonObject catalog = b.store.seed("catalog");
        List<Object> tree = new ArrayList<>();
        boolean all = true;
        for (String code : codes) {
            Item i = item(seed, code);
            all &= i == null || i.fits.contains("*");
        }
        if (all) {
            tree.add(node("3", "*", "全部车型", null));
        }
        for (JsonElement be : catalog.getAsJsonArray("brands")) {
            JsonObject brand = be.getAsJsonObject();
            List<Object> seriesNodes = new ArrayList<>();
            for (JsonElement se : brand.getAsJsonArray("series")) {
                JsonObject series = se.getAsJsonObject();
                List<Object> models = new ArrayList<>();
                for (JsonElement me : catalog.getAsJsonArray("models")) {
                    JsonObject model = me.getAsJsonObject();
                    if (model.get("seriesCode").getAsString().equals(series.get("seriesCode").getAsString())
                            && fitsAll(seed, codes, model)) {
                        models.add(node("3", model.get("modelCode").getAsString(), model.get("modelName").getAsString(), null));
                    }
                }
                if (!models.isEmpty()) {
                    seriesNodes.add(node("2", series.get("seriesCode").getAsString(), series.get("seriesName").getAsString(), models));
                }
            }
            if (!seriesNodes.isEmpty()) {
                tree.add(node("1", brand.get("brandCode").getAsString(), brand.get("brandName").getAsString(), seriesNodes));
            }
        }
        return tree;
    }

    /** "*" (全部车型) fits only items for every car; otherwise the model of catalog.json must fit all. */
    private static boolean fitsChosenModel(Backend b, Seed seed, List<String> codes, String modelCode) {
        if (modelCode == null) {
            return false;
        }
        if ("*".equals(modelCode)) {
            return codes.stream().map(c -> item(seed, c)).allMatch(i -> i == null || i.fits.contains("*"));
        }
        for (JsonElement me : b.store.seed("catalog").getAsJsonArray("models")) {
            JsonObject model = me.getAsJsonObject();
            if (model.get("modelCode").getAsString().equals(modelCode)) {
                return fitsAll(seed, codes, model);
            }
        }
        return false;
    }

    private static boolean fitsAll(Seed seed, List<String> codes, JsonObject model) {
        for (String code : codes) {
            Item i = item(seed, code);
            if (i != null && !i.fits.contains("*") && !i.fits.contains(model.get("brandCode").getAsString())
                    && !i.fits.contains(model.get("seriesCode").getAsString())
                    && !i.fits.contains(model.get("modelCode").getAsString())) {
                return false;
            }
        }
        return true;
    }

    private static Map<String, Object> node(String type, String value, String label, List<Object> children) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("type", type);
        m.put("value", value);
        m.put("label", label);
        m.put("children", children == null ? new ArrayList<>() : children);
        return m;
    }

    private static Map<String, Object> type(String id, String code, String name, int count, List<Object> children) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("typeId", id);
        m.put("typeCode", code);
        m.put("typeName", name);
        m.put("typeNum", String.valueOf(count));
        if (children != null) {
            m.put("childrenType", children);
        }
        return m;
    }

    private static Map<String, Object> itemData(Backend.Request r, Item i) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", Integer.parseInt(i.boutiqueCode.substring(1)));
        m.put("boutiqueCode", i.boutiqueCode);
        m.put("name", i.name);
        m.put("boutiqueSmallPicStr", base(r) + "img/boutique/" + i.boutiqueCode + ".png");
        m.put("guidingPrice", i.guidingPrice);
        m.put("sellingPrice", i.sellingPrice);
        return m;
    }

    /** Items of a type: "all", a parent type (its children's items) or a child type. */
    private static List<Item> itemsOfType(Seed seed, String code) {
        List<String> codes = new ArrayList<>(List.of(code));
        for (Type t : seed.types) {
            if (t.typeCode.equals(code)) {
                t.childrenType.forEach(c -> codes.add(c.typeCode));
            }
        }
        List<Item> items = new ArrayList<>();
        for (Item i : seed.boutiques) {
            if ("all".equals(code) || codes.contains(i.typeCode)) {
                items.add(i);
            }
        }
        return items;
    }

    private static boolean coversAll(Promotion p, JsonArray lines) {
        if (lines == null || lines.size() == 0) {
            return false;
        }
        for (JsonElement e : lines) {
            if (!p.boutiqueCodes.contains(text(e.getAsJsonObject(), "boutiqueCode"))) {
                return false;
            }
        }
        return true;
    }

    private static boolean needsInstall(Seed seed, List<PackItem> items) {
        for (PackItem pi : items) {
            if (item(seed, pi.boutiqueCode).isInstall) {
                return true;
            }
        }
        return false;
    }

    private static double packWorth(Seed seed, Pack p) {
        double worth = 0;
        for (PackItem pi : p.items) {
            worth += item(seed, pi.boutiqueCode).sellingPrice * pi.promotionCount;
        }
        return worth;
    }

    /** 1 in progress, 2 not started, 0 ended (api.md §0.7). */
    static int promotionFlag(Pack p) {
        long now = System.currentTimeMillis();
        return now < time(p.startDate) ? 2 : now > time(p.endDate) ? 0 : 1;
    }

    private static long time(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(date).getTime();
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    private static int stock(Backend b, Pack p) {
        return b.store.area(State.class).stock.getOrDefault(p.promotionNo, p.stock);
    }

    private static int sold(Backend b, Item i) {
        return i.soldAmount + b.store.area(State.class).sold.getOrDefault(i.boutiqueCode, 0);
    }

    private static Item item(Seed seed, String code) {
        for (Item i : seed.boutiques) {
            if (i.boutiqueCode.equals(code)) {
                return i;
            }
        }
        return null;
    }

    private static Pack pack(Seed seed, String promotionNo) {
        for (Pack p : seed.packages) {
            if (p.promotionNo.equals(promotionNo)) {
                return p;
            }
        }
        return null;
    }

    private static Promotion promotion(Seed seed, String promotionNo) {
        for (Promotion p : seed.promotions) {
            if (p.promotionNo.equals(promotionNo)) {
                return p;
            }
        }
        return null;
    }

    /** The app's base URL as the request reached this server (pictures and the pay gateway). */
    static String base(Backend.Request r) {
        return "http://" + r.headers.get("host") + "/";
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static double number(String s, double otherwise) {
        try {
            return s == null || s.isEmpty() ? otherwise : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    static String money(double amount) {
        return amount == Math.rint(amount) ? String.valueOf((long) amount) : String.format(Locale.ROOT, "%.2f", amount);
    }

    private static void picture(Backend b, String path, String text) {
        b.openRoute(path, r -> {
            BufferedImage image = new BufferedImage(200, 120, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setColor(new Color(Color.HSBtoRGB((text.hashCode() & 0xff) / 255f, 0.35f, 0.9f)));
            g.fillRect(0, 0, 200, 120);
            g.setColor(Color.DARK_GRAY);
            g.drawString(path.substring(path.lastIndexOf('/') + 1), 10, 64);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(image, "png", out);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return new Backend.Page("image/png", out.toByteArray());
        });
    }
}
