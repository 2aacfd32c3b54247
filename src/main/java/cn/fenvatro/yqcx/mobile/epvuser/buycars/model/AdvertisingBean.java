package cn.fenvatro.yqcx.mobile.epvuser.buycars.model;

/**
 * @ClassName:AdvertisingBean
 * @Description:广告（启动页/弹窗），skipEntity为点击后的跳转信息
 */
public class AdvertisingBean {

    private String id;
    private String imageUrl;
    private SkipEntityBean skipEntity;

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public SkipEntityBean getSkipEntity() {
        return skipEntity;
    }

    public static class SkipEntityBean {
        private String advertUrl;
        private String advertType;//广告类型 1~5
        private String brandCode;
        private String brandName;
        private String seriesCode;
        private String promotionNo;
        private String promotionName;
        private int promotionFlag;//1进行中 2未开始 0已结束

        public String getAdvertUrl() {
            return advertUrl;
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
    }
}
