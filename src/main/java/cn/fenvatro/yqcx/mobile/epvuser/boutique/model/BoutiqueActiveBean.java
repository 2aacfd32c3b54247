package cn.fenvatro.yqcx.mobile.epvuser.boutique.model;

import java.io.Serializable;
import java.util.List;

/**
 * @ClassName:BoutiqueActiveBean
 * @Description:精品活动礼包详情
 */
public class BoutiqueActiveBean implements Serializable {

    private String promotionNo;
    private String promotionName;
    private String name;
    private double libaoTotalPrice;//礼包价格
    private String libaoPicStr;
    private String endDate;//活动结束时间
    private boolean isInstall;
    private String boutiqueCode;
    private List<BoutiquePromotionItemListBean> boutiquePromotionItemList;

    public String getPromotionNo() {
        return promotionNo;
    }

    public String getPromotionName() {
        return promotionName;
    }

    public String getName() {
        return name;
    }

    public double getLibaoTotalPrice() {
        return libaoTotalPrice;
    }

    public String getLibaoPicStr() {
        return libaoPicStr;
    }

    public String getEndDate() {
        return endDate;
    }

    public boolean isInstall() {
        return isInstall;
    }

    public String getBoutiqueCode() {
        return boutiqueCode;
    }

    public List<BoutiquePromotionItemListBean> getBoutiquePromotionItemList() {
        return boutiquePromotionItemList;
    }

    public static class BoutiquePromotionItemListBean implements Serializable {
        private String boutiqueCode;
        private String boutiqueName;
        private String boutiqueSmallPicStr;
        private String guidingPrice;//指导价
        private String salePrice;//销售价
        private String promotionCount;//数量
        private int status;//精品状态

        public String getBoutiqueCode() {
            return boutiqueCode;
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

        public String getSalePrice() {
            return salePrice;
        }

        public String getPromotionCount() {
            return promotionCount;
        }

        public int getStatus() {
            return status;
        }
    }
}
