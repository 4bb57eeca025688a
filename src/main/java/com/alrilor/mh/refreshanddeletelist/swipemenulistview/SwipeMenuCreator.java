/*
 * Single-method callback contract that receives a SwipeMenu for the implementer to populate or
 * style.
 */
package com.alrilor.mh.refreshanddeletelist.swipemenulistview;

/**
 * 样式生成器
 */
public interface SwipeMenuCreator {

	void create(SwipeMenu menu);
}
