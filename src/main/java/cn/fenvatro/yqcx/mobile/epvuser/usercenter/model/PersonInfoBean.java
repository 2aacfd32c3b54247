package cn.fenvatro.yqcx.mobile.epvuser.usercenter.model;

/**
 * @ClassName:PersonInfoBean
 * @Description:个人信息
 */
public class PersonInfoBean {

    private String customerId;
    private String name;
    private String mobile;
    private String identityType;//证件类型
    private String identityNo;//证件号
    private String address;
    private String companyName;
    private String avatarImg;//头像
    private String bankCardNumber;
    private String openBankName;

    public String getCustomerId() {
        return customerId;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getIdentityType() {
        return identityType;
    }

    public String getIdentityNo() {
        return identityNo;
    }

    public String getAddress() {
        return address;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getAvatarImg() {
        return avatarImg;
    }

    public String getBankCardNumber() {
        return bankCardNumber;
    }

    public String getOpenBankName() {
        return openBankName;
    }
}
