/*
 * Pairs a colour code with its display name in a plain holder; both fields stay null until set,
 * and neither setter checks its input.
 */
package cn.fenvatro.yqcx.mobile.epvuser.buycars.model;

public class ColorBean {
    private String modelColor;
    private String modelColorName;

    public String getModelColor() {
        return modelColor;
    }

    public void setModelColor(String modelColor) {
        this.modelColor = modelColor;
    }

    public String getModelColorName() {
        return modelColorName;
    }

    public void setModelColorName(String modelColorName) {
        this.modelColorName = modelColorName;
    }
}
