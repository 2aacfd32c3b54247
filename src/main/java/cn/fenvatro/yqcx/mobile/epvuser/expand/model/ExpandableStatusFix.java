package cn.fenvatro.yqcx.mobile.epvuser.expand.model;

/**
 * 描述: 可展开/收起对象的状态读写接口
 */
public interface ExpandableStatusFix {
    /**
     * Only two states exist, so expand and contract are toggled through this pair.
     */
    public StatusType getStatus();//获取当前状态

    public void setStatus(StatusType state);//标记状态
}
