/*
 * Two display states of an expandable item: expanded or contracted.
 */
package cn.fenvatro.yqcx.mobile.epvuser.expand.model;

/**
 * 描述: 展开/收起状态
 */
public enum StatusType {
    STATUS_EXPAND,
    STATUS_CONTRACT,
}
