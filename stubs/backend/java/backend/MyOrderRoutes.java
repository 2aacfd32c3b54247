// Part of the replacement backend: the "my orders" tab (api.md §5 myOrders, ordersDetail,
// advance/cancel; §7 boutique getList, getDetails, appoint/map, install). Car orders are those
// OrderRoutes keeps, boutique orders those BoutiqueRoutes keeps; this area adds the installation
// bookings of boutique order lines and the workshop's calendar (three slots a working day, from
// tomorrow on, each slot taken by one booking). Dates of the boutique side are "yyyy-MM-dd HH:mm:ss".
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MyOrderRoutes {
    /** The workshop's installation slots of a working day. */
    static final String[][] SLOTS = {{"09:00", "11:00"}, {"13:00", "15:00"}, {"15:00", "17:00"}};

    /** An installation booking of one boutique order line (installMethod 1 booked, 4 declined). */
    public static class Booking {
        public int installMethod;
        public String preInstallDate, preInstallStartTime, preInstallEndTime;
    }

    /** The area's state: bookings by boutiqueOrderNoSub. */
    public static class State {
        public final Map<String, Booking> bookings = new LinkedHashMap<>();
    }

    static void register(Backend b) {
        b.route("api/app/v1/order/myOrders", r -> {
            PaymentRoutes.sync(b);
            List<Object> list = new ArrayList<>();
            List<OrderRoutes.Order> own = OrderRoutes.own(b, r.user);
            for (int i = own.size() - 1; i >= 0; i--) {
                list.add(listItem(own.get(i)));
            }
            return list;
        });
        b.route("api/app/v1/order/ordersDetail", r -> {
            PaymentRoutes.sync(b);
            return OrderRoutes.owned(b, r, r.require("orderNo"));
        });
        // Gives up an order whose deposit is paid (a lottery loss or win, or a normal order) and
        // refunds the deposit: the order becomes void and its car goes back to the stock.
        b.route("api/app/epv-order/v1/order/advance/cancel", r -> {
            OrderRoutes.Order o = OrderRoutes.owned(b, r, r.require("orderNo"));
            if (o.orderStatus == OrderRoutes.VOID) {
                throw new Backend.ApiError(6401, "订单已作废");
            }
            if (o.orderStatus == 20 || o.orderStatus == 30 || o.orderStatus == 40) {
                throw new Backend.ApiError(6402, "订单已配车，无法取消");
            }
            if ("2".equals(o.activeFlag) && o.orderStatus == 33) {
                o.raffleConfirmStatus = "4";
            }
            OrderRoutes.voidOrder(b, o);
            return true;
        });

        b.route("/api/app/epv-order/boutique/order/getList", r -> {
            String status = OrderRoutes.text(r, "orderStatus");
            List<Object> list = new ArrayList<>();
            List<BoutiqueRoutes.Order> all = new ArrayList<>(b.store.area(BoutiqueRoutes.State.class).orders.values());
            for (int i = all.size() - 1; i >= 0; i--) {
                BoutiqueRoutes.Order o = all.get(i);
                if (o.customerId.equals(r.user.id) && (status.isEmpty() || status.equals(o.orderStatus))) {
                    list.add(boutiqueListItem(r, o));
                }
            }
            return list;
        });
        b.route("/api/app/epv-order/boutique/order/getDetails",
                r -> boutiqueDetail(b, r, boutiqueOrder(b, r, r.require("boutiqueOrderNo"))));
        b.route("api/app/epv-order/v1/order/appoint/map", r -> {
            line(b, r, r.require("boutiqueOrderNoSub"));
            int year;
            int month;
            try {
                year = Integer.parseInt(r.require("year"));
                month = Integer.parseInt(r.require("month"));
            } catch (NumberFormatException e) {
                throw new Backend.ApiError(500, "参数格式错误");
            }
            if (month < 1 || month > 12) {
                throw new Backend.ApiError(500, "参数格式错误");
            }
            return calendar(b, year, month);
        });
        b.route("api/app/epv-order/v1/order/install", r -> install(b, r));
    }

    static State state(Backend b) {
        return b.store.area(State.class);
    }

    /** A car order as the list card reads it (api.md §1 CarOrderListItem). */
    private static Map<String, Object> listItem(OrderRoutes.Order o) {
        Map<String, Object> model = new LinkedHashMap<>();
        model.put("modelCode", o.modelCode);
        model.put("modelName", o.modelName);
        model.put("modelImgHead", o.modelImg);
        model.put("totalPrices", o.totalPrices);
        model.put("depositAmount", o.depositAmount);
        model.put("appearanceColor", o.appearanceColor);
        model.put("interiorColor", o.interiorColor);
        model.put("showButton", o.showButton);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("orderNo", o.orderNo);
        m.put("payNo", o.payNo);
        m.put("prePayId", o.prePayId);
        m.put("promotionNo", o.promotionNo);
        m.put("brandCode", o.brandCode);
        m.put("orderType", orderType(o.activeFlag));
        m.put("orderStatus", orderStatusText(o));
        m.put("payStatus", payStatusText(o.payStatus));
        m.put("orderStatusEnum", String.valueOf(o.orderStatus));
        m.put("depositStatus", o.depositStatus);
        m.put("formalFlag", o.formalFlag == null ? "1" : o.formalFlag);
        m.put("raffleConfirmStatus", o.raffleConfirmStatus);
        m.put("raffleDrawStatus", o.raffleDrawStatus);
        m.put("updateFlag", o.updateFlag);
        m.put("orderDate", o.orderDate);
        m.put("saleAdviserName", o.saleAdviserName);
        m.put("saleAdviserPhone", o.saleAdviserPhone);
        m.put("model", model);
        return m;
    }

    /** The order kind's text, as the app's strings name them (activeFlag 0..3). */
    static String orderType(String activeFlag) {
        switch (activeFlag == null ? "0" : activeFlag) {
            case "1":
                return "优惠购车";
            case "2":
                return "抽签购车";
            case "3":
                return "活动购车";
            default:
                return "普通购车";
        }
    }

    static String orderStatusText(OrderRoutes.Order o) {
        switch (o.orderStatus) {
            case 9:
            case 10:
                return o.depositStatus == OrderRoutes.UNPAID ? "待支付" : "已提交";
            case 13:
                return "已报名";
            case 20:
                return "已配车";
            case 23:
                return "未中签";
            case 30:
                return "已完成";
            case 33:
                return "待确认";
            case 40:
                return "作废中";
            case OrderRoutes.VOID:
                return "已作废";
            default:
                return "";
        }
    }

    static String payStatusText(int payStatus) {
        switch (payStatus) {
            case 0:
                return "订单已提报";
            case 10:
                return "全款待确认";
            case 11:
                return "全款已确认";
            case 20:
                return "首付款待确认";
            case 21:
                return "尾款待确认";
            case 22:
                return "尾款已确认";
            case 23:
                return "全款作废中";
            case 24:
                return "首付款作废中";
            case 25:
                return "尾款作废中";
            case OrderRoutes.VOID:
                return "已作废";
            default:
                return "";
        }
    }

    private static BoutiqueRoutes.Order boutiqueOrder(Backend b, Backend.Request r, String no) throws Backend.ApiError {
        BoutiqueRoutes.Order o = b.store.area(BoutiqueRoutes.State.class).orders.get(no);
        if (o == null || !o.customerId.equals(r.user.id)) {
            throw new Backend.ApiError(500, "订单不存在");
        }
        return o;
    }

    /** The order line with this sub-number, of an order of the caller. */
    private static BoutiqueRoutes.OrderItem line(Backend b, Backend.Request r, String sub) throws Backend.ApiError {
        for (BoutiqueRoutes.Order o : b.store.area(BoutiqueRoutes.State.class).orders.values()) {
            for (BoutiqueRoutes.OrderItem i : o.boutiqueDetailList) {
                if (i.boutiqueOrderNoSub.equals(sub) && o.customerId.equals(r.user.id)) {
                    return i;
                }
            }
        }
        throw new Backend.ApiError(500, "订单不存在");
    }

    private static BoutiqueRoutes.Order orderOf(Backend b, BoutiqueRoutes.OrderItem line) {
        for (BoutiqueRoutes.Order o : b.store.area(BoutiqueRoutes.State.class).orders.values()) {
            if (o.boutiqueDetailList.contains(line)) {
                return o;
            }
        }
        return null;
    }

    private static Map<String, Object> boutiqueListItem(Backend.Request r, BoutiqueRoutes.Order o) {
        List<Object> children = new ArrayList<>();
        for (BoutiqueRoutes.OrderItem i : o.boutiqueDetailList) {
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("itemName", i.boutiqueName);
            c.put("itemPicStr", BoutiqueRoutes.base(r) + i.itemPicStr);
            c.put("purchaseNum", i.purchaseNum);
            children.add(c);
        }
        BoutiqueRoutes.OrderItem first = o.boutiqueDetailList.get(0);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("boutiqueOrderNo", o.boutiqueOrderNo);
        m.put("orderStatus", o.orderStatus);
        m.put("actualPayment", BoutiqueRoutes.money(o.actualPayment));
        m.put("productCategory", first.productCategory);
        m.put("orderDate", o.orderDate);
        m.put("boutiqueNormalPicStr", BoutiqueRoutes.base(r) + first.itemPicStr);
        m.put("children", children);
        return m;
    }

    private static Map<String, Object> boutiqueDetail(Backend b, Backend.Request r, BoutiqueRoutes.Order o) {
        List<Object> lines = new ArrayList<>();
        for (BoutiqueRoutes.OrderItem i : o.boutiqueDetailList) {
            lines.add(sub(b, r, o, i));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("boutiqueOrderNo", o.boutiqueOrderNo);
        m.put("orderStatus", o.orderStatus);
        m.put("createDate", o.createDate);
        m.put("orderDate", o.orderDate);
        m.put("actualPayment", BoutiqueRoutes.money(o.actualPayment));
        m.put("reduceAmount", BoutiqueRoutes.money(o.reduceAmount));
        m.put("returnPayNo", "RP" + o.boutiqueOrderNo);
        m.put("installMethod", o.installMethod);
        m.put("transportMethod", o.transportMethod);
        m.put("address", o.address);
        m.put("provinceName", o.provinceName);
        m.put("cityName", o.cityName);
        m.put("regionName", o.regionName);
        m.put("receiveName", o.receiveName);
        m.put("receivePhoneNo", o.receivePhoneNo);
        m.put("appraisesStatus", o.appraisesStatus);
        boolean appraisable = !"10".equals(o.orderStatus) && !"60".equals(o.orderStatus) && "0".equals(o.appraisesStatus);
        m.put("isAppraises", appraisable);
        m.put("appraises", appraisable);
        List<Object> plans = new ArrayList<>();
        if (!"10".equals(o.orderStatus) && !"60".equals(o.orderStatus) && o.actualPayment > 0) {
            Map<String, Object> plan = new LinkedHashMap<>();
            plan.put("receiptDate", o.orderDate);
            plan.put("receiptMethodName", "在线支付");
            plans.add(plan);
        }
        m.put("orderPlanMainList", plans);
        m.put("boutiqueDetailList", lines);
        return m;
    }

    /** An order line as getDetails and install answer it (api.md §7 Sub). */
    private static Map<String, Object> sub(Backend b, Backend.Request r, BoutiqueRoutes.Order o, BoutiqueRoutes.OrderItem i) {
        Booking booking = state(b).bookings.get(i.boutiqueOrderNoSub);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("boutiqueOrderNoSub", i.boutiqueOrderNoSub);
        m.put("boutiqueCode", i.boutiqueCode);
        m.put("boutiqueName", i.boutiqueName);
        m.put("itemPicStr", BoutiqueRoutes.base(r) + i.itemPicStr);
        m.put("promotionNo", i.promotionNo);
        m.put("productCategory", i.productCategory);
        m.put("purchaseNum", i.purchaseNum);
        m.put("orderStatus", Integer.parseInt(o.orderStatus));
        m.put("installMethod", booking == null ? i.installMethod : booking.installMethod);
        m.put("installStatus", 0);
        m.put("checkStatus", 0);
        m.put("freeFlag", i.freeFlag);
        m.put("transportMethod", o.transportMethod);
        m.put("transportMethodName", "2".equals(o.transportMethod) ? "邮寄" : "1".equals(o.transportMethod) ? "自提" : "");
        m.put("preInstallDate", booking == null ? null : booking.preInstallDate);
        m.put("preInstallStartTime", booking == null ? null : booking.preInstallStartTime);
        m.put("preInstallEndTime", booking == null ? null : booking.preInstallEndTime);
        m.put("actualInstallDate", null);
        m.put("address", o.address);
        m.put("provinceName", o.provinceName);
        m.put("cityName", o.cityName);
        m.put("regionName", o.regionName);
        m.put("receiveName", o.receiveName);
        m.put("receivePhoneNo", o.receivePhoneNo);
        m.put("boutiqueDetailChildList", new ArrayList<>());
        return m;
    }

    /** The month's days: working days from tomorrow on can be booked, in slots not yet taken. */
    private static List<Object> calendar(Backend b, int year, int month) {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String tomorrow = day.format(new Date(System.currentTimeMillis() + 24 * 3600_000L));
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        List<Object> days = new ArrayList<>();
        while (c.get(Calendar.MONTH) == month - 1) {
            String date = day.format(c.getTime());
            int weekday = c.get(Calendar.DAY_OF_WEEK);
            boolean open = date.compareTo(tomorrow) >= 0 && weekday != Calendar.SATURDAY && weekday != Calendar.SUNDAY;
            List<Object> slots = new ArrayList<>();
            boolean free = false;
            for (String[] s : SLOTS) {
                boolean slotFree = open && taken(b, date + " " + s[0] + ":00") == null;
                free |= slotFree;
                Map<String, Object> slot = new LinkedHashMap<>();
                slot.put("preInstallStartTime", date + " " + s[0] + ":00");
                slot.put("preInstallEndTime", date + " " + s[1] + ":00");
                slot.put("flag", slotFree);
                slots.add(slot);
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("date", date + " 00:00:00");
            d.put("flag", free);
            d.put("children", slots);
            days.add(d);
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    /** The line that has booked the slot starting then, if any. */
    private static String taken(Backend b, String start) {
        for (Map.Entry<String, Booking> e : state(b).bookings.entrySet()) {
            if (e.getValue().installMethod == 1 && start.equals(e.getValue().preInstallStartTime)) {
                return e.getKey();
            }
        }
        return null;
    }

    /** Books a free slot for a line that needs installing, or records that it will not be installed. */
    private static Object install(Backend b, Backend.Request r) throws Backend.ApiError {
        JsonObject body = r.json != null && r.json.isJsonObject() ? r.json.getAsJsonObject() : new JsonObject();
        Booking sent = new Gson().fromJson(body, Booking.class);
        BoutiqueRoutes.OrderItem line = line(b, r, r.require("boutiqueOrderNoSub"));
        BoutiqueRoutes.Order order = orderOf(b, line);
        if (line.installMethod != 1) {
            throw new Backend.ApiError(500, "该精品无需安装");
        }
        if ("10".equals(order.orderStatus) || "60".equals(order.orderStatus)) {
            throw new Backend.ApiError(500, "订单未支付，不能预约安装");
        }
        Booking booking = new Booking();
        if (sent.installMethod == 4) {
            booking.installMethod = 4;
        } else {
            SimpleDateFormat full = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            Date start;
            Date end;
            try {
                start = full.parse(sent.preInstallStartTime);
                end = full.parse(sent.preInstallEndTime);
            } catch (ParseException | NullPointerException e) {
                throw new Backend.ApiError(500, "请选择安装时间");
            }
            String startText = full.format(start);
            String endText = full.format(end);
            boolean offered = false;
            Calendar c = Calendar.getInstance();
            c.setTime(start);
            for (Object d : calendar(b, c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1)) {
                for (Object s : (List<?>) ((Map<?, ?>) d).get("children")) {
                    Map<?, ?> slot = (Map<?, ?>) s;
                    offered |= startText.equals(slot.get("preInstallStartTime")) && endText.equals(slot.get("preInstallEndTime"))
                            && (Boolean) slot.get("flag");
                }
            }
            String holder = taken(b, startText);
            if (!offered && !line.boutiqueOrderNoSub.equals(holder)) {
                throw new Backend.ApiError(500, "该时段不可预约，请重新选择");
            }
            booking.installMethod = 1;
            booking.preInstallDate = startText.substring(0, 10) + " 00:00:00";
            booking.preInstallStartTime = startText;
            booking.preInstallEndTime = endText;
        }
        state(b).bookings.put(line.boutiqueOrderNoSub, booking);
        return sub(b, r, order, line);
    }
}
