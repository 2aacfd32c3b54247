/*
 * Holds one customer's vehicle order record as plain fields, each with a getter and a setter. It
 * covers identity and contact data, the brand, series, model and colour codes, states for the
 * order, deposit, payment, invoice and file, lottery states, delivery and unfreeze times, vehicle
 * identifiers and a selection flag. Every accessor returns or replaces exactly one field, with no
 * validation, conversion or derivation. Unset fields read as null, 0, 0.0 or false, so a zero in
 * an int field cannot be told apart from a value that was never set.
 */
package cn.fenvatro.yqcx.mobile.epvuser.boutique.model;

public class BoutiqueCustomerCarBean {
    /**
     * Starts false for a new bean. Its accessors are named isSelected and setSelected, which under
     * JavaBeans naming form a property called selected. Tools that work from accessors and tools
     * that work from field names therefore see different keys.
     */
    private boolean isSelected;
    /**
     * An int, so it reads 0 both when unset and when 0 is actually given.
     */
    private int id;                //id

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Writes only this flag; no other field changes with selection.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    /**
     * Free text with no accessor logic; it is stored exactly as given.
     */
    private String domain;

    public String getPromotionNo() {
        return promotionNo;
    }

    public void setPromotionNo(String promotionNo) {
        this.promotionNo = promotionNo;
    }

    /**
     * Kept as text, so leading zeros or letters in the number are preserved.
     */
    private String promotionNo;           //活动编号

    public String getFormalFlag() {
        return formalFlag;
    }

    public void setFormalFlag(String formalFlag) {
        this.formalFlag = formalFlag;
    }

    /**
     * A String flag rather than a boolean. Its accepted values are whatever the source supplies,
     * and this class does not interpret them.
     */
    private String formalFlag;

    public String getCompanyCity() {
        return companyCity;
    }

    public void setCompanyCity(String companyCity) {
        this.companyCity = companyCity;
    }

    /**
     * Stored separately from bookingCity, and nothing here compares the two.
     */
    private String companyCity;      //经销商城市

    public String getRaffleDrawStatus() {
        return raffleDrawStatus;
    }

    public void setRaffleDrawStatus(String raffleDrawStatus) {
        this.raffleDrawStatus = raffleDrawStatus;
    }

    public String getRaffleConfirmStatus() {
        return raffleConfirmStatus;
    }

    public void setRaffleConfirmStatus(String raffleConfirmStatus) {
        this.raffleConfirmStatus = raffleConfirmStatus;
    }

    /**
     * Two independent Strings. The bean does not tie the confirm state to the draw state.
     */
    private String raffleDrawStatus;   //摇号状态
    private String raffleConfirmStatus;  //摇号确认状态

    public String getIsSub() {
        return isSub;
    }

    public void setIsSub(String isSub) {
        this.isSub = isSub;
    }

    /**
     * Holds the flag as text; no boolean conversion happens here.
     */
    private String isSub;            //是否是半包
    /**
     * unfreezeDate and unfreezeReason are set separately, so either can be present without the
     * other.
     */
    private String unfreezeDate;     //解冻时间（可提车时间）
    private String unfreezeReason;   //解冻原因（可提车时间）

    public String getUnfreezeDate() {
        return unfreezeDate;
    }

    public void setUnfreezeDate(String unfreezeDate) {
        this.unfreezeDate = unfreezeDate;
    }

    public String getUnfreezeReason() {
        return unfreezeReason;
    }

    public void setUnfreezeReason(String unfreezeReason) {
        this.unfreezeReason = unfreezeReason;
    }

    public String getDeliveryPlanNo() {
        return deliveryPlanNo;
    }

    public void setDeliveryPlanNo(String deliveryPlanNo) {
        this.deliveryPlanNo = deliveryPlanNo;
    }

    /**
     * Plan numbers are Strings. deliveryPlanNo and reportPlanNo are not linked to each other by
     * this class.
     */
    private String deliveryPlanNo;   //提车计划单号

    public String getReportPlanNo() {
        return reportPlanNo;
    }

    public void setReportPlanNo(String reportPlanNo) {
        this.reportPlanNo = reportPlanNo;
    }

    private String reportPlanNo;     //上报计划单号

    public String getFileNo() {
        return fileNo;
    }

    public void setFileNo(String fileNo) {
        this.fileNo = fileNo;
    }

    /**
     * fileNo and the file dates below are independent fields, and nothing here checks them against
     * fileStatus.
     */
    private String fileNo;           //档案号

