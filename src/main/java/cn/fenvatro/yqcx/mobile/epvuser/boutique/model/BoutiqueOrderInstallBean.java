package cn.fenvatro.yqcx.mobile.epvuser.boutique.model;

/**
 * @ClassName:BoutiqueOrderInstallBean
 * @Description:安装方式选项（1需要安装 0无需安装）
 */
public class BoutiqueOrderInstallBean {

    private boolean isSelect;
    private String name;
    private int id;

    public BoutiqueOrderInstallBean(boolean isSelect, String name, int id) {
        this.isSelect = isSelect;
        this.name = name;
        this.id = id;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }
}
