package cn.fenvatro.yqcx.mobile.epvuser.buycars.model;

/**
 * @ClassName:SelectColorBean
 * @Description:颜色标签（外观色/内饰色）
 */
public class SelectColorBean {

    private String colorName;
    private String colorCode;

    public SelectColorBean() {
    }

    public SelectColorBean(String colorName, String colorCode) {
        this.colorName = colorName;
        this.colorCode = colorCode;
    }

    public String getColorName() {
        return colorName;
    }

    public void setColorName(String colorName) {
        this.colorName = colorName;
    }

    public String getColorCode() {
        return colorCode;
    }

    public void setColorCode(String colorCode) {
        this.colorCode = colorCode;
    }
}
