/*
 * Carries the data of an order submitted for boutique items. This covers payment and discount
 * amounts, a promotion, receiver and customer contacts, the sales adviser, payment, transport and
 * install choices, identity data, a province/city/region address and a list of per-item lines.
 * Every value, including amounts, dates and counts, is held as a String and passed through getters
 * and setters without parsing or validation. The order-level fields and the nested line list are
 * filled independently, and nothing here computes a total or checks that line amounts add up to
 * actualPayment. Unlike the detail bean, neither this class nor its nested lines implement
 * Serializable.
 */
package cn.fenvatro.yqcx.mobile.epvuser.boutique.model;

import java.util.List;

/**
 * @ClassName:BoutiqueOrderBean
 * @Description:点击“提交订单”时上传的bean
 */

public class BoutiqueOrderBean {

    /**
     * actualPayment and reduceAmount are text, so arithmetic or ordering on them needs parsing
     * first. Compared as strings, "100" comes before "99.5" because '1' sorts before '9'.
     */
    private String actualPayment;
    private String reduceAmount;
    /**
     * promotionNo appears both here and on each line in BoutiqueDetailListBean. The two are set
     * separately, and nothing keeps them in step.
     */
    private String promotionNo;
    private String receiveName;
    private String receivePhoneNo;
    private String transportMethod;
    /**
     * Dates are plain text with no format imposed here; the caller decides the format.
     */
    private String orderDate;
    private String saleAdviserName;
    private String customerName;
    private String customerPhoneNo;
    private String saleAdviserId;
    /**
     * isUngift is a String rather than a boolean, so its getter is getIsUngift() and the property
     * name is "isUngift". Any value, including null, is accepted.
     */
    private String isUngift;
    private String payMethod;
    /**
     * preinstallDate is spelled with a lowercase "i", while the line-level field is
     * preInstallDate. The two therefore produce different property names when mapped by name.
     */
    private String preinstallDate;
    private String customerId;
    private String orderSource;
    private String orderNo;
    /**
     * identityType and identityNo are kept as given, and no format check is applied to the number.
     */
    private String identityType;
    private String installMethod;
    private String orderType;
    private String identityNo;
    /**
     * The address is stored as separate name and code pairs for province, city and region, plus a
     * free-text address. No check ties a name to its code.
     */
    private String provinceName;
    private String provinceCode;
    private String cityName;
    private String cityCode;
    private String regionName;
    private String regionCode;
    private String address;
    /**
     * Stays null until setBoutiqueDetailList is called. The getter returns the stored list itself,
     * so items added through it change this order.
     */
    private List<BoutiqueDetailListBean> boutiqueDetailList;

    public String getActualPayment() {
        return actualPayment;
    }

    public void setActualPayment(String actualPayment) {
        this.actualPayment = actualPayment;
    }

    public String getReduceAmount() {
        return reduceAmount;
    }

    public void setReduceAmount(String reduceAmount) {
        this.reduceAmount = reduceAmount;
    }

    public String getPromotionNo() {
        return promotionNo;
    }

    public void setPromotionNo(String promotionNo) {
        this.promotionNo = promotionNo;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
    }

    public String getReceivePhoneNo() {
        return receivePhoneNo;
    }

    public void setReceivePhoneNo(String receivePhoneNo) {
        this.receivePhoneNo = receivePhoneNo;
    }

    public String getTransportMethod() {
        return transportMethod;
    }

