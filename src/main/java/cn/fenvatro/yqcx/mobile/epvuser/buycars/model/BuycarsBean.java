/*
 * Holds one car offer as a plain data object: brand, series and model codes, the model name and
 * image, several money amounts, a top marker, a gift package number, an active flag and a lock
 * time. Nothing is computed or checked here, so each setter stores whatever it is given, including
 * null or negative values. The only field with a non-default starting value is activeFlag.
 */
package cn.fenvatro.yqcx.mobile.epvuser.buycars.model;

public class BuycarsBean {
    private String brandCode;  // 品牌
    private String seriesCode;  // 品系
    private String modelCode;  // 车型
    /**
     * promotionNo has no local meaning here; it is stored and returned as is.
     */
    private String promotionNo;
    private String modelName; //车型名称
    /**
     * The money amounts are doubles and are neither rounded nor checked against each other, so
     * this class never works out a value such as marketPrice minus saleAmount.
     */
    private double marketPrice;  // 车辆指导价
    private double employeePrice;  // 优惠价格
    private double saleAmount;  // 直降金额
    private double paymentPrice;  // 首付金额
    private double purchasePrice;  // 购车款
    private double depositAmount;  // 保证金金额
    /**
     * top is a plain int and starts at 0 until it is set.
     */
    private int top; //置顶标记
    private String giftPackage; //礼包编号
    /**
     * Starts as the string "0", so a freshly built bean reports "0" rather than null until
     * setActiveFlag is called.
     */
    private String activeFlag = "0";
    private String modelImgHead;//车型头像
    /**
     * lockTime starts at 0 and is stored without any range check.
     */
    private int lockTime; //锁定时长

    public String getPromotionNo() {
        return promotionNo;
    }

    public void setPromotionNo(String promotionNo) {
        this.promotionNo = promotionNo;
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

    public double getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(double marketPrice) {
        this.marketPrice = marketPrice;
    }

    public double getEmployeePrice() {
        return employeePrice;
    }

    public void setEmployeePrice(double employeePrice) {
        this.employeePrice = employeePrice;
    }

    public double getSaleAmount() {
        return saleAmount;
    }

    public void setSaleAmount(double saleAmount) {
        this.saleAmount = saleAmount;
    }

    public double getPaymentPrice() {
        return paymentPrice;
    }

    public void setPaymentPrice(double paymentPrice) {
        this.paymentPrice = paymentPrice;
    }

    public double getPurchasePrice() {
        return purchasePrice;
    }

    public void setPurchasePrice(double purchasePrice) {
        this.purchasePrice = purchasePrice;
    }

    public double getDepositAmount() {
        return depositAmount;
    }

    public void setDepositAmount(double depositAmount) {
        this.depositAmount = depositAmount;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public String getGiftPackage() {
        return giftPackage;
    }

    public void setGiftPackage(String giftPackage) {
        this.giftPackage = giftPackage;
    }

    /**
     * Returns "0" unless a setter has replaced it, and can return null if null was set.
     */
    public String getActiveFlag() {
        return activeFlag;
    }

    public void setActiveFlag(String activeFlag) {
        this.activeFlag = activeFlag;
    }

    public int getLockTime() {
        return lockTime;
    }

    public void setLockTime(int lockTime) {
        this.lockTime = lockTime;
    }

    public String getModelImgHead() {
        return modelImgHead;
    }

    public void setModelImgHead(String modelImgHead) {
        this.modelImgHead = modelImgHead;
    }
}
