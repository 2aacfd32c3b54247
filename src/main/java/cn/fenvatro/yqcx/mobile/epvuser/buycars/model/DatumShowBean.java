/*
 * Holds three flags for whether an ID number, an ID card and a unit signature seal are shown. All
 * three are false until set, and the getter names repeat "Is", as in isIdNumberIsShow.
 */
package cn.fenvatro.yqcx.mobile.epvuser.buycars.model;

public class DatumShowBean {
    private boolean idNumberIsShow;  // 身份证号码是否展示
    private boolean idCardIsShow;  // 身份证
    private boolean unitSignIsShow;  // 单位签字章

    public boolean isIdNumberIsShow() {
        return idNumberIsShow;
    }

    public void setIdNumberIsShow(boolean idNumberIsShow) {
        this.idNumberIsShow = idNumberIsShow;
    }

    public boolean isIdCardIsShow() {
        return idCardIsShow;
    }

    public void setIdCardIsShow(boolean idCardIsShow) {
        this.idCardIsShow = idCardIsShow;
    }

    public boolean isUnitSignIsShow() {
        return unitSignIsShow;
    }

    public void setUnitSignIsShow(boolean unitSignIsShow) {
        this.unitSignIsShow = unitSignIsShow;
    }
}
