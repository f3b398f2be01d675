/*
 * Pull-to-refresh list type that only passes both constructors through to XListView and adds no
 * behaviour.
 */
package com.kd8341.courier.widget;

import android.content.Context;
import android.util.AttributeSet;

import newx.widget.XListView;

/**
 * 应用内统一使用的下拉刷新列表
 */
public class KdListView extends XListView {

	public KdListView(Context context) {
		super(context);
	}

	public KdListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
