/*
 * Holds one order's details as a serializable set of plain fields: order and payment identifiers,
 * delivery and customer identity, vehicle model and colors, prices and surcharges, loan terms,
 * status codes, the sales adviser's bank details, and a nested list of boutique items. Each getter
 * returns its field as stored. Each setter writes its field with no checks; the only conversion is
 * the int overload of setLoanAmount widening its argument. A few fields start with non-zero
 * defaults, which readers see until a setter overwrites them.
 */
package cn.fenvatro.yqcx.mobile.epvuser.myorder.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the serialization runtime derives one from the class
 * structure. Adding, removing or retyping a field changes that value, and bytes written by the
 * earlier class shape then fail to deserialize. Every field must itself be serializable: strings
 * and primitives are, and the two List fields depend on the runtime list class and its elements.
 */
public class OrderDetailBean implements Serializable
{
    /**
     * Like every String field here without an initializer, orderNo stays null until set, so code
     * reading a freshly built bean must handle null.
     */
    private String orderNo;
    /**
     * 支付流水号（统一支付使用）
     */
    private String payNo;
    /**
     * 支付交易的ID
     */
    private String prePayId;

    /*提车方式*/
    private int transportMethod = 1;
    /*配送城市编码*/
    private String deliverycityId;
    /*配送地址*/
    private String customerAddress;

    /**
     * 客户id
     */
    private int customerId;
    /**
     * 客户名称
     */
    private String customerName;
    /**
     * 客户手机号码
     */
    private String customerMobile;
    /**
     * 证件类型
     */
    private String certificateType;
    /**
     * 证件号码
     */
    private String certificateNo;
    /**
     * 银行卡号
     */
    private String bankCardNumber;
    /**
     * 开户行
     */
    private String openBankName;
    /**
     * 车型信息
     */
    private String modelName;
    /**
     * modelCode, seriesCode and modelImg are plain strings kept beside modelName. Nothing here
     * checks that they describe the same vehicle.
     */
    private String modelCode;
    private String seriesCode;
    private String modelImg;
    /**
     * All amounts are doubles stored exactly as given, and no method derives one from another. For
     * example, totalPrices is not recomputed from marketPrice, boutique prices or
     * purchaseTaxAmount, so whoever fills the bean must keep them consistent.
     */
    private double marketPrice;
    /*标准精品列表*/
    private List<BoutiqueListBean> boutiqueList;
    /*购车款*/
    private double totalPrices;

    /**
     * Starts true, unlike the other boolean, int and reference fields, which start at false, 0 or
     * null. Its getter uses the JavaBeans boolean form isUpdateFlag, so property-mapping tools see
     * a property named updateFlag.
     */
    private boolean updateFlag = true;
    /**
     * 订单附加费用
     */
    private double purchaseTaxAmount;
    /**
     * 销售时间
     */
    private long orderDate;

    private String brandCode;
    /**
     * 订单状态
     */
    private int orderStatus;
    /**
     * 支付状态
     */
    private int payStatus;
    /**
     * 后续销售附加费总额
     */
    private double saleAmount;
    /**
     * 定金状态
     */
    private int depositStatus;
    /**
     * 备用手机号
     */
    private String standbyMobile;
    /*购买城市*/
    private String bookingCity;
    /*
    * 按钮展示类型
    * */
    private int showButton;

    /*归属省区名称*/
    private String companyName;
    /*归属经销商*/
    private String agentName;
    /**
     * 售车顾问银行信息
     */
    private String accountName;//账户名称
    private String virtualAccount;//虚拟账号
    private String accountBank;//开户行
    /**
     * The five loan fields are independent values. The bean never checks that the first payment
     * plus the loan amount matches a price, or that the monthly payment times the term adds up, so
     * changing one leaves the others as they were.
     */
    private double loanFirstPayment;
    /**
     * 贷款金额
     */
    private double loanAmount;
    /**
     * 贷款期限
     */
    private int loanTerm;
    /**
     * 贷款月供
     */
    private double loanPerMonth;
    /**
     * 贷款服务费
     */
    private double loanServiceFee;
    /**
     * 结算方式
     */
    private String settleType = "1";
    /**
     * Kept apart from marketPrice and totalPrices, and nothing here chooses between them. An unset
     * value reads 0.0, which cannot be told apart from a real zero price.
     */
    private double employeePrice;
    /**
     * 车辆颜色
     */
    private String appearanceColor;
    private String interiorColor;
    /**
     * Starts as an empty string rather than null, so getPromotionNo returns "" until set. A caller
     * can still store null through setPromotionNo, so readers cannot count on a non-null value.
     */
    private String promotionNo = "";
    /**
     * 金融机构名称
     */
    private String financialOrganization;
    /**
     * 赠送礼包
     */
    private String giftPackage;
    /**
     * depositAmount and the int depositStatus are separate fields, and neither setter updates the
     * other.
     */
    private double depositAmount;
    /**
     * 抽奖确认状态
     */
    private String raffleConfirmStatus;
    /**
     * 是否转过正式
     */
    private String formalFlag;
    /**
     * 抽奖状态
     */
    private String raffleDrawStatus;
    /**
     * 有效标识
     */
    private String enable;
    /**
     * Like raffleConfirmStatus, formalFlag, raffleDrawStatus and enable above, this is held as a
     * String rather than a boolean or int. Checks must compare string values, and a value that was
     * never set arrives as null.
     */
    private String flag;


