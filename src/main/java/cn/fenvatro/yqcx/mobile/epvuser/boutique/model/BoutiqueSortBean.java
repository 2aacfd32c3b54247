package cn.fenvatro.yqcx.mobile.epvuser.boutique.model;

/**
 * @ClassName:BoutiqueSortBean
 * @Description:精品分类列表的一行（BoutiqueSortAdapter只显示布局，不读取字段）
 */
public class BoutiqueSortBean {
}
