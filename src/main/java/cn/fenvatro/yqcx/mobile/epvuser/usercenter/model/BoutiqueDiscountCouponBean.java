/*
 * Holds one boutique discount coupon as a plain mutable bean: each value is read and written only
 * through its own getter and setter, with no validation or derived state. Apart from the selection
 * flag, every field is a String that defaults to null, so callers that need a numeric amount or a
 * date must parse and null-check it themselves.
 */
package cn.fenvatro.yqcx.mobile.epvuser.usercenter.model;

/**
 * 精品优惠券项目实体类
 */
public class BoutiqueDiscountCouponBean {
    private String id;
    private String couponId;
    /**
     * Kept as text, so an empty or null amount reaches callers unchanged and no rounding or
     * currency rule is applied here.
     */
    private String amount;
    private String boutiqueCouponName;
    private String deadLine;
    private String boutiqueAllocationInfoId;
    private String adapterBoutique;
    private String couponComment;
    /**
     * Starts false and changes only through setSelect.
     */
    private boolean isSelect; //用于选择优惠券

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getBoutiqueCouponName() {
        return boutiqueCouponName;
    }

    public void setBoutiqueCouponName(String boutiqueCouponName) {
        this.boutiqueCouponName = boutiqueCouponName;
    }

    public String getDeadLine() {
        return deadLine;
    }

    public void setDeadLine(String deadLine) {
        this.deadLine = deadLine;
    }

    public String getAdapterBoutique() {
        return adapterBoutique;
    }

    public void setAdapterBoutique(String adapterBoutique) {
        this.adapterBoutique = adapterBoutique;
    }

    public String getCouponComment() {
        return couponComment;
    }

    public void setCouponComment(String couponComment) {
        this.couponComment = couponComment;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getBoutiqueAllocationInfoId() {
        return boutiqueAllocationInfoId;
    }

    public void setBoutiqueAllocationInfoId(String boutiqueAllocationInfoId) {
        this.boutiqueAllocationInfoId = boutiqueAllocationInfoId;
    }
}
