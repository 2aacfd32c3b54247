package cn.fenvatro.yqcx.mobile.epvuser.buycars.model;

import java.util.List;

/**
 * @ClassName:BrandShowBean
 * @Description:品牌车型列表的查询条件
 */
public class BrandShowBean {

    private String activeFlag;
    private String brandCode;
    private String seriesCode;
    private List<String> colorList;
    private int minPrice;
    private int maxPrice;
    private boolean priceSortFlag;//false按销量 true按价格
    private boolean sortType;//true升序 false降序
    private int pageNum;
    private int pageSize;

    public void setActiveFlag(String activeFlag) {
        this.activeFlag = activeFlag;
    }

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }

    public void setSeriesCode(String seriesCode) {
        this.seriesCode = seriesCode;
    }

    public void setColorList(List<String> colorList) {
        this.colorList = colorList;
    }

    public void setMinPrice(int minPrice) {
        this.minPrice = minPrice;
    }

    public void setMaxPrice(int maxPrice) {
        this.maxPrice = maxPrice;
    }

    public void setPriceSortFlag(boolean priceSortFlag) {
        this.priceSortFlag = priceSortFlag;
    }

    public void setSortType(boolean sortType) {
        this.sortType = sortType;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