    /*
    * 赠送礼包
    * */
    private List<String> giftPackageDetailed;
    /*首次公示时间*/
    private long firstPublicityDate;
    /*公示结束时间*/
    private long publicityEndDate;

    private String signFlag;
    /**
     * 激活状态
     */
    private String activeFlag;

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

    public String getSignFlag() {
        return signFlag;
    }

    public void setSignFlag(String signFlag) {
        this.signFlag = signFlag;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getVirtualAccount() {
        return virtualAccount;
    }

    public void setVirtualAccount(String virtualAccount) {
        this.virtualAccount = virtualAccount;
    }

    public String getAccountBank() {
        return accountBank;
    }

    public void setAccountBank(String accountBank) {
        this.accountBank = accountBank;
    }

    /**
     * Returns 1 on a bean where setTransportMethod was never called, because of the field
     * initializer, not 0 like the other int fields.
     */
    public int getTransportMethod() {
        return transportMethod;
    }

    public void setTransportMethod(int transportMethod) {
        this.transportMethod = transportMethod;
    }

    public String getPromotionNo() {
        return promotionNo;
    }

    public void setPromotionNo(String promotionNo) {
        this.promotionNo = promotionNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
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

    public boolean isUpdateFlag() {
        return updateFlag;
    }

    public void setUpdateFlag(boolean updateFlag) {
        this.updateFlag = updateFlag;
    }

    public double getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(double marketPrice) {
        this.marketPrice = marketPrice;
    }

    public double getTotalPrices() {
        return totalPrices;
    }

    public void setTotalPrices(double totalPrices) {
        this.totalPrices = totalPrices;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getModelCode() {
        return modelCode;
    }

    public void setModelCode(String modelCode) {
        this.modelCode = modelCode;
    }

    public String getModelImg() {
        return modelImg;
    }

    public void setModelImg(String modelImg) {
        this.modelImg = modelImg;
    }

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerMobile() {
        return customerMobile;
    }

    public void setCustomerMobile(String customerMobile) {
        this.customerMobile = customerMobile;
    }

    public String getCertificateType() {
        return certificateType;
    }

    public void setCertificateType(String certificateType) {
        this.certificateType = certificateType;
    }

    public String getCertificateNo() {
        return certificateNo;
    }

    public void setCertificateNo(String certificateNo) {
        this.certificateNo = certificateNo;
    }

    public String getBankCardNumber() {
        return bankCardNumber;
    }

    public void setBankCardNumber(String bankCardNumber) {
        this.bankCardNumber = bankCardNumber;
    }

    public String getOpenBankName() {
        return openBankName;
    }

    public void setOpenBankName(String openBankName) {
        this.openBankName = openBankName;
    }

    public String getStandbyMobile() {
        return standbyMobile;
    }

    public void setStandbyMobile(String standbyMobile) {
        this.standbyMobile = standbyMobile;
    }

    public String getBookingCity() {
        return bookingCity;
    }

    public void setBookingCity(String bookingCity) {
        this.bookingCity = bookingCity;
    }

    public String getCustomerAddress() {
        return customerAddress;
    }

    public void setCustomerAddress(String customerAddress) {
        this.customerAddress = customerAddress;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getAgentName() {
        return agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public String getDeliverycityId() {
        return deliverycityId;
    }

    public void setDeliverycityId(String deliverycityId) {
        this.deliverycityId = deliverycityId;
    }

    /**
     * 售车顾问姓名
     */
    private String saleAdviserName;
    /**
     * 售车顾问手机号
     */
    private String saleAdviserPhone;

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

    public double getLoanFirstPayment() {
        return loanFirstPayment;
    }

    public void setLoanFirstPayment(double loanFirstPayment) {
        this.loanFirstPayment = loanFirstPayment;
    }

    /**
     * Returns the single double field that both setLoanAmount overloads write.
     */
    public double getLoanAmount() {
        return loanAmount;
    }

    /*
    * 以int型设置贷款金额
    * */
    public void setLoanAmount(int loanAmount) {
        // The int argument widens to double on assignment, so 150000 is stored as 150000.0. Java
        // picks this overload for any int argument, so fractional amounts need the double version
        // further down.
        this.loanAmount = loanAmount;
    }

    public int getLoanTerm() {
        return loanTerm;
    }

    public void setLoanTerm(int loanTerm) {
        this.loanTerm = loanTerm;
    }

    public double getLoanPerMonth() {
        return loanPerMonth;
    }

    public void setLoanPerMonth(double loanPerMonth) {
        this.loanPerMonth = loanPerMonth;
    }

    public double getLoanServiceFee() {
        return loanServiceFee;
    }

    public void setLoanServiceFee(double loanServiceFee) {
        this.loanServiceFee = loanServiceFee;
    }

    public String getSettleType() {
        return settleType;
    }

    public void setSettleType(String settleType) {
        this.settleType = settleType;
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

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public String getFinancialOrganization() {
        return financialOrganization;
    }

    public void setFinancialOrganization(String financialOrganization) {
        this.financialOrganization = financialOrganization;
    }

    public double getPurchaseTaxAmount() {
        return purchaseTaxAmount;
    }

    public void setPurchaseTaxAmount(double purchaseTaxAmount) {
        this.purchaseTaxAmount = purchaseTaxAmount;
    }

    public String getGiftPackage() {
        return giftPackage;
    }

    public void setGiftPackage(String giftPackage) {
        this.giftPackage = giftPackage;
    }

    /**
     * orderDate, firstPublicityDate and publicityEndDate are longs that read 0 when never set. The
     * bean does not check that publicityEndDate comes after firstPublicityDate.
     */
    public long getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(long orderDate) {
        this.orderDate = orderDate;
    }

    /**
     * Returns the raw int, which defaults to 0; this class attaches no meaning to its values.
     */
    public int getShowButton() {
        return showButton;
    }

    public void setShowButton(int showButton) {
        this.showButton = showButton;
    }

    /**
     * Declared among the accessors, but it is an ordinary instance field like the rest; its
     * position has no effect on behaviour.
     */
    private String paymentMethod;

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public String getActiveFlag() {
        return activeFlag;
    }

    public void setActiveFlag(String activeFlag) {
        this.activeFlag = activeFlag;
    }

    public String getFormalFlag() {
        return formalFlag;
    }

    public void setFormalFlag(String formalFlag) {
        this.formalFlag = formalFlag;
    }

    public long getFirstPublicityDate() {
        return firstPublicityDate;
    }

    public void setFirstPublicityDate(long firstPublicityDate) {
        this.firstPublicityDate = firstPublicityDate;
    }

    public long getPublicityEndDate() {
        return publicityEndDate;
    }

    public void setPublicityEndDate(long publicityEndDate) {
        this.publicityEndDate = publicityEndDate;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it show in this
     * bean. The list sits beside the single giftPackage string, and neither is derived from the
     * other.
     */
    public List<String> getGiftPackageDetailed() {
        return giftPackageDetailed;
    }

    public void setGiftPackageDetailed(List<String> giftPackageDetailed) {
        this.giftPackageDetailed = giftPackageDetailed;
    }

    /**
     * Returns null until setBoutiqueList is called, so callers that iterate the list must check
     * for null first.
     */
    public List<BoutiqueListBean> getBoutiqueList() {
        return boutiqueList;
    }

    /**
     * Stores the caller's list reference as is, so later edits to that list change this bean's
     * content.
     */
    public void setBoutiqueList(List<BoutiqueListBean> boutiqueList) {
        this.boutiqueList = boutiqueList;
    }

    public double getSaleAmount() {
        return saleAmount;
    }

    public void setSaleAmount(double saleAmount) {
        this.saleAmount = saleAmount;
    }

    /**
     * Writes the same field as the int overload. A long or float argument also lands here by
     * widening, since neither fits the int parameter.
     */
    public void setLoanAmount(double loanAmount) {
        this.loanAmount = loanAmount;
    }

    public String getEnable() {
        return enable;
    }

    public void setEnable(String enable) {
        this.enable = enable;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getSeriesCode() {
        return seriesCode;
    }

    public void setSeriesCode(String seriesCode) {
        this.seriesCode = seriesCode;
    }

    /**
     * Static nested, so instances need no enclosing OrderDetailBean and can be created on their
     * own. It implements Serializable because boutiqueList elements are written out along with the
     * outer bean.
     */
    public static class BoutiqueListBean implements Serializable{
        /*boutiqueId；boutiqueName；boutiqueSellingPrice；boutiqueCostPrice;boutiquePrice*/
        private int id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * boutiqueId is separate from id above and the two are never linked, so setting one leaves
         * the other at 0.
         */
        private int boutiqueId;
        private String boutiqueName;
        /**
         * The selling, cost and plain price fields are stored independently; no margin or total is
         * computed from them.
         */
        private double boutiqueSellingPrice;
        private double boutiqueCostPrice;
        private double boutiquePrice;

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

        public double getBoutiqueCostPrice() {
            return boutiqueCostPrice;
        }

        public void setBoutiqueCostPrice(double boutiqueCostPrice) {
            this.boutiqueCostPrice = boutiqueCostPrice;
        }

        public double getBoutiquePrice() {
            return boutiquePrice;
        }

        public void setBoutiquePrice(double boutiquePrice) {
            this.boutiquePrice = boutiquePrice;
        }
    }
}
