package cn.fenvatro.yqcx.mobile.epvuser.infinitescrollrecyclerview.model;

/**
 * @ClassName:BandDetail
 * @Description:配额组内的品牌
 */
public class BandDetail {

    private String brandPic;
    private String brandName;

    public String getBrandPic() {
        return brandPic;
    }

    public String getBrandName() {
        return brandName;
    }
}
