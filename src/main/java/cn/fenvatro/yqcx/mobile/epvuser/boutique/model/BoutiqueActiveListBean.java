/*
 * Holds a promotion's overall total price and its list of items, each with a code, a sale price
 * and its own total price. All values are Strings, and nothing is validated or computed here. The
 * outer total is stored independently of the item totals, so the bean does not keep them
 * consistent.
 */
package cn.fenvatro.yqcx.mobile.epvuser.boutique.model;

import java.util.List;

public class BoutiqueActiveListBean {
    private String totalPrice;

    /**
     * Returns the stored list reference, null until a list is set.
     */
    public List<BoutiqueActiveListBean.BoutiquePromotionItemListBean> getBoutiquePromotionItemList() {
        return boutiquePromotionItemList;
    }

    public void setBoutiquePromotionItemList(List<BoutiqueActiveListBean.BoutiquePromotionItemListBean> boutiquePromotionItemList) {
        this.boutiquePromotionItemList = boutiquePromotionItemList;
    }

    private List<BoutiquePromotionItemListBean> boutiquePromotionItemList;

    public static class BoutiquePromotionItemListBean {
        private String boutiqueCode;
        private String salePrice;
        /**
         * A field separate from the outer bean's totalPrice. Setting one leaves the other
         * unchanged.
         */
        private String totalPrice;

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

        public String getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(String totalPrice) {
            this.totalPrice = totalPrice;
        }
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }
}
