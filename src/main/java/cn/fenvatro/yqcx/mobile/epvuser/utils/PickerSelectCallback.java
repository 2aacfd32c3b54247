package cn.fenvatro.yqcx.mobile.epvuser.utils;

import cn.fenvatro.yqcx.mobile.epvuser.buycars.model.AddressProvinceCityAreaBean;

/**
 * Description: 省市区选择回调
 */
public interface PickerSelectCallback {

    /**
     * area is null when the city has no district level.
     */
    void onSelect(AddressProvinceCityAreaBean.Citys.Areas province, AddressProvinceCityAreaBean.Citys city, AddressProvinceCityAreaBean.Citys.Areas area);

    void onCancel();
}
