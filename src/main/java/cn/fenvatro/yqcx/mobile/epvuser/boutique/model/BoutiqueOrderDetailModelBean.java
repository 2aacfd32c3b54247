package cn.fenvatro.yqcx.mobile.epvuser.boutique.model;

import java.util.List;

/**
 * @ClassName:BoutiqueOrderDetailModelBean
 * @Description:精品适配车型（品牌/车系/车型树），也用来保存选中的车型
 */
public class BoutiqueOrderDetailModelBean {

    private String type;//"1"品牌 "2"车系 "3"车型
    private String value;//编码
    private String label;//名称
    private List<BoutiqueOrderDetailModelBean> children;
    private boolean isSelected;

    //选中的车型
    private String brandCode;
    private String brandName;
    private String seriesCode;
    private String seriesName;
    private String modelCode;
    private String modelName;
    private String currentShowName;
    private boolean isLast;//是否选到了最后一级

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }

    public List<BoutiqueOrderDetailModelBean> getChildren() {
        return children;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getBrandCode() {
        return brandCode;
    }

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getSeriesCode() {
        return seriesCode;
    }

    public void setSeriesCode(String seriesCode) {
        this.seriesCode = seriesCode;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public String getModelCode() {
        return modelCode;
    }

    public void setModelCode(String modelCode) {
        this.modelCode = modelCode;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getCurrentShowName() {
        return currentShowName;
    }

    public void setCurrentShowName(String currentShowName) {
        this.currentShowName = currentShowName;
    }

    public boolean isLast() {
        return isLast;
    }

    public void setLast(boolean last) {
        isLast = last;
    }
}