    public String getFileDate() {
        return fileDate;
    }

    public void setFileDate(String fileDate) {
        this.fileDate = fileDate;
    }

    private String fileDate;         //立档日期

    public String getFileStatus() {
        return fileStatus;
    }

    public void setFileStatus(String fileStatus) {
        this.fileStatus = fileStatus;
    }

    /**
     * A String state with no values defined in this class; null until set.
     */
    private String fileStatus;

    public String getFileOutDate() {
        return fileOutDate;
    }

    public void setFileOutDate(String fileOutDate) {
        this.fileOutDate = fileOutDate;
    }

    private String fileOutDate;      //出档日期

    public String getFileJoinDate() {
        return fileJoinDate;
    }

    public void setFileJoinDate(String fileJoinDate) {
        this.fileJoinDate = fileJoinDate;
    }

    /**
     * fileDate, fileJoinDate and fileOutDate are three separate text fields that the bean never
     * orders or compares.
     */
    private String fileJoinDate;     //建档日期

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    private String orderNo;                //订单编号

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    /**
     * The order date and time are kept in two Strings. A full moment needs both fields.
     */
    private String orderDate;              //订购日期


    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    private String orderTime;              //订购时间

    public String getPriceNo() {
        return priceNo;
    }

    public void setPriceNo(String priceNo) {
        this.priceNo = priceNo;
    }

    /**
     * priceNo and priceName are set independently, and neither is looked up from the other.
     */
    private String priceNo;                //价格信息编号


    public int getOrderSource() {
        return orderSource;
    }

    public void setOrderSource(int orderSource) {
        this.orderSource = orderSource;
    }

    /**
     * An int code whose values are not defined here. It reads 0 when unset.
     */
    private int orderSource;              //客户来源


    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    private String contractNo;           //销售合同编号

    public int getInvoiceStatus() {
        return invoiceStatus;
    }

    public void setInvoiceStatus(int invoiceStatus) {
        this.invoiceStatus = invoiceStatus;
    }

    /**
     * An int, while invoiceDate is a String. An unset status reads 0 no matter whether a date is
     * present.
     */
    private int invoiceStatus;           //发票开具状态

    public String getInvoiceDate() {
        return invoiceDate;
    }

    public void setInvoiceDate(String invoiceDate) {
        this.invoiceDate = invoiceDate;
    }

    private String invoiceDate;         //发票日期


    /**
     * The adviser id and saleAdviserName are separate fields. The name is not derived from the id.
     */
    private int saleAdviserId;          //销售顾问id

    public int getSaleAdviserId() {
        return saleAdviserId;
    }

    public void setSaleAdviserId(int saleAdviserId) {
        this.saleAdviserId = saleAdviserId;
    }

    public String getSaleAdviserName() {
        return saleAdviserName;
    }

    public void setSaleAdviserName(String saleAdviserName) {
        this.saleAdviserName = saleAdviserName;
    }

    private String saleAdviserName;     //销售顾问名字

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    /**
     * An int code with no values defined in this class; 0 when unset.
     */
    private int orderType;

    public int getTransportMethod() {
        return transportMethod;
    }

    public void setTransportMethod(int transportMethod) {
        this.transportMethod = transportMethod;
    }

    /**
     * An int code. 0 means either an unset field or a source that sent 0.
     */
    private int transportMethod;     //运送方式

    public String getBookingCity() {
        return bookingCity;
    }

    public void setBookingCity(String bookingCity) {
        this.bookingCity = bookingCity;
    }

    private String bookingCity;      //提车城市

    public String getChangeRemark() {
        return changeRemark;
    }

    public void setChangeRemark(String changeRemark) {
        this.changeRemark = changeRemark;
    }

    private String changeRemark;     //变更原因

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    /**
     * customerId and customerName are not linked by any logic here; each setter updates only its
     * own field.
     */
    private int customerId; //客户id

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    private String customerName;     //客户姓名

    public String getCustomerCompanyName() {
        return customerCompanyName;
    }

    public void setCustomerCompanyName(String customerCompanyName) {
        this.customerCompanyName = customerCompanyName;
    }

    private String customerCompanyName;//客户公司

    public String getIdentityType() {
        return identityType;
    }

    public void setIdentityType(String identityType) {
        this.identityType = identityType;
    }

    /**
     * The bean does not check identityNo against identityType.
     */
    private String identityType;     //证件类型

    public String getIdentityNo() {
        return identityNo;
    }

    public void setIdentityNo(String identityNo) {
        this.identityNo = identityNo;
    }

