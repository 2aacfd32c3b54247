package cn.fenvatro.yqcx.mobile.epvuser.boutique.model;

/**
 * @ClassName:BoutiqueSortContentBean
 * @Description:分类页的精品列表项（boutiqueCode、name、boutiqueSmallPicStr、guidingPrice、sellingPrice），与精品详情是同一个精品
 */
public class BoutiqueSortContentBean extends BoutiqueDetailBean {
}
