package cn.fenvatro.yqcx.mobile.epvuser.buycars.model;

/**
 * @ClassName:SeriesBean
 * @Description:车系及其车型数量
 */
public class SeriesBean {

    private String seriesCode;
    private String seriesName;
    private int modelCount;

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

    public int getModelCount() {
        return modelCount;
    }

    public void setModelCount(int modelCount) {
        this.modelCount = modelCount;
    }
}
