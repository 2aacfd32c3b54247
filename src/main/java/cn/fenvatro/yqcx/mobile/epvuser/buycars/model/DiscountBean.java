package cn.fenvatro.yqcx.mobile.epvuser.buycars.model;

import java.util.List;

/**
 * @ClassName:DiscountBean
 * @Description:特惠车品牌列表
 */
public class DiscountBean {

    private List<DiscountsListBean> discountsList;

    public List<DiscountsListBean> getDiscountsList() {
        return discountsList;
    }

    public static class DiscountsListBean {
        private String brandCode;
        private String brandName;
        private String carImgUrl;
        private String logoImgUrl;

        public String getBrandCode() {
            return brandCode;
        }

        public String getBrandName() {
            return brandName;
        }

        public String getCarImgUrl() {
            return carImgUrl;
        }

        public String getLogoImgUrl() {
            return logoImgUrl;
        }
    }
}
