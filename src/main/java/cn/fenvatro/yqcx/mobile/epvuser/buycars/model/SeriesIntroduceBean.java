/*
 * Holds one model's introduction data as a flat set of fields with get/set pairs: codes and name,
 * several prices, stock counters, promotion start and end values with a status, gift and boutique
 * details, and image lists. Most fields have the same names as fields of
 * SelectModelBean.ModelDetailBean, but this is a separate type, so data does not move between them
 * without copying. Nothing is computed or validated, and setters store what they receive,
 * including list references, which getters return unchanged.
 */
package cn.fenvatro.yqcx.mobile.epvuser.buycars.model;

import java.util.List;

public class SeriesIntroduceBean {
    /**
     * Both promotion bounds are long values that read 0 when unset; no check here keeps startDate
     * at or before endDate.
     */
    private long startDate;
    private long endDate;
    /**
     * Starts as an empty string, so the getter returns null only after null is passed to the
     * setter.
     */
    private String promotionStatus = "";
    private int id;
    private String factoryCode;
    private String brandCode;
    private String seriesCode;
    private String modelCode;
    private String modelName;
    private double marketPrice;
    private double employeePrice;
    private double paymentPrice;
    private double purchasePrice;
    private double depositAmount;
    private int top;
    /**
     * Starts at -1, so a reader sees -1 rather than 0 until the setter is called.
     */
    private int remainder = -1;
    private String brandType;
    private String giftPackage;
    private String activeFlag;
    private int lockTime;
    private String priceNo;
    private String priceName;
    /**
     * Named makeup, unlike the markup fields in SelectModelBean, so anything that maps by property
     * name treats them as different properties.
     */
    private double makeup;
    /**
     * A plain int that reads 0 when unset; no allowed values are defined in this class.
     */
    private int virtualCar;
    private double saleAmount;
    /**
     * Starts at -1 like remainder, and the two counters are set independently.
     */
    private int activeStock = -1;
    /**
     * Stored as given and not derived from the size of any list in this bean.
     */
    private int saleModelCount;
    /**
     * This list and shufflingImgList are separate String lists, both null until set.
     */
    private List<String> introduceImgList;
    private List<String> shufflingImgList;
    /**
     * Holds SeriesIntroduceBean.BoutiqueListBean elements, which have no priceNo field.
     */
    private List<BoutiqueListBean> boutiqueList;
    private List<String> giftPackageDetailed;
    private String modelImgHead;
    private String isQuota;

    /**
     * 限制购买方式
     */
    private String limitPayMethod;

    public String getLimitPayMethod() {
        return limitPayMethod;
    }

    public void setLimitPayMethod(String limitPayMethod) {
        this.limitPayMethod = limitPayMethod;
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

    /**
     * Returns the empty-string default when the setter was never called.
     */
    public String getPromotionStatus() {
        return promotionStatus;
    }

    /**
     * Accepts null, which replaces the empty-string default.
     */
    public void setPromotionStatus(String promotionStatus) {
        this.promotionStatus = promotionStatus;
    }

    public String getFactoryCode() {
        return factoryCode;
    }

    public void setFactoryCode(String factoryCode) {
        this.factoryCode = factoryCode;
    }

    /**
     * The getter and setter names expose this value as a property called makeup, matching the
     * field.
     */
    public double getMakeup() {
        return makeup;
    }

    public void setMakeup(double makeup) {
        this.makeup = makeup;
    }

    public int getVirtualCar() {
        return virtualCar;
    }

    public void setVirtualCar(int virtualCar) {
        this.virtualCar = virtualCar;
    }

    public double getSaleAmount() {
        return saleAmount;
    }

    public void setSaleAmount(double saleAmount) {
        this.saleAmount = saleAmount;
    }

    public int getSaleModelCount() {
        return saleModelCount;
    }

    public void setSaleModelCount(int saleModelCount) {
        this.saleModelCount = saleModelCount;
    }

    public String getGiftPackage() {
        return giftPackage;
    }

    public void setGiftPackage(String giftPackage) {
        this.giftPackage = giftPackage;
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

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public String getBrandType() {
        return brandType;
    }

    public void setBrandType(String brandType) {
        this.brandType = brandType;
    }

    /**
     * Returns -1 when setRemainder was never called.
     */
    public int getRemainder() {
        return remainder;
    }

    public void setRemainder(int remainder) {
        this.remainder = remainder;
    }

    /**
     * Returns -1 when setActiveStock was never called.
     */
    public int getActiveStock() {
        return activeStock;
    }

    public void setActiveStock(int activeStock) {
        this.activeStock = activeStock;
    }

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

    public String getIsQuota() {
        return isQuota;
    }

    public void setIsQuota(String isQuota) {
        this.isQuota = isQuota;
    }

    /**
     * Returns the stored list reference, or null when it was never set.
     */
    public List<String> getGiftPackageDetailed() {
        return giftPackageDetailed;
    }

    public void setGiftPackageDetailed(List<String> giftPackageDetailed) {
        this.giftPackageDetailed = giftPackageDetailed;
    }


    /**
     * The returned list is the one held by this bean, so changes made to it are visible through
     * later calls.
     */
    public List<String> getIntroduceImgList() {
        return introduceImgList;
    }

    public void setIntroduceImgList(List<String> introduceImgList) {
        this.introduceImgList = introduceImgList;
    }

    public List<String> getShufflingImgList() {
        return shufflingImgList;
    }

    public void setShufflingImgList(List<String> shufflingImgList) {
        this.shufflingImgList = shufflingImgList;
    }

    public List<BoutiqueListBean> getBoutiqueList() {
        return boutiqueList;
    }

    /**
     * Stores the caller's list reference as it is, without copying or null checks.
     */
    public void setBoutiqueList(List<BoutiqueListBean> boutiqueList) {
        this.boutiqueList = boutiqueList;
    }

    /**
     * Like ModelDetailBean.BoutiqueListBean but without priceNo; the two are unrelated types.
     */
    public static class BoutiqueListBean {
        private int id;
        private int boutiqueId;
        private String boutiqueName;
        private double boutiqueSellingPrice;
        private double boutiqueCostPrice;
        private double boutiquePrice;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getBoutiqueId() {
            return boutiqueId;
        }

        public void setBoutiqueId(int boutiqueId) {
            this.boutiqueId = boutiqueId;
        }

        public String getBoutiqueName() {
            return boutiqueName;
        }

        public void setBoutiqueName(String boutiqueName) {
            this.boutiqueName = boutiqueName;
        }

        public double getBoutiqueSellingPrice() {
            return boutiqueSellingPrice;
        }

        public void setBoutiqueSellingPrice(double boutiqueSellingPrice) {
            this.boutiqueSellingPrice = boutiqueSellingPrice;
        }

        /**
         * Stored separately from the selling price and boutiquePrice, and never compared with
         * them.
         */
        public double getBoutiqueCostPrice() {
            return boutiqueCostPrice;
        }

        public void setBoutiqueCostPrice(double boutiqueCostPrice) {
            this.boutiqueCostPrice = boutiqueCostPrice;
        }

        public double getBoutiquePrice() {
            return boutiquePrice;
        }

        /**
         * Accepts any double without checks, and reads 0.0 until it is set.
         */
        public void setBoutiquePrice(double boutiquePrice) {
            this.boutiquePrice = boutiquePrice;
        }
    }
}