    private String identityNo;       //证件号

    public String getCustomerPhoneNo() {
        return customerPhoneNo;
    }

    public void setCustomerPhoneNo(String customerPhoneNo) {
        this.customerPhoneNo = customerPhoneNo;
    }

    /**
     * Phone numbers are Strings, so leading zeros and a leading plus sign are kept.
     */
    private String customerPhoneNo;  //客户手机

    public String getCustomerPhoneBackup() {
        return customerPhoneBackup;
    }

    public void setCustomerPhoneBackup(String customerPhoneBackup) {
        this.customerPhoneBackup = customerPhoneBackup;
    }

    private String customerPhoneBackup;//客户备用电话

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    private String notes;            //订单备注

    public String getBrandCode() {
        return brandCode;
    }

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }

    /**
     * brandCode, seriesCode, factoryCode, modelCode and goodsCode are independent fields. No
     * consistency between them is enforced here.
     */
    private String brandCode;        //品牌编码

    public String getSeriesCode() {
        return seriesCode;
    }

    public void setSeriesCode(String seriesCode) {
        this.seriesCode = seriesCode;
    }

    private String seriesCode;       //车系编码

    public String getFactoryCode() {
        return factoryCode;
    }

    public void setFactoryCode(String factoryCode) {
        this.factoryCode = factoryCode;
    }

    private String factoryCode;     // 工厂编码

    public String getModelCode() {
        return modelCode;
    }

    public void setModelCode(String modelCode) {
        this.modelCode = modelCode;
    }

    private String modelCode;        //车型编码

    public String getGoodsCode() {
        return goodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    private String goodsCode;        //销售车型颜色编码

    public String getVehGoodsMemo() {
        return vehGoodsMemo;
    }

    public void setVehGoodsMemo(String vehGoodsMemo) {
        this.vehGoodsMemo = vehGoodsMemo;
    }

    /**
     * The colour description is stored apart from goodsCode, vehColor and vehInteriorColor, and
     * none of them is derived from another.
     */
    private String vehGoodsMemo;     //销售车型颜色

    public String getVehColor() {
        return vehColor;
    }

    public void setVehColor(String vehColor) {
        this.vehColor = vehColor;
    }

    private String vehColor;         //外饰颜色

    public String getVehInteriorColor() {
        return vehInteriorColor;
    }

    public void setVehInteriorColor(String vehInteriorColor) {
        this.vehInteriorColor = vehInteriorColor;
    }

    private String vehInteriorColor; //内饰颜色

    public String getPriceName() {
        return priceName;
    }

    public void setPriceName(String priceName) {
        this.priceName = priceName;
    }

    private String priceName;        //调价活动名称

    public double getPaymentPrice() {
        return paymentPrice;
    }

    public void setPaymentPrice(double paymentPrice) {
        this.paymentPrice = paymentPrice;
    }

    /**
     * A double, so decimal amounts are not exact. For example, 0.1 + 0.2 evaluates to
     * 0.30000000000000004, which matters if prices are summed or compared.
     */
    private double paymentPrice;     //成交价

    public int getBrandType() {
        return brandType;
    }

    public void setBrandType(int brandType) {
        this.brandType = brandType;
    }

    /**
     * An int code; 0 when unset.
     */
    private int brandType;           //品牌车型类型

    public int getLockTime() {
        return lockTime;
    }

    public void setLockTime(int lockTime) {
        this.lockTime = lockTime;
    }

    /**
     * An int whose unit is not defined in this class.
     */
    private int lockTime;            //锁定时间

    public int getGoodsStatus() {
        return goodsStatus;
    }

    public void setGoodsStatus(int goodsStatus) {
        this.goodsStatus = goodsStatus;
    }

    /**
     * An int state with no values defined here; 0 when unset.
     */
    private int goodsStatus;

    public String getVehVin() {
        return vehVin;
    }

    public void setVehVin(String vehVin) {
        this.vehVin = vehVin;
    }

    /**
     * The VIN, certificate number and engine number are separate Strings with no format check.
     */
    private String vehVin;           //车架号

    public String getVehCertificateNo() {
        return vehCertificateNo;
    }

    public void setVehCertificateNo(String vehCertificateNo) {
        this.vehCertificateNo = vehCertificateNo;
    }

    private String vehCertificateNo; //合格证号

    public String getVehEngineNo() {
        return vehEngineNo;
    }

    public void setVehEngineNo(String vehEngineNo) {
        this.vehEngineNo = vehEngineNo;
    }

    private String vehEngineNo;      //发动机号

    public String getBookingPickupDate() {
        return bookingPickupDate;
    }

    public void setBookingPickupDate(String bookingPickupDate) {
        this.bookingPickupDate = bookingPickupDate;
    }

    private String bookingPickupDate;//提车日期

    public int getVehIsModified() {
        return vehIsModified;
    }

    public void setVehIsModified(int vehIsModified) {
        this.vehIsModified = vehIsModified;
    }

    /**
     * An int rather than a boolean, so which values mean yes or no is left to the code that reads
     * it.
     */
    private int vehIsModified;       //是否加改装

    public String getIsQuota() {
        return isQuota;
    }

    public void setIsQuota(String isQuota) {
        this.isQuota = isQuota;
    }

    /**
     * A String flag, like activeFlag. Neither is converted to a boolean here.
     */
    private String isQuota;

    public String getActiveFlag() {
        return activeFlag;
    }

    public void setActiveFlag(String activeFlag) {
        this.activeFlag = activeFlag;
    }

    private String activeFlag;       //是否参与活动标识

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    /**
     * orderStatus, extraOrderStatus, depositStatus and payStatus are separate ints. They change
     * only through their own setters and each reads 0 when unset.
     */
    private int orderStatus;         //订单状态

    public int getExtraOrderStatus() {
        return extraOrderStatus;
    }

    public void setExtraOrderStatus(int extraOrderStatus) {
        this.extraOrderStatus = extraOrderStatus;
    }

    private int extraOrderStatus;      //扩展订单信息状态

    public int getDepositStatus() {
        return depositStatus;
    }

    public void setDepositStatus(int depositStatus) {
        this.depositStatus = depositStatus;
    }

    private int depositStatus;         //订金状态

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    private int payStatus;            //收付款状态

    public String getReturnVisitStatus() {
        return returnVisitStatus;
    }

    public void setReturnVisitStatus(String returnVisitStatus) {
        this.returnVisitStatus = returnVisitStatus;
    }

    /**
     * A String, unlike the int order and payment states. null until set.
     */
    private String returnVisitStatus;

    public String getReturnVisitUser() {
        return returnVisitUser;
    }

    public void setReturnVisitUser(String returnVisitUser) {
        this.returnVisitUser = returnVisitUser;
    }

    private String returnVisitUser;    //回访人

    public String getDepositArriveTime() {
        return depositArriveTime;
    }

    public void setDepositArriveTime(String depositArriveTime) {
        this.depositArriveTime = depositArriveTime;
    }

    /**
     * Arrival times are Strings taken as given. The bean does not parse them or compare them with
     * each other.
     */
    private String depositArriveTime;  //首付到账时间

    public String getPayAmountArriveTime() {
        return payAmountArriveTime;
    }

    public void setPayAmountArriveTime(String payAmountArriveTime) {
        this.payAmountArriveTime = payAmountArriveTime;
    }

    private String payAmountArriveTime;//尾款全款到账时间

    public String getFirstSupplyDate() {
        return firstSupplyDate;
    }

    public void setFirstSupplyDate(String firstSupplyDate) {
        this.firstSupplyDate = firstSupplyDate;
    }

    private String firstSupplyDate;  //首次供车时间

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    private String deliveryDate;     //建档提货时间、提车时间

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    private String modelName;       //车型名称

    public String getCarApplyImg() {
        return carApplyImg;
    }

    public void setCarApplyImg(String carApplyImg) {
        this.carApplyImg = carApplyImg;
    }

    /**
     * A single String. Any structure inside it is not split or parsed by this class.
     */
    private String carApplyImg;     //解冻车申请图片及扩展属性
    /**
     * An int code; 0 when unset, which cannot be told apart from a source value of 0.
     */
    private int cancelBy;            //取消方

    public int getCancelBy() {
        return cancelBy;
    }

    public void setCancelBy(int cancelBy) {
        this.cancelBy = cancelBy;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    private String cancelReason; //取消原因

    public String getIovPhone() {
        return iovPhone;
    }

    public void setIovPhone(String iovPhone) {
        this.iovPhone = iovPhone;
    }

    /**
     * Stored apart from customerPhoneNo and customerPhoneBackup, and nothing here compares them.
     */
    private String iovPhone;          //tbox接入的手机号

    public String getTempId() {
        return tempId;
    }

    public void setTempId(String tempId) {
        this.tempId = tempId;
    }

    /**
     * A String with no accessor logic; null until set.
     */
    private String tempId;
}
