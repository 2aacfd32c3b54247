package cn.fenvatro.yqcx.mobile.epvuser.expand.model;

/**
 * 描述：点击动作的三种类型标识
 */
public enum LinkType {
    /**
     * Declaration order sets ordinal(), so new kinds go at the end to keep existing ordinals.
     */
    LINK_TYPE,      // text with links
    MENTION_TYPE,   // text with @metion Info
    SELF            // text with self click
}
