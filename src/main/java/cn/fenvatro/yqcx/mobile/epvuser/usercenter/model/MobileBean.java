package cn.fenvatro.yqcx.mobile.epvuser.usercenter.model;

/**
 * @ClassName:MobileBean
 * @Description:客服电话
 */
public class MobileBean {

    private String label;
    private String mobile;

    public String getLabel() {
        return label;
    }

    public String getMobile() {
        return mobile;
    }
}
