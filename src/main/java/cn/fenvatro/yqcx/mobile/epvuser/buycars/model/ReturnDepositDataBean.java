/*
 * Pairs a document's name with an image URL string; both are null until set, and the URL is stored
 * without being checked.
 */
package cn.fenvatro.yqcx.mobile.epvuser.buycars.model;

public class ReturnDepositDataBean {

    private String datumName;
    private String datumImgUrl;

    public String getDatumName() {
        return datumName;
    }

    public void setDatumName(String datumName) {
        this.datumName = datumName;
    }

    public String getDatumImgUrl() {
        return datumImgUrl;
    }

    public void setDatumImgUrl(String datumImgUrl) {
        this.datumImgUrl = datumImgUrl;
    }
}
