package cn.fenvatro.yqcx.mobile.epvuser.buycars.model;

import java.io.Serializable;
import java.util.List;

/**
 * @ClassName:ConfirmOrderBean
 * @Description:确认订单数据（购车人、提车城市、经销商、金融机构、车型）
 */
public class ConfirmOrderBean implements Serializable {

    private String customerId;
    private String customerName;
    private String customerMobile;
    private String customerAddress;
    private String companyName;
    private String provinceId;
    private String cityId;
    private String bookingCityFlag;//"local"为本地提车
    private List<DealerLocationListBean> dealerLocationList;
    private List<OrganizationListBean> organizationList;
    private ModelBean model;

    public String getCustomerId() {
        return customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getCustomerMobile() {
        return customerMobile;
    }

    public String getCustomerAddress() {
        return customerAddress;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getCityId() {
        return cityId;
    }

    public String getBookingCityFlag() {
        return bookingCityFlag;
    }

    public List<DealerLocationListBean> getDealerLocationList() {
        return dealerLocationList;
    }

    public List<OrganizationListBean> getOrganizationList() {
        return organizationList;
    }

    public ModelBean getModel() {
        return model;
    }

    /**
     * 经销商
     */
    public static class DealerLocationListBean implements Serializable {
        private int dealerId;
        private String dealerName;
        private String deliveryCity;

        public DealerLocationListBean(int dealerId, String dealerName, String deliveryCity) {
            this.dealerId = dealerId;
            this.dealerName = dealerName;
            this.deliveryCity = deliveryCity;
        }

        public int getDealerId() {
            return dealerId;
        }

        public String getDealerName() {
            return dealerName;
        }

        public String getDeliveryCity() {
            return deliveryCity;
        }
    }

    /**
     * 金融机构
     */
    public static class OrganizationListBean implements Serializable {
        private String organizationName;
        private String organizationVal;
        private String loanServiceFee;//贷款服务费
        private int signFlag;//签约标识 0否 1是
        private List<LoanClassListBean> loanClassList;//贷款期数

        public OrganizationListBean(String organizationName, String organizationVal, String loanServiceFee, List<LoanClassListBean> loanClassList) {
            this.organizationName = organizationName;
            this.organizationVal = organizationVal;
            this.loanServiceFee = loanServiceFee;
            this.loanClassList = loanClassList;
        }

        public String getOrganizationName() {
            return organizationName;
        }

        public String getOrganizationVal() {
            return organizationVal;
        }

        public String getLoanServiceFee() {
            return loanServiceFee;
        }

        public int getSignFlag() {
            return signFlag;
        }

        public List<LoanClassListBean> getLoanClassList() {
            return loanClassList;
        }

        public static class LoanClassListBean implements Serializable {
            private String loanClassLabel;//期数，如"36"

            public String getLoanClassLabel() {
                return loanClassLabel;
            }
        }
    }

    /**
     * 车型
     */
    public static class ModelBean implements Serializable {
        private String factoryCode;
        private String seriesCode;
        private String modelName;
        private String modelImgHead;
        private String brandType;
        private String isQuota;//配额关联标志 0否 1是
        private String activeFlag;
        private String lockTime;
        private String priceNo;
        private String priceName;
        private double depositAmount;
        private double saleAmount;
        private double marketPrice;
        private double paymentPrice;
        private double purchasePrice;
        private String giftPackage;
        private List<String> giftPackageDetailed;
        private List<BoutiqueListBean> boutiqueList;
        private String appPrompt;//不为空时支付前先显示保证金说明

        public String getFactoryCode() {
            return factoryCode;
        }

        public String getSeriesCode() {
            return seriesCode;
        }

        public String getModelName() {
            return modelName;
        }

        public String getModelImgHead() {
            return modelImgHead;
        }

        public String getBrandType() {
            return brandType;
        }

        public String getIsQuota() {
            return isQuota;
        }

        public String getActiveFlag() {
            return activeFlag;
        }

        public String getLockTime() {
            return lockTime;
        }

        public String getPriceNo() {
            return priceNo;
        }

        public String getPriceName() {
            return priceName;
        }

        public double getDepositAmount() {
            return depositAmount;
        }

        public double getSaleAmount() {
            return saleAmount;
        }

        public double getMarketPrice() {
            return marketPrice;
        }

        public double getPaymentPrice() {
            return paymentPrice;
        }

        public double getPurchasePrice() {
            return purchasePrice;
        }

        public String getGiftPackage() {
            return giftPackage;
        }

        public List<String> getGiftPackageDetailed() {
            return giftPackageDetailed;
        }

        public List<BoutiqueListBean> getBoutiqueList() {
            return boutiqueList;
        }

        public String getAppPrompt() {
            return appPrompt;
        }

        /**
         * 赠送的精品
         */
        public static class BoutiqueListBean implements Serializable {
            private String boutiqueName;

            public String getBoutiqueName() {
                return boutiqueName;
            }
        }
    }
}
