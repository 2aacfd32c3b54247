/*
 * Carries one car order for the order list: order and payment numbers, status and type codes, the
 * sales adviser's contact, the submit time, and a nested ModelBean with the model's name, image,
 * colours, prices and a button-style code. Status and type codes are strings, so they must be
 * compared with equals against values such as "1", not as numbers, and "1" and "01" are different
 * codes. The class has only plain getters and setters, with no checks or conversions.
 */
package cn.fenvatro.yqcx.mobile.epvuser.myorder.model;

/**
 * 订单车辆信息
 */
public class OrderBean {
    private String orderType;       //订单类型  1定金  2尾款
    /**
     * Starts as the empty string, so it is null only if set to null.
     */
    private String promotionNo = ""; //抽奖单号
    private String payNo;           // 支付单号
    private String orderNo;         //购订单号
    private String payStatus;       //支付状态  0未支付 1已支付  2定金已支付，等待尾款  3 定金退款  4 已关闭
    /**
     * A status code kept as a string; unlike payStatus, no values are listed for it here.
     */
    private String orderStatus;
    private ModelBean model;        //车型信息
    private String saleAdviserName; //销售顾问姓名
    private String saleAdviserPhone; //销售顾问电话
    /**
     * A primitive long, so it reads as 0 until set.
     */
    private long orderDate;        //订单提交时间

    /**
     * Per the comment the values are "0" or "1"; any other string, including null, matches
     * neither.
     */
    private String formalFlag;      //是否显示精品预约 0是配车 1是精品预约
    private String prePayId;
    private String brandCode;
    /**
     * A primitive int, so an absent value reads as 0, not null.
     */
    private int depositStatus;
    private String raffleConfirmStatus;//1：未参与抽签过  2：中签
    private String orderStatusEnum;
    private String raffleDrawStatus;//0是正常状态 1是选车版资格认证中 2是审核未通过 3是审核已通过 4是审核未上传

    public String getRaffleDrawStatus() {
        return raffleDrawStatus;
    }

    public void setRaffleDrawStatus(String raffleDrawStatus) {
        this.raffleDrawStatus = raffleDrawStatus;
    }

    public String getPromotionNo() {
        return promotionNo;
    }

    public void setPromotionNo(String promotionNo) {
        this.promotionNo = promotionNo;
    }


    public String getPayNo() {
        return payNo;
    }

    public void setPayNo(String payNo) {
        this.payNo = payNo;
    }

    public String getPrePayId() {
        return prePayId;
    }

    public void setPrePayId(String prePayId) {
        this.prePayId = prePayId;
    }

    public String getBrandCode() {
        return brandCode;
    }

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }

    public int getDepositStatus() {
        return depositStatus;
    }

    public void setDepositStatus(int depositStatus) {
        this.depositStatus = depositStatus;
    }

    /**
     * Reads the updateFlag field declared below; it starts true, so a new bean counts as needing a
     * list update until it is set to false.
     */
    public boolean isUpdateFlag() {
        return updateFlag;
    }

    public void setUpdateFlag(boolean updateFlag) {
        this.updateFlag = updateFlag;
    }

    /**
     * Declared after its accessors, which Java allows; the initializer still runs on every
     * construction.
     */
    private boolean updateFlag = true;    //订单列表是否需要更新标识

    public String getOrderNo() {

        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public ModelBean getModel() {
        return model;
    }

    public void setModel(ModelBean model) {
        this.model = model;
    }


    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getSaleAdviserName() {
        return saleAdviserName;
    }

    public void setSaleAdviserName(String saleAdviserName) {
        this.saleAdviserName = saleAdviserName;
    }

    public String getSaleAdviserPhone() {
        return saleAdviserPhone;
    }

    public void setSaleAdviserPhone(String saleAdviserPhone) {
        this.saleAdviserPhone = saleAdviserPhone;
    }

    public long getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(long orderDate) {
        this.orderDate = orderDate;
    }

    public String getFormalFlag() {
        return formalFlag;
    }

    public void setFormalFlag(String formalFlag) {
        this.formalFlag = formalFlag;
    }

    public String getRaffleConfirmStatus() {
        return raffleConfirmStatus;
    }

    public void setRaffleConfirmStatus(String raffleConfirmStatus) {
        this.raffleConfirmStatus = raffleConfirmStatus;
    }

    public String getOrderStatusEnum() {
        return orderStatusEnum;
    }

    public void setOrderStatusEnum(String orderStatusEnum) {
        this.orderStatusEnum = orderStatusEnum;
    }

    /**
     * Static nested, so a ModelBean can be created and used without an OrderBean.
     */
    public static class ModelBean {

        private String modelCode;
        private String modelName;
        private String modelImgHead;
        /**
         * Both amounts are binary doubles, so a value such as 0.1 is stored only approximately,
         * and 0.1 + 0.2 evaluates to 0.30000000000000004.
         */
        private double totalPrices;
        private double depositAmount;
        private String appearanceColor;
        private String interiorColor;
        /**
         * A primitive int, so a missing value reads as 0, which is none of the listed codes.
         */
        private int showButton;   //1：正常情况 2：订单中心订单样式 3、选车版-月月行定金支付6、邀约活动订单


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

        public String getModelImgHead() {
            return modelImgHead;
        }

        public void setModelImgHead(String modelImgHead) {
            this.modelImgHead = modelImgHead;
        }

        public double getTotalPrices() {
            return totalPrices;
        }

        public void setTotalPrices(double totalPrices) {
            this.totalPrices = totalPrices;
        }

        public double getDepositAmount() {
            return depositAmount;
        }

        public void setDepositAmount(double depositAmount) {
            this.depositAmount = depositAmount;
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

        public int getShowButton() {
            return showButton;
        }

        public void setShowButton(int showButton) {
            this.showButton = showButton;
        }
    }
}
