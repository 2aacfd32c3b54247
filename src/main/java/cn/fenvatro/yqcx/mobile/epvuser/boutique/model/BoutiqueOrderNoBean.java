/*
 * Holds a boutique order number together with the values returned for starting a payment. These
 * are a sign, a base URL, an operation type, an app id, a nested request-data object and the
 * boolean pullPayFlag. All fields are set and read through plain accessors with no validation.
 */
package cn.fenvatro.yqcx.mobile.epvuser.boutique.model;

/**
 * @ClassName:BoutiqueOrderNoBean
 * @Description:精品的订单号/需要拉起支付的bean
 */

public class BoutiqueOrderNoBean {

    private String sign;
    private String baseUrl;
    private String operationType;
    private RequestDataBean requestData;
    private String appId;
    private String boutiqueOrderNo;
    /**
     * Defaults to false, so a bean whose flag is never set reads as false from isPullPayFlag().
     */
    private boolean pullPayFlag;

    public String getBoutiqueOrderNo() {
        return boutiqueOrderNo;
    }

    public void setBoutiqueOrderNo(String boutiqueOrderNo) {
        this.boutiqueOrderNo = boutiqueOrderNo;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String Sign) {
        this.sign = Sign;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String BaseUrl) {
        this.baseUrl = BaseUrl;
    }

    public String getOperationType() {
        return operationType;
    }

    public void setOperationType(String OperationType) {
        this.operationType = OperationType;
    }

    public RequestDataBean getRequestData() {
        return requestData;
    }

    public void setRequestData(RequestDataBean Requestdata) {
        this.requestData = Requestdata;
    }

    public String getAppId() {
        return appId;
    }

    /**
     * Stores its argument in appId despite the parameter name ChannelId; getAppId returns it
     * unchanged.
     */
    public void setAppId(String ChannelId) {
        this.appId = ChannelId;
    }

    public boolean isPullPayFlag() {
        return pullPayFlag;
    }

    public void setPullPayFlag(boolean pullPayFlag) {
        this.pullPayFlag = pullPayFlag;
    }

    /**
     * A static nested holder for prePayId, version and bizTime, all Strings that start at null.
     * The outer bean exposes it through getRequestData, which returns null until setRequestData is
     * called.
     */
    public static class RequestDataBean {

        private String prePayId;
        private String version;
        private String bizTime;

        public String getPrePayId() {
            return prePayId;
        }

        public void setPrePayId(String PrePayId) {
            this.prePayId = PrePayId;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String Version) {
            this.version = Version;
        }

        public String getBizTime() {
            return bizTime;
        }

        public void setBizTime(String bizTime) {
            this.bizTime = bizTime;
        }
    }
}
