/*
 * Carries one uploaded document as a name and an image URL string, both null until set. Unlike
 * OrderDetailBean, it does not implement Serializable.
 */
package cn.fenvatro.yqcx.mobile.epvuser.myorder.model;

public class OrderUploadDepositBean {
    private String datumImgUrl;
    private String datumName;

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
