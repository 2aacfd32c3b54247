package cn.fenvatro.yqcx.mobile.epvuser.boutique.model;

import java.util.List;

/**
 * @ClassName:BoutiqueSelectFullDetailBean
 * @Description:满减/满赠活动详情
 */
public class BoutiqueSelectFullDetailBean {

    private String promotionNo;
    private String promitionType;//"0"满减 "1"满赠
    private String actualPayment;//实付金额
    private String disCountAmount;//优惠金额
    private boolean isInstall;//赠品是否需要安装
    private List<BoutiqueActiveBean.BoutiquePromotionItemListBean> boutiquePromotionItemList;//赠品

    public String getPromotionNo() {
        return promotionNo;
    }

    public String getPromitionType() {
        return promitionType;
    }

    public String getActualPayment() {
        return actualPayment;
    }

    public String getDisCountAmount() {
        return disCountAmount;
    }

    public boolean isInstall() {
        return isInstall;
    }

    public List<BoutiqueActiveBean.BoutiquePromotionItemListBean> getBoutiquePromotionItemList() {
        return boutiquePromotionItemList;
    }
}
