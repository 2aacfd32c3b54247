package cn.fenvatro.yqcx.mobile.epvuser.boutique.model;

/**
 * @ClassName:RecommendBean
 * @Description:为您推荐（type 1精品 2活动礼包）
 */
public class RecommendBean {

    private int type;
    private String boutiqueCode;
    private String promotionNo;
    private String boutiqueName;
    private String boutiqueSmallPicStr;
    private String guidingPrice;
    private String sellingPrice;
    private String promotionName;
    private String libaoPicStr;
    private String libaoSalesPrice;
    private String libaoTotalPrice;

    public int getType() {
        return type;
    }

    public String getBoutiqueCode() {
        return boutiqueCode;
    }

    public String getPromotionNo() {
        return promotionNo;
    }

    public String getBoutiqueName() {
        return boutiqueName;
    }

    public String getBoutiqueSmallPicStr() {
        return boutiqueSmallPicStr;
    }

    public String getGuidingPrice() {
        return guidingPrice;
    }

    public String getSellingPrice() {
        return sellingPrice;
    }

    public String getPromotionName() {
        return promotionName;
    }

    public String getLibaoPicStr() {
        return libaoPicStr;
    }

    public String getLibaoSalesPrice() {
        return libaoSalesPrice;
    }

    public String getLibaoTotalPrice() {
        return libaoTotalPrice;
    }
}
