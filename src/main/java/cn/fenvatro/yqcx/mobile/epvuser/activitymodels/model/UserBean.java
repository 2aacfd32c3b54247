package cn.fenvatro.yqcx.mobile.epvuser.activitymodels.model;

/**
 * @ClassName:UserBean
 * @Description:登录/注册返回的用户信息
 */
public class UserBean {

    private String token;
    private String id;
    private String name;
    private String mobile;
    private String identity;//用户身份 "3"为外部用户
    private boolean checkFlag;//是否CHR用户
    private String companyAttribute;
    private String companyName;

    public String getToken() {
        return token;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getIdentity() {
        return identity;
    }

    public boolean isCheckFlag() {
        return checkFlag;
    }

    public String getCompanyAttribute() {
        return companyAttribute;
    }

    public String getCompanyName() {
        return companyName;
    }
}
