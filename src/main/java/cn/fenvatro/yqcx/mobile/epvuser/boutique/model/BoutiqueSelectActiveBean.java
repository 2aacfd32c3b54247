/*
 * Describes one promotion that can be chosen for boutique items: its name, number, type, three
 * price values and a selection flag. The price values are Strings, and the flag is a boolean that
 * starts false. Nothing here ties the flag to any other state.
 */
package cn.fenvatro.yqcx.mobile.epvuser.boutique.model;

/**
 * @ClassName:BoutiqueSelectActiveBean
 * @Description:精品活动查询
 */

public class BoutiqueSelectActiveBean {

    private String promotionName;
    private String promotionNo;
    private String promitionType;
    /**
     * The three price fields are text, so comparing or summing them requires parsing. Compared as
     * strings, "100" comes before "20".
     */
    private String manzheTotalPrice;
    private String manzheDiscountPrice;
    private String manzhengTotalPrice;
    /**
     * The field isSelected maps to the accessors isSelected() and setSelected(), so the JavaBeans
     * property is "selected".
     */
    private boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getPromotionNo() {
        return promotionNo;
    }

    public void setPromotionNo(String promotionNo) {
        this.promotionNo = promotionNo;
    }

    public String getPromotionName() {
        return promotionName;
    }

    public void setPromotionName(String promotionName) {
        this.promotionName = promotionName;
    }

    public String getPromitionType() {
        return promitionType;
    }

    public void setPromitionType(String promitionType) {
        this.promitionType = promitionType;
    }

    public String getManzheTotalPrice() {
        return manzheTotalPrice;
    }

    public void setManzheTotalPrice(String manzheTotalPrice) {
        this.manzheTotalPrice = manzheTotalPrice;
    }

    public String getManzheDiscountPrice() {
        return manzheDiscountPrice;
    }

    public void setManzheDiscountPrice(String manzheDiscountPrice) {
        this.manzheDiscountPrice = manzheDiscountPrice;
    }

    public String getManzhengTotalPrice() {
        return manzhengTotalPrice;
    }

    public void setManzhengTotalPrice(String manzhengTotalPrice) {
        this.manzhengTotalPrice = manzhengTotalPrice;
    }


}
