/*
 * Groups the customer, vehicle, price and promotion values for one order request as String
 * properties, including prices, amounts, colour types and lockTime. Setters store arguments
 * unchanged and getters return them, with no parsing or validation, so a null field simply means
 * it was never set. Many field names match ActivityDetailsBean.HotModelListBean, but there several
 * of them are numeric, so filling this object from an entry needs explicit conversion.
 */
package cn.fenvatro.yqcx.mobile.epvuser.activitymodels.model;

public class AdvanceOrderBean {

    private String customerId;
    private String settleType;
    private String factoryCode;
    /**
     * A String here while HotModelListBean holds an int; converting back with Integer.parseInt
     * throws NumberFormatException on non-numeric text such as an empty string.
     */
    private String appearanceColorVal;
    private String interiorColorVal;
    private String seriesCode;
    private String modelCode;
    private String modelName;
    /**
     * 活动对应的销售价格
     */
    private String saleAmount;
    /**
     * 建议零售价
     */
    private String marketGuidePrice;
    /**
     * Prices are held as text, so a value like "12.50" must be parsed, for example with new
     * BigDecimal, before any arithmetic, and malformed text fails only at parse time, not when it
     * is set.
     */
    private String invoicePrice;
    private String employeePrice;
    /**
     * purchaseTaxAmount has no same-named field in HotModelListBean, so it has to be set
     * separately.
     */
    private String purchaseTaxAmount;
    private String depositAmount;
    private String brandCode;
    private String brandType;
    /**
     * 是否定配，1：是，0：否
     */
    private String isQuota;
    /**
     * 活动标识（是否是活动价格）
     */
    private String activeFlag;
    private String priceNo;
    private String priceName;
    private String lockTime;
    /**
     * Has the same name and String type as ActivityDetailsBean.promotionNo, so it can be copied
     * across without conversion.
     */
    private String promotionNo;

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getFactoryCode() {
        return factoryCode;
    }

    public void setFactoryCode(String factoryCode) {
        this.factoryCode = factoryCode;
    }

    public String getBrandCode() {
        return brandCode;
    }

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }

    public String getSeriesCode() {
        return seriesCode;
    }

    public void setSeriesCode(String seriesCode) {
        this.seriesCode = seriesCode;
    }

    public String getModelCode() {
        return modelCode;
    }

    public void setModelCode(String modelCode) {
        this.modelCode = modelCode;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getAppearanceColorVal() {
        return appearanceColorVal;
    }

    public void setAppearanceColorVal(String appearanceColorVal) {
        this.appearanceColorVal = appearanceColorVal;
    }

    public String getInteriorColorVal() {
        return interiorColorVal;
    }

    public void setInteriorColorVal(String interiorColorVal) {
        this.interiorColorVal = interiorColorVal;
    }

    public String getSettleType() {
        return settleType;
    }

    public void setSettleType(String settleType) {
        this.settleType = settleType;
    }

    public String getEmployeePrice() {
        return employeePrice;
    }

    public void setEmployeePrice(String employeePrice) {
        this.employeePrice = employeePrice;
    }

    public String getDepositAmount() {
        return depositAmount;
    }

    public void setDepositAmount(String depositAmount) {
        this.depositAmount = depositAmount;
    }

    public String getPurchaseTaxAmount() {
        return purchaseTaxAmount;
    }

    public void setPurchaseTaxAmount(String purchaseTaxAmount) {
        this.purchaseTaxAmount = purchaseTaxAmount;
    }

    public String getBrandType() {
        return brandType;
    }

    public void setBrandType(String brandType) {
        this.brandType = brandType;
    }

    /**
     * Returns the stored text as is; the 1/0 meaning from the field comment is not enforced, so
     * "1".equals(getIsQuota()) is the null-safe way to test it.
     */
    public String getIsQuota() {
        return isQuota;
    }

    public void setIsQuota(String isQuota) {
        this.isQuota = isQuota;
    }

    public String getActiveFlag() {
        return activeFlag;
    }

    public void setActiveFlag(String activeFlag) {
        this.activeFlag = activeFlag;
    }

    public String getPriceNo() {
        return priceNo;
    }

    public void setPriceNo(String priceNo) {
        this.priceNo = priceNo;
    }

    public String getPriceName() {
        return priceName;
    }

    public void setPriceName(String priceName) {
        this.priceName = priceName;
    }

    public String getLockTime() {
        return lockTime;
    }

    public void setLockTime(String lockTime) {
        this.lockTime = lockTime;
    }

    public String getInvoicePrice() {
        return invoicePrice;
    }

    public void setInvoicePrice(String invoicePrice) {
        this.invoicePrice = invoicePrice;
    }

    /**
     * Returns the sale amount as text with no formatting or rounding applied.
     */
    public String getSaleAmount() {
        return saleAmount;
    }

    public void setSaleAmount(String saleAmount) {
        this.saleAmount = saleAmount;
    }

    public String getMarketGuidePrice() {
        return marketGuidePrice;
    }

    public void setMarketGuidePrice(String marketGuidePrice) {
        this.marketGuidePrice = marketGuidePrice;
    }

    public String getPromotionNo() {
        return promotionNo;
    }

    /**
     * Stores the promotion number unchanged; nothing checks that it matches any
     * ActivityDetailsBean instance.
     */
    public void setPromotionNo(String promotionNo) {
        this.promotionNo = promotionNo;
    }
}
