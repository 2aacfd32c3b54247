/*
 * Describes one navigation entry with an icon drawable, a background drawable, an integer code and
 * a display name. Because it stores Drawable instances directly, an entry keeps references to
 * those image objects for as long as it lives. navigationCode is 0 and the other fields are null
 * until set.
 */
package cn.fenvatro.yqcx.mobile.epvuser.buycars.model;

import android.graphics.drawable.Drawable;

public class NavigationBean {
    private Drawable navigationImage;
    private Drawable bgImage;
    //跳转页面的代码
    private int navigationCode;
    private String navigationName;

    public Drawable getNavigationImage() {
        return navigationImage;
    }

    public void setNavigationImage(Drawable navigationImage) {
        this.navigationImage = navigationImage;
    }

    public Drawable getBgImage() {
        return bgImage;
    }

    public void setBgImage(Drawable bgImage) {
        this.bgImage = bgImage;
    }

    public int getNavigationCode() {
        return navigationCode;
    }

    public void setNavigationCode(int navigationCode) {
        this.navigationCode = navigationCode;
    }

    public String getNavigationName() {
        return navigationName;
    }

    public void setNavigationName(String navigationName) {
        this.navigationName = navigationName;
    }
}
