package cn.fenvatro.yqcx.mobile.epvuser.infinitescrollrecyclerview.model;

import java.util.List;

/**
 * @ClassName:QuotaGroupCustomerOccupied
 * @Description:品牌组购车配额（limitFlag为"0"时不限制，否则显示剩余数量leftCount）
 */
public class QuotaGroupCustomerOccupied {

    private String limitFlag;
    private String leftCount;
    private List<BandDetail> details;//组内品牌

    public String getLimitFlag() {
        return limitFlag;
    }

    public String getLeftCount() {
        return leftCount;
    }

    public List<BandDetail> getDetails() {
        return details;
    }
}
