/*
 * Holds a dialog button's label and type; DialogUtils picks the button's text color by matching
 * the type to CANCEL, OPERATE or CONFIRM. Only the text can change after construction.
 */
package cn.fenvatro.yqcx.mobile.epvuser.utils.dialog;

/**
 * 描述: <p>对话框按钮属性</>
 */
public class ButtonInfo {

    //按钮类型
    private int buttonType;
    //按钮文字
    private String text;

    public ButtonInfo(int buttonType, String text) {
        this.buttonType = buttonType;
        this.text = text;
    }

    public int getButtonType() {
        return buttonType;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
