/*
 * Wraps one package-private String, data, which the getter and setter read and write unchanged.
 */
package cn.fenvatro.yqcx.mobile.epvuser.boutique.model;

/**
 * @ClassName:BoutiquePayResult
 * @Description:精品配件支付
 */

public class BoutiquePayResult {

    String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
