/*
 * Keeps one purchase order number for the whole process in a single lazily created instance.
 * saveChart stores the number, getChart reads it back with empty text meaning none, and
 * deleteChart clears it.
 */
package cn.fenvatro.yqcx.mobile.epvuser.global;

public class ChangeCarUtils {
    private static volatile ChangeCarUtils utils;

    private ChangeCarUtils() {
    }

    public static ChangeCarUtils getInstance() {
        if (utils == null) {
            synchronized (ChangeCarUtils.class) {
                if (utils == null) {
                    utils = new ChangeCarUtils();
                }
            }
        }
        return utils;
    }

    /**
     * 购买订单编号
     */
    private String orderNo;

    public void saveChart(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getChart() {
        // Saving null reads back as empty text too, so callers never receive null from here.
        return orderNo == null ? "" : orderNo;
    }

    public void deleteChart() {
        orderNo = null;
    }
}
