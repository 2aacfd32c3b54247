package cn.fenvatro.yqcx.mobile.epvuser.message.model;

/**
 * @ClassName:MessageBean
 * @Description:消息（type "1"为系统通知，其它为订单通知；flag "1"为未读）
 */
public class MessageBean {

    private String id;
    private String type;
    private String title;
    private String subhead;
    private String content;
    private long beginDate;
    private String flag;
    //系统通知跳转
    private String advertType;
    private String brandCode;
    private String brandName;
    private String seriesCode;
    private String promotionNo;
    private String promotionName;
    private int promotionFlag;
    //订单通知
    private String orderNo;
    private String orderType;
    private String payStatus;
    private String modelName;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getSubhead() {
        return subhead;
    }

    public String getContent() {
        return content;
    }

    public long getBeginDate() {
        return beginDate;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getAdvertType() {
        return advertType;
    }

    public String getBrandCode() {
        return brandCode;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getSeriesCode() {
        return seriesCode;
    }

    public String getPromotionNo() {
        return promotionNo;
    }

    public String getPromotionName() {
        return promotionName;
    }

    public int getPromotionFlag() {
        return promotionFlag;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public String getModelName() {
        return modelName;
    }
}
