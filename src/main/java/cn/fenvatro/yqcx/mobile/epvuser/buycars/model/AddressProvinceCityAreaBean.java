package cn.fenvatro.yqcx.mobile.epvuser.buycars.model;

import java.util.List;

/**
 * @ClassName:AddressProvinceCityAreaBean
 * @Description:省市区数据（areas.json），省下有市，市下有区
 */
public class AddressProvinceCityAreaBean {

    private String id;
    private String code;
    private String name;
    private List<Citys> citys;

    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public List<Citys> getCitys() {
        return citys;
    }

    /**
     * 市
     */
    public static class Citys {
        private String id;
        private String code;
        private String name;
        private String parentId;//所属省份编码
        private String fullName;//省+市，选择后填入
        private List<Areas> areas;

        public Citys(String code, String name, String parentId) {
            this.code = code;
            this.name = name;
            this.parentId = parentId;
        }

        public String getId() {
            return id;
        }

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public String getFullName() {
            return fullName;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }

        public List<Areas> getAreas() {
            return areas;
        }

        //选择器显示的文字
        public String getPickerViewText() {
            return name;
        }

        /**
         * 区（也用来保存省份）
         */
        public static class Areas {
            private String id;
            private String code;
            private String name;

            public Areas() {
            }

            public Areas(String code, String name) {
                this.code = code;
                this.name = name;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            //选择器显示的文字
            public String getPickerViewText() {
                return name;
            }
        }
    }
}
