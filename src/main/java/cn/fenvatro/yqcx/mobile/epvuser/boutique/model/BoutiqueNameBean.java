package cn.fenvatro.yqcx.mobile.epvuser.boutique.model;

import java.util.List;

/**
 * @ClassName:BoutiqueNameBean
 * @Description:精品分类（左侧菜单）及其子分类
 */
public class BoutiqueNameBean {

    private String typeId;
    private String typeCode;//"all"为全部
    private String typeName;
    private String typeNum;
    private List<ChildrenTypeBean> childrenType;
    private boolean isSelected;//左侧菜单选中
    private boolean isTypeSelected;//筛选面板选中

    public String getTypeId() {
        return typeId;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getTypeNum() {
        return typeNum;
    }

    public List<ChildrenTypeBean> getChildrenType() {
        return childrenType;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isTypeSelected() {
        return isTypeSelected;
    }

    public void setTypeSelected(boolean typeSelected) {
        isTypeSelected = typeSelected;
    }

    public static class ChildrenTypeBean {
        private String typeId;
        private String typeCode;
        private String typeName;
        private String typeNum;
        private boolean isSelect;

        public String getTypeId() {
            return typeId;
        }

        public String getTypeCode() {
            return typeCode;
        }

        public void setTypeCode(String typeCode) {
            this.typeCode = typeCode;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public void setTypeNum(String typeNum) {
            this.typeNum = typeNum;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }
    }
}
