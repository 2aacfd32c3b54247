/*
 * Holds the data for choosing a car model as plain mutable fields with get/set pairs and no logic
 * of its own. The outer class gathers one ModelDetailBean, a markup figure and six lists:
 * candidate models, all and selected appearance colours, all and selected interior colours, and
 * CheckProductListBean rows that pair a model code with an appearance and an interior colour code
 * and four prices. ModelListBean adds nothing to ModelDetailBean, so every model list entry
 * carries the same fields as the single detail, including its nested BoutiqueListBean list. Values
 * only go in through setters and come out through getters, so the setters can be called in any
 * order.
 */
package cn.fenvatro.yqcx.mobile.epvuser.buycars.model;

import java.util.List;

/**
 * Every object field starts as null and every numeric field as 0 or 0.0 until its setter runs, so
 * a reader must handle any value that was never supplied.
 */
public class SelectModelBean {

    /**
     * Typed as ModelDetailBean while the list entries are the ModelListBean subclass, so a list
     * entry can be stored here but a plain detail cannot be added to modelList.
     */
    private ModelDetailBean modelDetail;
    /**
     * Kept apart from the markup field inside ModelDetailBean; neither value is derived from or
     * checked against the other.
     */
    private double markup;
    private List<ModelListBean> modelList;
    /**
     * The all and select colour lists use element classes with identical fields but no shared
     * type, so an element from one list cannot be added to another without building a new object.
     */
    private List<AllAppearanceColorSetBean> allAppearanceColorSet;
    private List<AllInteriorColorSetBean> allInteriorColorSet;
    private List<SelectAppearanceColorSetBean> selectAppearanceColorSet;
    private List<SelectInteriorColorSetBean> selectInteriorColorSet;
    private List<CheckProductListBean> checkProductList;

    /**
     * Returns the stored list itself, so adding or removing elements through it changes this bean;
     * the result is null until a list is set.
     */
    public List<CheckProductListBean> getCheckProductList() {
        return checkProductList;
    }

    /**
     * Stores the caller's list reference without copying or checking it, and passing null clears
     * the value.
     */
    public void setCheckProductList(List<CheckProductListBean> checkProductList) {
        this.checkProductList = checkProductList;
    }

    public ModelDetailBean getModelDetail() {
        return modelDetail;
    }

    /**
     * Also accepts a ModelListBean, because that class extends ModelDetailBean.
     */
    public void setModelDetail(ModelDetailBean modelDetail) {
        this.modelDetail = modelDetail;
    }

    /**
     * Returns 0.0 both when the value was never set and when zero was set, so the getter alone
     * cannot tell those cases apart.
     */
    public double getMarkup() {
        return markup;
    }

    public void setMarkup(double markup) {
        this.markup = markup;
    }

    /**
     * Each element has all of the ModelDetailBean getters, including its own getMarkup, which is
     * separate from the outer getMarkup.
     */
    public List<ModelListBean> getModelList() {
        return modelList;
    }

    public void setModelList(List<ModelListBean> modelList) {
        this.modelList = modelList;
    }

    public List<AllAppearanceColorSetBean> getAllAppearanceColorSet() {
        return allAppearanceColorSet;
    }

    /**
     * The list is kept by reference like the other list setters, so later changes the caller makes
     * to it show up through the getter.
     */
    public void setAllAppearanceColorSet(List<AllAppearanceColorSetBean> allAppearanceColorSet) {
        this.allAppearanceColorSet = allAppearanceColorSet;
    }

    public List<AllInteriorColorSetBean> getAllInteriorColorSet() {
        return allInteriorColorSet;
    }

    public void setAllInteriorColorSet(List<AllInteriorColorSetBean> allInteriorColorSet) {
        this.allInteriorColorSet = allInteriorColorSet;
    }

    /**
     * Null until set, so code that walks the selected colours needs a null check before iterating.
     */
    public List<SelectAppearanceColorSetBean> getSelectAppearanceColorSet() {
        return selectAppearanceColorSet;
    }

    public void setSelectAppearanceColorSet(List<SelectAppearanceColorSetBean> selectAppearanceColorSet) {
        this.selectAppearanceColorSet = selectAppearanceColorSet;
    }

    public List<SelectInteriorColorSetBean> getSelectInteriorColorSet() {
        return selectInteriorColorSet;
    }

