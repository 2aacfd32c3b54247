/*
 * Holds five independent boolean switches with plain getters and setters and no logic linking
 * them; each starts false, so an object that was never filled reports every permission as off.
 */
package cn.fenvatro.yqcx.mobile.epvuser.activitymodels.model;

public class AuthorityBean {
    private boolean enrollEndDateFlag;
    private boolean activeLeftEnrollDateFlag;
    /**
     * Not combined with the other flags here; a caller needing several conditions must test each
     * getter itself.
     */
    private boolean authorityFlag;
    private boolean salesPromotionFlag;
    //是否允许预订单
    private boolean advanceOrderFlag;

    public boolean isSalesPromotionFlag() {
        return salesPromotionFlag;
    }

    public void setSalesPromotionFlag(boolean salesPromotionFlag) {
        this.salesPromotionFlag = salesPromotionFlag;
    }

    public boolean isEnrollEndDateFlag() {
        return enrollEndDateFlag;
    }

    public void setEnrollEndDateFlag(boolean enrollEndDateFlag) {
        this.enrollEndDateFlag = enrollEndDateFlag;
    }

    public boolean isActiveLeftEnrollDateFlag() {
        return activeLeftEnrollDateFlag;
    }

    public void setActiveLeftEnrollDateFlag(boolean activeLeftEnrollDateFlag) {
        this.activeLeftEnrollDateFlag = activeLeftEnrollDateFlag;
    }

    public boolean isAuthorityFlag() {
        return authorityFlag;
    }

    public void setAuthorityFlag(boolean authorityFlag) {
        this.authorityFlag = authorityFlag;
    }

    public boolean isAdvanceOrderFlag() {
        return advanceOrderFlag;
    }

    public void setAdvanceOrderFlag(boolean advanceOrderFlag) {
        this.advanceOrderFlag = advanceOrderFlag;
    }
}
