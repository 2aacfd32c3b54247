/*
 * Holds one promotion's header values together with the list of vehicle entries offered under it,
 * as mutable properties with no logic beyond get and set. The outer object keeps a flag, a number,
 * a name and three date values stored as long. The nested HotModelListBean keeps each entry's
 * codes, colours, prices, stock counts and display settings. Every setter stores its argument
 * unchanged and every getter returns the stored value. Nothing is validated or derived, so readers
 * must handle the defaults: null for strings and the list, 0 for numbers, false for preFlag, and
 * -1 for the three stock fields.
 */
package cn.fenvatro.yqcx.mobile.epvuser.activitymodels.model;

import java.util.List;

/**
 * A fresh instance has hotModelList set to null rather than an empty list, so code that walks the
 * entries must check for null first.
 */
public class ActivityDetailsBean {

    private int promotionFlag;
    private String promotionNo;
    private String promotionName;
    /**
     * startDate, endDate and enrollEndDate are raw long values; nothing here converts units or
     * checks their order, so endDate earlier than startDate is stored as given.
     */
    private long startDate;
    private long endDate;
    private long enrollEndDate;

    private List<HotModelListBean> hotModelList;

    public int getPromotionFlag() {
        return promotionFlag;
    }

    public void setPromotionFlag(int promotionFlag) {
        this.promotionFlag = promotionFlag;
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

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public long getEnrollEndDate() {
        return enrollEndDate;
    }

    public void setEnrollEndDate(long enrollEndDate) {
        this.enrollEndDate = enrollEndDate;
    }

    /**
     * Returns the same list object that was stored, not a copy, so a caller that adds or removes
     * entries changes what every other holder of this bean sees.
     */
    public List<HotModelListBean> getHotModelList() {
        return hotModelList;
    }

    /**
     * Keeps a reference to the caller's list, so later edits made through that list show up in
     * this bean as well.
     */
    public void setHotModelList(List<HotModelListBean> hotModelList) {
        this.hotModelList = hotModelList;
    }

    /**
     * Static nested type, so entries can be created without an enclosing ActivityDetailsBean; each
     * object stands for one element of hotModelList.
     */
    public static class HotModelListBean {
        private String limitPayMethod;
        private String activeFlag;
        private String seriesCode;
        private String modelCode;
        private String modelName;
        private String materielCode;
        private String factoryCode;
        private String appearanceColor;
        private String interiorColor;
        /**
         * Money fields in this entry are double, so arithmetic on them carries binary rounding;
         * for example 0.1 + 0.2 yields 0.30000000000000004, which matters when prices are summed
         * or compared for equality.
         */
        private double invoicePrice;
        private double employeePrice;
        private double marketPrice;
        private double purchasePrice;
        private double depositAmount;
        private int top;
        private String modelImgHead;
        private String priceName;
        private String isQuota;
        private String priceNo;
        private String brandCode;
        private int ranking;
        private String giftPackage;
        /**
         * lockTime is an int here but a String in AdvanceOrderBean, so moving it between the two
         * needs String.valueOf or Integer.parseInt.
         */
        private int lockTime;
        /**
         * 外观颜色显示类型：0 纯色 1 渐变色
         */
        private int appearanceColorVal;
        /**
         * Defaults to false until setPreFlag is called; its getter uses the is prefix for booleans
         * rather than get.
         */
        private boolean preFlag;
        //活动总库存
        private int activeStock = -1;
        /**
         * Defaults to 0, which cannot be told apart from an id that was really set to 0.
         */
        private int id;
        //活动客户是否转单
        private int virtualCar;
        //活动品牌
        private String brandType;
        //活动剩余库存
        private int remainder = -1;
        //新剩余库存
        private int remainderNew = -1;
        //销售价格
        private double saleAmount;
        //内饰颜色显示类型：0 纯色 1 渐变色
        private int interiorColorVal;
        //子公司考核利润
        private double markup;
        /**
         * paymentPrice is stored on its own; nothing here computes it from saleAmount, markup or
         * any other price.
         */
        private double paymentPrice;

        public String getLimitPayMethod() {
            return limitPayMethod;
        }

        public void setLimitPayMethod(String limitPayMethod) {
            this.limitPayMethod = limitPayMethod;
        }

        public boolean isPreFlag() {
            return preFlag;
        }

        public void setPreFlag(boolean preFlag) {
            this.preFlag = preFlag;
        }

        /**
         * Any int is accepted and stored; the 0 and 1 meanings from the field comment are not
         * checked, so other values pass through to callers unchanged.
         */
        public int getAppearanceColorVal() {
            return appearanceColorVal;
        }

        public void setAppearanceColorVal(int appearanceColorVal) {
            this.appearanceColorVal = appearanceColorVal;
        }

        /**
         * Same as appearanceColorVal: no range check, so a caller must decide how to treat values
         * other than 0 and 1.
         */
        public int getInteriorColorVal() {
            return interiorColorVal;
        }

        public void setInteriorColorVal(int interiorColorVal) {
            this.interiorColorVal = interiorColorVal;
        }

        public String getAppearanceColor() {
            return appearanceColor;
        }

        public void setAppearanceColor(String appearanceColor) {
            this.appearanceColor = appearanceColor;
        }

        public String getInteriorColor() {
            return interiorColor;
        }

        public void setInteriorColor(String interiorColor) {
            this.interiorColor = interiorColor;
        }

        public String getFactoryCode() {
            return factoryCode;
        }

        public void setFactoryCode(String factoryCode) {
            this.factoryCode = factoryCode;
        }

        public String getBrandType() {
            return brandType;
        }

        public void setBrandType(String brandType) {
            this.brandType = brandType;
        }

        public int getVirtualCar() {
            return virtualCar;
        }

        public void setVirtualCar(int virtualCar) {
            this.virtualCar = virtualCar;
        }

        /**
         * Returns -1 until setActiveStock is called, which lets a caller tell an unset total from
         * a real stock of 0; passing -1 to the setter makes the two cases look the same.
         */
        public int getActiveStock() {
            return activeStock;
        }

        public void setActiveStock(int activeStock) {
            this.activeStock = activeStock;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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

        public double getInvoicePrice() {
            return invoicePrice;
        }

        public void setInvoicePrice(double invoicePrice) {
            this.invoicePrice = invoicePrice;
        }

        public double getEmployeePrice() {
            return employeePrice;
        }

        public void setEmployeePrice(double employeePrice) {
            this.employeePrice = employeePrice;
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

        /**
         * top defaults to 0 like ranking, so an entry whose value was never set reads the same as
         * one set to 0.
         */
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
         * activeFlag and isQuota are Strings, so they may be null when unset and must be compared
         * with equals rather than ==.
         */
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

        public String getIsQuota() {
            return isQuota;
        }

        public void setIsQuota(String isQuota) {
            this.isQuota = isQuota;
        }

        public int getRanking() {
            return ranking;
        }

        public void setRanking(int ranking) {
            this.ranking = ranking;
        }

        /**
         * Starts at -1 like activeStock; a check such as remainder <= 0 would treat an entry whose
         * count was never set as having none left.
         */
        public int getRemainder() {
            return remainder;
        }

        public void setRemainder(int remainder) {
            this.remainder = remainder;
        }

        /**
         * remainderNew has its own -1 default and is independent of remainder: setting one never
         * changes the other.
         */
        public int getRemainderNew() {
            return remainderNew;
        }

        public void setRemainderNew(int remainderNew) {
            this.remainderNew = remainderNew;
        }

        public double getSaleAmount() {
            return saleAmount;
        }

        public void setSaleAmount(double saleAmount) {
            this.saleAmount = saleAmount;
        }

        public double getMarkup() {
            return markup;
        }

        public void setMarkup(double markup) {
            this.markup = markup;
        }

        /**
         * materielCode is a plain String with no format check; null means it was never set.
         */
        public String getMaterielCode() {
            return materielCode;
        }

        public void setMaterielCode(String materielCode) {
            this.materielCode = materielCode;
        }
    }
}
