package cn.fenvatro.yqcx.mobile.epvuser.buycars.model;

/**
 * @ClassName:BrandBean
 * @Description:品牌
 */
public class BrandBean {

    private String brandCode;
    private String brandName;
    private String brandImg;
    private String seriesCode;

    public String getBrandCode() {
        return brandCode;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getBrandImg() {
        return brandImg;
    }

    public String getSeriesCode() {
        return seriesCode;
    }
}
