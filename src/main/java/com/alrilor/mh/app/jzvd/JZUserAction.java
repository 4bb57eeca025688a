package com.alrilor.mh.app.jzvd;

/**
 * 播放器的用户操作码，与 cn.jzvd 的 JZUserAction 相同
 */
public interface JZUserAction extends cn.jzvd.JZUserAction {
}
