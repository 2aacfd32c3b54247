/*
 * Holds one evaluation of a boutique sub-order: a name, a level, details text and a sub-order
 * number, plus the boolean isClickable.
 */
package cn.fenvatro.yqcx.mobile.epvuser.boutique.model;

/**
 * @ClassName:EvaluateBean
 * @Description:订单评价
 */

public class EvaluateBean {

    private String evaluateName;
    /**
     * evaluateLevel is a String, and no range of levels is checked here.
     */
    private String evaluateLevel;
    private String evaluationDetails;
    private String boutiqueOrderNoSub;

    //个人中心评价标志
    private boolean isClickable;//默认不可评价不可点击

    /**
     * This is the only constructor, and it takes the four text values, so there is no no-argument
     * form. isClickable is not a parameter and must be set afterwards with setClickable.
     */
    public EvaluateBean(String evaluateName, String evaluateLevel, String evaluationDetails, String boutiqueOrderNoSub) {
        this.evaluateName = evaluateName;
        this.evaluateLevel = evaluateLevel;
        this.evaluationDetails = evaluationDetails;
        this.boutiqueOrderNoSub = boutiqueOrderNoSub;
    }

    public String getEvaluateName() {
        return evaluateName;
    }

    public void setEvaluateName(String evaluateName) {
        this.evaluateName = evaluateName;
    }

    public String getEvaluateLevel() {
        return evaluateLevel;
    }

    public void setEvaluateLevel(String evaluateLevel) {
        this.evaluateLevel = evaluateLevel;
    }

    public String getEvaluationDetails() {
        return evaluationDetails;
    }

    public void setEvaluationDetails(String evaluationDetails) {
        this.evaluationDetails = evaluationDetails;
    }

    public String getBoutiqueOrderNoSub() {
        return boutiqueOrderNoSub;
    }

    public void setBoutiqueOrderNoSub(String boutiqueOrderNoSub) {
        this.boutiqueOrderNoSub = boutiqueOrderNoSub;
    }

    public boolean isClickable() {
        return isClickable;
    }

    public void setClickable(boolean clickable) {
        isClickable = clickable;
    }
}
