package cn.fenvatro.yqcx.mobile.epvuser.buycars.model;

/**
 * @ClassName:BankBean
 * @Description:银行卡识别结果
 */
public class BankBean {

    private String bankName;
    private String bankCardNumber;
    private long validDate;//有效期，0为无

    public String getBankName() {
        return bankName;
    }

    public String getBankCardNumber() {
        return bankCardNumber;
    }

    public long getValidDate() {
        return validDate;
    }
}
