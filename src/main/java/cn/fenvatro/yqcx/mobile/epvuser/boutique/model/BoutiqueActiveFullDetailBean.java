/*
 * Carries the details of a boutique promotion: a query type, promotion number, total price, a
 * boutique item id, an order-level purchase count and a list of line items. Each line item has a
 * code, a sale price and its own count. Prices and counts are Strings, so any arithmetic needs
 * parsing by the caller. Nothing is checked or defaulted, and an unset field reads as null.
 */
package cn.fenvatro.yqcx.mobile.epvuser.boutique.model;

import java.util.List;

public class BoutiqueActiveFullDetailBean {
    private String queryFullDetailType;
    private String promotionNo;//活动编号
    private String totalPrice;//总价
    private String boutiqueAllocationInfoId;//精品商品

    /**
     * Returns the order-level count, which is a separate field from each line item's purchaseNum.
     */
    public String getPurchaseNum() {
        return purchaseNum;
    }

    public void setPurchaseNum(String purchaseNum) {
        this.purchaseNum = purchaseNum;
    }

    private String purchaseNum;//精品数量

    /**
     * Reads the same field as getBoutiquePromotionItemList. The two getter/setter pairs are
     * interchangeable, and setting through either one replaces the list seen by both.
     */
    public List<boutiquePromotionItemList> getBoutiquePromotionItem() {
        return boutiquePromotionItemList;
    }

    public void setBoutiquePromotionItem(List<boutiquePromotionItemList> boutiquePromotionItemList) {
        this.boutiquePromotionItemList = boutiquePromotionItemList;
    }

    private List<boutiquePromotionItemList> boutiquePromotionItemList;//活动集合

    public String getPromotionNo() {
        return promotionNo;
    }

    public void setPromotionNo(String promotionNo) {
        this.promotionNo = promotionNo;
    }

    /**
     * Returns the stored list reference itself, null until set, so changes made to the returned
     * list show through the bean.
     */
    public List<BoutiqueActiveFullDetailBean.boutiquePromotionItemList> getBoutiquePromotionItemList() {
        return boutiquePromotionItemList;
    }

    public void setBoutiquePromotionItemList(List<BoutiqueActiveFullDetailBean.boutiquePromotionItemList> boutiquePromotionItemList) {
        this.boutiquePromotionItemList = boutiquePromotionItemList;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getQueryFullDetailType() {
        return queryFullDetailType;
    }

    public void setQueryFullDetailType(String queryFullDetailType) {
        this.queryFullDetailType = queryFullDetailType;
    }

    public String getBoutiqueAllocationInfoId() {
        return boutiqueAllocationInfoId;
    }

    public void setBoutiqueAllocationInfoId(String boutiqueAllocationInfoId) {
        this.boutiqueAllocationInfoId = boutiqueAllocationInfoId;
    }

    /**
     * One promotion line item. Its purchaseNum is independent of the outer bean's purchaseNum and
     * is not summed into it.
     */
    public static class boutiquePromotionItemList {
        private String boutiqueCode;//精品编码
        /**
         * Stored as text, so a price such as "12.50" keeps its trailing zero. Converting it to a
         * number is up to the reader.
         */
        private String salePrice;//销售价格
        private String purchaseNum;

        public String getSalePrice() {
            return salePrice;
        }

        public void setSalePrice(String salePrice) {
            this.salePrice = salePrice;
        }

        public String getBoutiqueCode() {
            return boutiqueCode;
        }

        public void setBoutiqueCode(String boutiqueCode) {
            this.boutiqueCode = boutiqueCode;
        }

        public String getPurchaseNum() {
            return purchaseNum;
        }

        public void setPurchaseNum(String purchaseNum) {
            this.purchaseNum = purchaseNum;
        }

    }
}
