package cn.fenvatro.yqcx.mobile.epvuser.boutique.model;

/**
 * @ClassName:BoutitqueBottomDialogBean
 * @Description:底部弹框的选项（如配送方式）
 */
public class BoutitqueBottomDialogBean {

    private String name;
    private boolean isSelected;

    public BoutitqueBottomDialogBean(String name, boolean isSelected) {
        this.name = name;
        this.isSelected = isSelected;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
