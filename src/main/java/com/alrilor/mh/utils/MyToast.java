/*
 * Keeps one lazily created, app-wide Toast with a custom centered layout and reuses it for every
 * message, so each call replaces the text of the same toast instead of building a new one.
 * instance() creates the object on first use through a synchronized init() that checks again under
 * the lock. Each show overload writes into the TextView found in the inflated layout, sets a short
 * duration and shows the toast; cancel() hides it.
 */
package com.alrilor.mh.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alrilor.mh.MyApplication;
import com.alrilor.mh.R;

public class MyToast {
	
	private View view;
	
	private TextView contentView;
	
	private Toast mToast;
	
	private Context mContext;
	
	private static MyToast myToast;
	
	/**
	 * The unlocked null check keeps later calls cheap, and only callers that still see null go
	 * through the locked init().
	 */
	public static MyToast instance() {
		if (myToast == null) {
			init();
		}
		return myToast;
	}
	
	private static boolean flag = false;
	
	private synchronized static void init() {
		if (myToast == null) {
			myToast = new MyToast();
		}
	}
	
	/**
	 * The Toast is created with empty text and then given the inflated layout; contentView must
	 * come from that same layout because every show method writes into it.
	 */
	private MyToast() {
		// 获得上下文
		mContext = MyApplication.getContext();
		// 新建吐司
		mToast = Toast.makeText(mContext, "", Toast.LENGTH_SHORT);
		// 设置吐司显示位置
		mToast.setGravity(Gravity.CENTER, 0, 0);
		// 获得吐司的视图
		View toastView = LayoutInflater.from(mContext).inflate(R.layout.common_mytoast, null);
		mToast.setView(toastView);
		// 获得吐司的内容视图
		contentView = (TextView) toastView.findViewById(R.id.tv_toast_content);
	}
	
	// 显示文字吐司
	public void show(String text) {
		if(mToast != null) {
			contentView.setText(text);
			mToast.setDuration(Toast.LENGTH_SHORT);
			mToast.show();
		}
	}
	
	/**
	 * image must not be null; it gets bounds from its minimum size because setCompoundDrawables
	 * draws nothing without bounds, and it is placed above the text.
	 */
	public void show(String text, Drawable image) {
		if(mToast != null) {
			contentView.setText(text);
			image.setBounds(0, 0, image.getMinimumWidth(), image.getMinimumHeight());
			contentView.setCompoundDrawables(null, image, null, null);
			mToast.setDuration(Toast.LENGTH_SHORT);
			mToast.show();
		}
	}
	
	/**
	 * resId must name a string resource, which is resolved through the stored context before it is
	 * shown.
	 */
	public void show(int resId) {
		if(mToast != null) {
			contentView.setText(mContext.getResources().getString(resId));
			mToast.setDuration(Toast.LENGTH_SHORT);
			mToast.show();
		}
	}
	
	// 隐藏吐司
	public void cancel() {
		if(mToast != null) {
			mToast.cancel();
		}
	}
}