    public void setTransportMethod(String transportMethod) {
        this.transportMethod = transportMethod;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public String getSaleAdviserName() {
        return saleAdviserName;
    }

    public void setSaleAdviserName(String saleAdviserName) {
        this.saleAdviserName = saleAdviserName;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerPhoneNo() {
        return customerPhoneNo;
    }

    public void setCustomerPhoneNo(String customerPhoneNo) {
        this.customerPhoneNo = customerPhoneNo;
    }

    public String getSaleAdviserId() {
        return saleAdviserId;
    }

    public void setSaleAdviserId(String saleAdviserId) {
        this.saleAdviserId = saleAdviserId;
    }

    public String getIsUngift() {
        return isUngift;
    }

    public void setIsUngift(String isUngift) {
        this.isUngift = isUngift;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public String getPreinstallDate() {
        return preinstallDate;
    }

    public void setPreinstallDate(String preinstallDate) {
        this.preinstallDate = preinstallDate;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getOrderSource() {
        return orderSource;
    }

    public void setOrderSource(String orderSource) {
        this.orderSource = orderSource;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getIdentityType() {
        return identityType;
    }

    public void setIdentityType(String identityType) {
        this.identityType = identityType;
    }

    public String getInstallMethod() {
        return installMethod;
    }

    public void setInstallMethod(String installMethod) {
        this.installMethod = installMethod;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getIdentityNo() {
        return identityNo;
    }

    public void setIdentityNo(String identityNo) {
        this.identityNo = identityNo;
    }

    public List<BoutiqueDetailListBean> getBoutiqueDetailList() {
        return boutiqueDetailList;
    }

    /**
     * Keeps the given list by reference, so later edits to that list by the caller also change the
     * order.
     */
    public void setBoutiqueDetailList(List<BoutiqueDetailListBean> boutiqueDetailList) {
        this.boutiqueDetailList = boutiqueDetailList;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * This is a static nested class, so a line is created without an enclosing order and holds no
     * reference to one. Each instance is one entry of boutiqueDetailList, carrying codes,
     * quantity, fees, operator and promotion.
     */
    public static class BoutiqueDetailListBean {

        private String actualPayment;
        /**
         * freeFlag is text, and no values for it are defined in this class.
         */
        private String freeFlag;
        private String boutiqueCode;

        /**
         * The accessors for supplierCode and boutiqueCode sit before the field declarations below.
         * Java allows fields to be declared after the methods that use them, so this order has no
         * effect.
         */
        public String getSupplierCode() {
            return supplierCode;
        }

        public void setSupplierCode(String supplierCode) {
            this.supplierCode = supplierCode;
        }

        public String getBoutiqueCode() {
            return boutiqueCode;
        }

        public void setBoutiqueCode(String boutiqueCode) {
            this.boutiqueCode = boutiqueCode;
        }

        /**
         * Every field here is a private String that starts at null. A line built without calling
         * setters leaves every value null.
         */
        private String supplierCode;
        private String typeCode;
        private String modelCode;
        /**
         * operaterName and operaterId match the spelling of their accessors, getOperaterName and
         * getOperaterId, so any name-based mapping uses that spelling.
         */
        private String operaterName;
        private String installerFee;
        private String preInstallDate;
        private String brandCode;
        private String operaterId;
        /**
         * purchaseNum and installerFee are Strings, so a quantity such as "2" must be parsed
         * before it can be multiplied by a price. Nothing here does that arithmetic.
         */
        private String purchaseNum;
        private String productCategory;
        private String seriesCode;
        private String promotionNo;

        public String getPromotionNo() {
            return promotionNo;
        }

        public void setPromotionNo(String promotionNo) {
            this.promotionNo = promotionNo;
        }

        public String getFreeFlag() {
            return freeFlag;
        }

        public void setFreeFlag(String freeFlag) {
            this.freeFlag = freeFlag;
        }

        public String getTypeCode() {
            return typeCode;
        }

        public void setTypeCode(String typeCode) {
            this.typeCode = typeCode;
        }

        public String getPurchaseNum() {
            return purchaseNum;
        }

        public void setPurchaseNum(String purchaseNum) {
            this.purchaseNum = purchaseNum;
        }

        public String getModelCode() {
            return modelCode;
        }

        public void setModelCode(String modelCode) {
            this.modelCode = modelCode;
        }

        public String getProductCategory() {
            return productCategory;
        }

        public void setProductCategory(String productCategory) {
            this.productCategory = productCategory;
        }

        public String getOperaterName() {
            return operaterName;
        }

        public void setOperaterName(String operaterName) {
            this.operaterName = operaterName;
        }

        public String getSeriesCode() {
            return seriesCode;
        }

        public void setSeriesCode(String seriesCode) {
            this.seriesCode = seriesCode;
        }

        public String getInstallerFee() {
            return installerFee;
        }

        public void setInstallerFee(String installerFee) {
            this.installerFee = installerFee;
        }

        public String getPreInstallDate() {
            return preInstallDate;
        }

        public void setPreInstallDate(String preInstallDate) {
            this.preInstallDate = preInstallDate;
        }

        public String getActualPayment() {
            return actualPayment;
        }

        public void setActualPayment(String actualPayment) {
            this.actualPayment = actualPayment;
        }


        public String getBrandCode() {
            return brandCode;
        }

        public void setBrandCode(String brandCode) {
            this.brandCode = brandCode;
        }

        public String getOperaterId() {
            return operaterId;
        }

        public void setOperaterId(String operaterId) {
            this.operaterId = operaterId;
        }
    }
}
