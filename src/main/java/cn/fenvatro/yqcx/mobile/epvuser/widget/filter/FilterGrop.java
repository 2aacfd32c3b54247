/*
 * Groups FilterBean options under a key and a display name, with filterType defaulting to 2;
 * toString shows only the name and the filters list.
 */
package cn.fenvatro.yqcx.mobile.epvuser.widget.filter;

import java.util.List;

public class FilterGrop {

    public String key;

    public String gropName;

    public int filterType = 2;

    public List<FilterBean> filters;

    @Override
    public String toString() {
        return "FilterGrop{" +
                "gropName='" + gropName + '\'' +
                ", filters=" + filters +
                '}';
    }
}