    public void setSelectInteriorColorSet(List<SelectInteriorColorSetBean> selectInteriorColorSet) {
        this.selectInteriorColorSet = selectInteriorColorSet;
    }

    /**
     * Each row holds a modelCode, modelColor and interiorColor, the field names also used by
     * ModelDetailBean and the colour set beans, but nothing here checks that a row's codes appear
     * in those lists or that rows are unique.
     */
    public static class CheckProductListBean {
        private String modelCode;
        private String modelColor;
        private String interiorColor;
        /**
         * The four prices are stored as independent doubles; none is computed from another, and
         * each reads 0.0 when it was absent.
         */
        private double marketPrice;
        private double invoicePrice;
        private double employeePrice;
        private double paymentPrice;

        public String getModelCode() {
            return modelCode;
        }

        public void setModelCode(String modelCode) {
            this.modelCode = modelCode;
        }

        public String getModelColor() {
            return modelColor;
        }

        public void setModelColor(String modelColor) {
            this.modelColor = modelColor;
        }

        public String getInteriorColor() {
            return interiorColor;
        }

        public void setInteriorColor(String interiorColor) {
            this.interiorColor = interiorColor;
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

        /**
         * Stored as given; no rule is applied between paymentPrice and the other three prices.
         */
        public void setPaymentPrice(double paymentPrice) {
            this.paymentPrice = paymentPrice;
        }
    }

    /**
     * Pairs a colour code with a name string; its fields match AllInteriorColorSetBean exactly,
     * but the two classes are unrelated types.
     */
    public static class SelectInteriorColorSetBean {
        private String interiorColor;
        private String interiorColorName;

        public String getInteriorColor() {
            return interiorColor;
        }

        public void setInteriorColor(String interiorColor) {
            this.interiorColor = interiorColor;
        }

        public String getInteriorColorName() {
            return interiorColorName;
        }

        public void setInteriorColorName(String interiorColorName) {
            this.interiorColorName = interiorColorName;
        }
    }

    /**
     * Same code-and-name shape as AllAppearanceColorSetBean, with no shared supertype, so values
     * move between them only by copying fields.
     */
    public static class SelectAppearanceColorSetBean {
        private String modelColor;
        private String modelColorName;

        public String getModelColor() {
            return modelColor;
        }

        public void setModelColor(String modelColor) {
            this.modelColor = modelColor;
        }

        public String getModelColorName() {
            return modelColorName;
        }

        public void setModelColorName(String modelColorName) {
            this.modelColorName = modelColorName;
        }
    }

    /**
     * Both fields are null until set, and the name is not looked up or derived from the code.
     */
    public static class AllInteriorColorSetBean {
        private String interiorColor;
        private String interiorColorName;

        public String getInteriorColor() {
            return interiorColor;
        }

        public void setInteriorColor(String interiorColor) {
            this.interiorColor = interiorColor;
        }

        public String getInteriorColorName() {
            return interiorColorName;
        }

        public void setInteriorColorName(String interiorColorName) {
            this.interiorColorName = interiorColorName;
        }
    }

    /**
     * Its modelColor field has the same name as CheckProductListBean.modelColor, but no link
     * between the two is kept here.
     */
    public static class AllAppearanceColorSetBean {
        private String modelColor;
        private String modelColorName;

        public String getModelColor() {
            return modelColor;
        }

        public void setModelColor(String modelColor) {
            this.modelColor = modelColor;
        }

        public String getModelColorName() {
            return modelColorName;
        }

        public void setModelColorName(String modelColorName) {
            this.modelColorName = modelColorName;
        }
    }

    /**
     * Adds no fields or methods; as the element type of modelList, every entry gets the inherited
     * defaults, including -1 for activeStock and remainder.
     */
    public static class ModelListBean extends ModelDetailBean{
    }

