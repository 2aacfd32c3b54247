package cn.fenvatro.yqcx.mobile.epvuser.activitymodels.model;

/**
 * @ClassName:ActivityBean
 * @Description:活动列表
 */
public class ActivityBean {

    private String promotionNo;
    private String promotionName;
    private String promitionType;//活动类型 2抽签 4精品礼包
    private long startDate;
    private long endDate;
    private String activeImageUrl;

    public String getPromotionNo() {
        return promotionNo;
    }

    public String getPromotionName() {
        return promotionName;
    }

    public String getPromitionType() {
        return promitionType;
    }

    public long getStartDate() {
        return startDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public String getActiveImageUrl() {
        return activeImageUrl;
    }
}
