package cn.fenvatro.yqcx.mobile.epvuser.boutique.model;

/**
 * @ClassName:BoutiqueAddOrderBean
 * @Description:提交精品订单/查询可用优惠券时上传的bean，在BoutiqueOrderBean的基础上增加优惠券、现金金额、安装备注和礼包类型
 */
public class BoutiqueAddOrderBean extends BoutiqueOrderBean {

    private String allocationInfoId;//优惠券
    private String cashAmount;//现金金额
    private String installComment;//安装备注
    private String type;//"1"为活动礼包

    public void setAllocationInfoId(String allocationInfoId) {
        this.allocationInfoId = allocationInfoId;
    }

    public void setCashAmount(String cashAmount) {
        this.cashAmount = cashAmount;
    }

    public void setInstallComment(String installComment) {
        this.installComment = installComment;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * 订单中的一个精品（boutiqueCode、purchaseNum、brandCode、seriesCode、modelCode，"*"为全部车型）
     */
    public static class BoutiqueListBean extends BoutiqueOrderBean.BoutiqueDetailListBean {
    }
}