    /**
     * Holds a single model's codes, prices, stock counters, flags and gift and boutique lists; all
     * fields are independent, and none is computed from another.
     */
    public static class ModelDetailBean {
        private int id;
        private String factoryCode;
        private String brandCode;
        private String seriesCode;
        private String modelCode;
        private String modelName;
        private double marketPrice;
        private double employeePrice;
        private double depositAmount;
        private double paymentPrice;
        private double purchasePrice;
        private int top;
        private String giftPackage;
        private String stopSign;
        private String brandType;
        private String activeFlag;
        /**
         * Starts at -1 instead of Java's default 0, so until the setter runs it reads -1, and a
         * stored 0 comes only from an explicit call.
         */
        private int activeStock = -1;
        /**
         * Same -1 default as activeStock, independent of it and of showRemainder.
         */
        private int remainder = -1;
        /**
         * Held as a String beside the int remainder; no rule ties the two together here.
         */
        private String showRemainder;
        private String priceNo;
        private String priceName;
        private int lockTime;
        private int materialStatus;
        /**
         * False until set, since it is a primitive boolean and has no unset state.
         */
        private boolean checkModelFlag;
        private String modelImgHead;
        private String isQuota;
        private int ranking;
        private double markup;
        private double saleAmount;
        /**
         * Kept alongside the giftPackage string; neither one is built from the other.
         */
        private List<String> giftPackageDetailed;
        /**
         * Uses the BoutiqueListBean nested in this class, which is a different type from
         * SeriesIntroduceBean.BoutiqueListBean, even though the two share most field names.
         */
        private List<BoutiqueListBean> boutiqueList;
        private String limitPayMethod;


        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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

        public double getDepositAmount() {
            return depositAmount;
        }

        public void setDepositAmount(double depositAmount) {
            this.depositAmount = depositAmount;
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

        public String getStopSign() {
            return stopSign;
        }

        public void setStopSign(String stopSign) {
            this.stopSign = stopSign;
        }

        public String getBrandType() {
            return brandType;
        }

        public void setBrandType(String brandType) {
            this.brandType = brandType;
        }

        public String getActiveFlag() {
            return activeFlag;
        }

        public void setActiveFlag(String activeFlag) {
            this.activeFlag = activeFlag;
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

        /**
         * Returns -1 when setRemainder was never called, and any int, negative or not, is accepted
         * by the setter.
         */
        public int getRemainder() {
            return remainder;
        }

        public void setRemainder(int remainder) {
            this.remainder = remainder;
        }

        public String getShowRemainder() {
            return showRemainder;
        }

        public void setShowRemainder(String showRemainder) {
            this.showRemainder = showRemainder;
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

        public int getMaterialStatus() {
            return materialStatus;
        }

        public void setMaterialStatus(int materialStatus) {
            this.materialStatus = materialStatus;
        }

        /**
         * Uses the is prefix that the JavaBeans convention allows for boolean getters, so
         * bean-based tools see a property named checkModelFlag.
         */
        public boolean isCheckModelFlag() {
            return checkModelFlag;
        }

        public void setCheckModelFlag(boolean checkModelFlag) {
            this.checkModelFlag = checkModelFlag;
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
         * Independent of the outer SelectModelBean markup; changing one leaves the other as it
         * was.
         */
        public double getMarkup() {
            return markup;
        }

        public void setMarkup(double markup) {
            this.markup = markup;
        }

        public double getSaleAmount() {
            return saleAmount;
        }

        public void setSaleAmount(double saleAmount) {
            this.saleAmount = saleAmount;
        }

        /**
         * Returns the stored reference, or null when the list was never set.
         */
        public List<String> getGiftPackageDetailed() {
            return giftPackageDetailed;
        }

        public void setGiftPackageDetailed(List<String> giftPackageDetailed) {
            this.giftPackageDetailed = giftPackageDetailed;
        }

        /**
         * Returns the stored list itself, so changes made through it change this detail's boutique
         * entries.
         */
        public List<BoutiqueListBean> getBoutiqueList() {
            return boutiqueList;
        }

        public void setBoutiqueList(List<BoutiqueListBean> boutiqueList) {
            this.boutiqueList = boutiqueList;
        }

        public String getLimitPayMethod() {
            return limitPayMethod;
        }

        public void setLimitPayMethod(String limitPayMethod) {
            this.limitPayMethod = limitPayMethod;
        }

        /**
         * One boutique entry with its own priceNo and three separate prices; the prices are stored
         * as given and never combined.
         */
        public static class BoutiqueListBean {
            private int id;
            private String priceNo;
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

            public String getPriceNo() {
                return priceNo;
            }

            /**
             * Set independently of the enclosing ModelDetailBean priceNo, and no match between
             * them is enforced.
             */
            public void setPriceNo(String priceNo) {
                this.priceNo = priceNo;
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
             * Reads 0.0 when absent, the same as an explicit zero.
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
             * Accepts any double, including negative values, without checks.
             */
            public void setBoutiquePrice(double boutiquePrice) {
                this.boutiquePrice = boutiquePrice;
            }
        }
    }
}
