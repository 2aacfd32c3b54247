package cn.fenvatro.yqcx.mobile.epvuser.buycars.model;

/**
 * @ClassName:DescriptionBean
 * @Description:变更车型的违约金说明及公司信息
 */
public class DescriptionBean {

    private String changeModelFee;
    private String companyName;
    private String companyAddress;

    public String getChangeModelFee() {
        return changeModelFee;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }
}
