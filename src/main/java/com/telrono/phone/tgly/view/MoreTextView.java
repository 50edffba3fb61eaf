/*
 * Extends RelativeLayout to show a block of text at a fixed height of maxLine lines, with an arrow
 * below it on the right that toggles an animated expand and collapse. The constructor calls three
 * steps in order: initalize creates both child views, initWithAttrs reads the styled attributes
 * into the TextView, and bindListener routes clicks on the arrow and on the whole layout to
 * setAnima. Nothing can expand until a caller runs hideEnd after the text has been laid out.
 * hideEnd records the line count and, for more than two lines, shows the arrow and enables
 * toggling. setAnima then animates the TextView's height between lineCount and maxLine lines while
 * it rotates the arrow by 180 degrees.
 */
package com.telrono.phone.tgly.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrono.phone.tgly.R;

public class MoreTextView extends RelativeLayout {
	protected TextView contentView;
	protected ImageView expandView;

	protected int textColor;
	protected float textSize;
	protected int maxLine;
	protected String text;
	/**
	 * Set by hideEnd. The expanded height is the line height times this value.
	 */
	private int lineCount;

	public int defaultTextColor = Color.BLACK;
	/**
	 * Used as the fallback for getDimensionPixelSize, so it means 12 px, not 12 sp.
	 */
	public int defaultTextSize = 12;
	public int defaultLine = 3;

	/**
	 * 一进来是否有隐藏
	 */
	boolean isExpand;
	/**
	 * Only hideEnd changes this, so clicks do nothing until hideEnd has run.
	 */
	boolean canExpand = false;

	public MoreTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initalize();
		initWithAttrs(context, attrs);
		bindListener();
	}

	/**
	 * 读取配置的属性值
	 */
	protected void initWithAttrs(Context c, AttributeSet attrs) {
		TypedArray t = c.obtainStyledAttributes(attrs, R.styleable.MoreTextStyle);
		int textColor = t.getColor(R.styleable.MoreTextStyle_moreTextColor, defaultTextColor);
		textSize = t.getDimensionPixelSize(R.styleable.MoreTextStyle_moreTextSize, defaultTextSize);
		maxLine = t.getInt(R.styleable.MoreTextStyle_moreMaxLines, defaultLine);
		text = t.getString(R.styleable.MoreTextStyle_moreText);

		bindTextView(textColor, textSize, maxLine, text);
		t.recycle();
	}

	/**
	 * 初始化展开缩放控件
	 */
	protected void initalize() {
		contentView = new TextView(getContext());
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		lp.addRule(ALIGN_PARENT_TOP);
		// The fixed id 199 lets the arrow's BELOW rule refer to this TextView.
		contentView.setId(199);
		addView(contentView, lp);

		expandView = new ImageView(getContext());
		int padding = dip2px(getContext(), 5);
		expandView.setPadding(padding, padding, padding, padding);
		expandView.setImageResource(R.mipmap.text_ic_expand);
		LayoutParams lp2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp2.addRule(ALIGN_PARENT_RIGHT);
		lp2.addRule(BELOW,199);
		addView(expandView, lp2);
		// Stays hidden until hideEnd finds more than two lines.
		expandView.setVisibility(GONE);

	}

	/**
	 * 展示TextView
	 */
	protected void bindTextView(int textColor, float textSize, int maxLine, String text) {
		contentView.setTextColor(textColor);
		contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		contentView.setText(text);
		// setHeight pins the height exactly, so the collapsed view is this tall even for shorter
		// text. With a 40 px line and maxLine 3 it is 120 px.
		contentView.setHeight(contentView.getLineHeight() * maxLine);
	}

	/**
	 * 绑定事件处理
	 */
	protected void bindListener() {
		expandView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				setAnima();

			}
		});
		// A click anywhere on the layout toggles, not only a click on the arrow.
		setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				setAnima();
			}
		});
	}
	
	private void setAnima(){
		if(canExpand){
			isExpand = !isExpand;
			// Stops any running height animation. startValue is the current height, so a toggle in
			// mid-animation reverses from where it stopped.
			contentView.clearAnimation();
			final int startValue = contentView.getHeight();
			final int heightDelta;
			int durationMillis = 350;
			if(isExpand){
				// The delta is relative to the current height. With a 40 px line, lineCount 6 and a
				// 120 px start, the view grows by 120 px.
				heightDelta = contentView.getLineHeight() * lineCount - startValue;
				RotateAnimation rotateAnimation = new RotateAnimation(0, 180,
						RotateAnimation.RELATIVE_TO_SELF, 0.5f,
						RotateAnimation.RELATIVE_TO_SELF, 0.5f);
				rotateAnimation.setDuration(durationMillis);
				// Keeps the arrow flipped after the rotation ends, so its direction shows the
				// expanded state.
				rotateAnimation.setFillAfter(true);
				expandView.startAnimation(rotateAnimation);
			}else {
				// The collapse target is maxLine lines, the same height bindTextView set.
				heightDelta = contentView.getLineHeight() * maxLine - startValue;
				RotateAnimation rotateAnimation = new RotateAnimation(180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF,0.5f);
				rotateAnimation.setDuration(durationMillis);
				rotateAnimation.setFillAfter(true);
				expandView.startAnimation(rotateAnimation);
			}
			Animation animation = new Animation() {
				@Override
				protected void applyTransformation(float interpolatedTime, Transformation t) {
					// Height moves from startValue to startValue + heightDelta over the same 350 ms
					// as the arrow.
					contentView.setHeight((int) (startValue + heightDelta * interpolatedTime));
				}
			};
			animation.setDuration(durationMillis);
			contentView.startAnimation(animation);
		}
	}

	public void hideEnd(){
		// getLineCount is 0 before layout, so call this only after the text is set and laid out.
		lineCount  = contentView.getLineCount();
		if(lineCount > 2){
			contentView.setMaxLines(2);
			contentView.setEllipsize(TextUtils.TruncateAt.END);
			expandView.setVisibility(VISIBLE);
			canExpand = true;
		}else {
			canExpand = false;
		}
	}
	
	public TextView getTextView(){
		return contentView;
	}

	/**
	 * setText
	 * 
	 * @param text
	 */
	public void setText(CharSequence text) {
		// Changes only the text. lineCount and canExpand keep their old values until hideEnd runs
		// again.
		contentView.setText(text);
	}

	public static int dip2px(Context context, float dipValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 rounds to the nearest pixel: 5 dp at density 1.5 gives 7.5 + 0.5, which is 8
		// px.
		return (int) (dipValue * scale + 0.5f);
	}

}
