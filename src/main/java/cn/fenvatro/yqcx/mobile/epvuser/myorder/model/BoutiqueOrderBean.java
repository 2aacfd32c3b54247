package cn.fenvatro.yqcx.mobile.epvuser.myorder.model;

import java.util.List;

/**
 * @ClassName:BoutiqueOrderBean
 * @Description:我的订单-精品订单列表项
 */
public class BoutiqueOrderBean {

    private String boutiqueOrderNo;
    private String orderStatus;//"10"待支付 "20"已支付 ...
    private String actualPayment;
    private String productCategory;//"0"单品 其它为活动
    private String orderDate;//yyyy-MM-dd HH:mm:ss
    private String boutiqueNormalPicStr;
    private List<BoutiqueOrderProductBean> children;

    public String getBoutiqueOrderNo() {
        return boutiqueOrderNo;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getActualPayment() {
        return actualPayment;
    }

    public String getProductCategory() {
        return productCategory;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public String getBoutiqueNormalPicStr() {
        return boutiqueNormalPicStr;
    }

    public List<BoutiqueOrderProductBean> getChildren() {
        return children;
    }

    /**
     * 订单中的商品
     */
    public static class BoutiqueOrderProductBean {
        private String itemName;
        private String itemPicStr;
        private String purchaseNum;

        public String getItemName() {
            return itemName;
        }

        public String getItemPicStr() {
            return itemPicStr;
        }

        public String getPurchaseNum() {
            return purchaseNum;
        }
    }
}
