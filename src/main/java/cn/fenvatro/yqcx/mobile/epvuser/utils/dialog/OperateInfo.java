/*
 * Mutable bean for one operation item, holding its display text, an int image value and an operate
 * code. DialogUtils' onMenuClickListener receives one as the tapped item.
 */
package cn.fenvatro.yqcx.mobile.epvuser.utils.dialog;

public class OperateInfo {

    private String itemMsg;
    private int image;
    private int operateCode;

    /**
     * Leaves the text null and both ints at 0 until the setters run.
     */
    public OperateInfo() {
    }

    public OperateInfo(String itemMsg, int image, int operateCode) {
        this.itemMsg = itemMsg;
        this.image = image;
        this.operateCode = operateCode;
    }

    public String getItemMsg() {
        return itemMsg;
    }

    public void setItemMsg(String itemMsg) {
        this.itemMsg = itemMsg;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public int getOperateCode() {
        return operateCode;
    }

    public void setOperateCode(int operateCode) {
        this.operateCode = operateCode;
    }
}
