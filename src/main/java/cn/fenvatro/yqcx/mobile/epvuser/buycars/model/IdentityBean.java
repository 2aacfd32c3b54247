package cn.fenvatro.yqcx.mobile.epvuser.buycars.model;

/**
 * @ClassName:IdentityBean
 * @Description:身份证识别结果（正面：姓名、身份证号、地址；反面：有效期）
 */
public class IdentityBean {

    private String name;
    private String idcard;
    private String bornaddress;
    private long dateofexpiry;//有效期截止（毫秒）

    public String getName() {
        return name;
    }

    public String getIdcard() {
        return idcard;
    }

    public String getBornaddress() {
        return bornaddress;
    }

    public long getDateofexpiry() {
        return dateofexpiry;
    }
}
