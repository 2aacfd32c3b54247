package cn.fenvatro.yqcx.mobile.epvuser.myorder.model;

import java.util.List;

/**
 * @ClassName:BoutiqueDetailBean
 * @Description:精品订单详情
 */
public class BoutiqueDetailBean {

    private String boutiqueOrderNo;
    private String orderStatus;
    private String createDate;//yyyy-MM-dd HH:mm:ss，待支付30分钟倒计时从此开始
    private String orderDate;
    private String actualPayment;
    private String reduceAmount;//优惠金额
    private String returnPayNo;
    private String installMethod;
    private String transportMethod;
    private String provinceName;
    private String cityName;
    private String regionName;
    private String address;
    private String receiveName;
    private String receivePhoneNo;
    private String appraisesStatus;//"0"未评价 "1"已评价
    private boolean isAppraises;//是否可以评价
    private List<OrderPlanMainListBean> orderPlanMainList;//支付信息
    private List<BoutiqueDetailListBean> boutiqueDetailList;

    public String getBoutiqueOrderNo() {
        return boutiqueOrderNo;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public String getActualPayment() {
        return actualPayment;
    }

    public String getReduceAmount() {
        return reduceAmount;
    }

    public String getReturnPayNo() {
        return returnPayNo;
    }

    public String getInstallMethod() {
        return installMethod;
    }

    public String getTransportMethod() {
        return transportMethod;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getRegionName() {
        return regionName;
    }

    public String getAddress() {
        return address;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public String getReceivePhoneNo() {
        return receivePhoneNo;
    }

    public String getAppraisesStatus() {
        return appraisesStatus;
    }

    public boolean isAppraises() {
        return isAppraises;
    }

    public List<OrderPlanMainListBean> getOrderPlanMainList() {
        return orderPlanMainList;
    }

    public List<BoutiqueDetailListBean> getBoutiqueDetailList() {
        return boutiqueDetailList;
    }

    public static class OrderPlanMainListBean {
        private String receiptDate;//支付时间
        private String receiptMethodName;//支付方式

        public String getReceiptDate() {
            return receiptDate;
        }

        public String getReceiptMethodName() {
            return receiptMethodName;
        }
    }

    /**
     * 子订单（礼包的商品在boutiqueDetailChildList中）
     */
    public static class BoutiqueDetailListBean {
        private String boutiqueOrderNoSub;
        private String boutiqueCode;
        private String boutiqueName;
        private String itemPicStr;
        private String promotionNo;
        private String productCategory;//"0"、"3"精品 "1"、"2"活动
        private String purchaseNum;
        private int orderStatus;
        private int installMethod;//1需要安装 2无需安装 4确认不安装
        private int installStatus;
        private int checkStatus;
        private int freeFlag;//1为赠品
        private String transportMethod;//"2"邮寄
        private String transportMethodName;
        private String preInstallDate;
        private String preInstallStartTime;
        private String preInstallEndTime;
        private String actualInstallDate;
        private String provinceName;
        private String cityName;
        private String regionName;
        private String address;
        private String receiveName;
        private String receivePhoneNo;
        private List<BoutiqueDetailListBean> boutiqueDetailChildList;
        private boolean isFold;//子列表是否收起

        public String getBoutiqueOrderNoSub() {
            return boutiqueOrderNoSub;
        }

        public String getBoutiqueCode() {
            return boutiqueCode;
        }

        public String getBoutiqueName() {
            return boutiqueName;
        }

        public void setBoutiqueName(String boutiqueName) {
            this.boutiqueName = boutiqueName;
        }

        public String getItemPicStr() {
            return itemPicStr;
        }

        public void setItemPicStr(String itemPicStr) {
            this.itemPicStr = itemPicStr;
        }

        public String getPromotionNo() {
            return promotionNo;
        }

        public String getProductCategory() {
            return productCategory;
        }

        public String getPurchaseNum() {
            return purchaseNum;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public int getInstallMethod() {
            return installMethod;
        }

        public void setInstallMethod(int installMethod) {
            this.installMethod = installMethod;
        }

        public int getInstallStatus() {
            return installStatus;
        }

        public int getCheckStatus() {
            return checkStatus;
        }

        public int getFreeFlag() {
            return freeFlag;
        }

        public String getTransportMethod() {
            return transportMethod;
        }

        public String getTransportMethodName() {
            return transportMethodName;
        }

        public String getPreInstallDate() {
            return preInstallDate;
        }

        public void setPreInstallDate(String preInstallDate) {
            this.preInstallDate = preInstallDate;
        }

        public String getPreInstallStartTime() {
            return preInstallStartTime;
        }

        public void setPreInstallStartTime(String preInstallStartTime) {
            this.preInstallStartTime = preInstallStartTime;
        }

        public String getPreInstallEndTime() {
            return preInstallEndTime;
        }

        public void setPreInstallEndTime(String preInstallEndTime) {
            this.preInstallEndTime = preInstallEndTime;
        }

        public String getActualInstallDate() {
            return actualInstallDate;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public String getCityName() {
            return cityName;
        }

        public String getRegionName() {
            return regionName;
        }

        public String getAddress() {
            return address;
        }

        public String getReceiveName() {
            return receiveName;
        }

        public String getReceivePhoneNo() {
            return receivePhoneNo;
        }

        public List<BoutiqueDetailListBean> getBoutiqueDetailChildList() {
            return boutiqueDetailChildList;
        }

        public boolean isFold() {
            return isFold;
        }

        public void setFold(boolean fold) {
            isFold = fold;
        }
    }
}
