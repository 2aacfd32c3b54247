/*
 * Pairs a model colour code with its display name; toString writes both as a JSON-style object, so
 * ("1","Red") gives {"modelColor":"1","modelColorName":"Red"}.
 */
package cn.fenvatro.yqcx.mobile.epvuser.widget.filter;

public class FilterBean {

    public static final transient String UNLIMITED="-1";

    public String modelColor;
    public String modelColorName;

    public FilterBean(String modelColor, String modelColorName) {
        this.modelColor = modelColor;
        this.modelColorName = modelColorName;
    }

    @Override
    public String toString() {
        return "{" +
                "\"modelColor\":\"" + modelColor + "\"" +
                ",\"modelColorName\":\"" + modelColorName + "\"" +
                '}';
    }
}
