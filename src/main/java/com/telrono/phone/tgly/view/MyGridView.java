/*
 * Makes a GridView that can't be dragged: dispatchTouchEvent swallows events whose action is
 * ACTION_MOVE before the grid sees them. onTouchEvent and onGenericMotionEvent pass only
 * ACTION_DOWN and ACTION_UP on to GridView and return false for the rest, so taps still reach
 * items.
 */
package com.telrono.phone.tgly.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

public class MyGridView extends GridView {
	private static final String TAG = "FreeRDP.SessionActivity";
	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}


	public boolean dispatchTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			// Returning true marks the move as handled, so neither the grid nor its children
			// receive it.
			return true;
		}

		return super.dispatchTouchEvent(event);
	}

	// 只处理按下和抬起事件，其余事件不消费
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				return super.onTouchEvent(ev);
			case MotionEvent.ACTION_UP:
				return super.onTouchEvent(ev);
		}
		return false;
	}

	// 只处理按下和抬起事件，其余事件不消费
	@SuppressLint("NewApi")
	@Override
	public boolean onGenericMotionEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				return super.onGenericMotionEvent(event);
			case MotionEvent.ACTION_UP:
				return super.onGenericMotionEvent(event);
		}
		return false;
	}
}
