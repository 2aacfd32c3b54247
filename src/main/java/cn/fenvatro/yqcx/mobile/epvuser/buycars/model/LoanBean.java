package cn.fenvatro.yqcx.mobile.epvuser.buycars.model;

/**
 * @ClassName:LoanBean
 * @Description:贷款计算结果
 */
public class LoanBean {

    private String loanAmount;//贷款金额
    private String loanPerMonth;//月供

    public String getLoanAmount() {
        return loanAmount;
    }

    public String getLoanPerMonth() {
        return loanPerMonth;
    }
}
