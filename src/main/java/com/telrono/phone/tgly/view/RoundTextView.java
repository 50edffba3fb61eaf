package com.telrono.phone.tgly.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView with a rounded-rectangle background behind its text. The colour comes from a plain
 * colour background set in the layout (android:background="#..."), else half-transparent black.
 */
public class RoundTextView extends TextView {
    /** Corner radius in dp. */
    private static final float RADIUS_DP = 5;
    private Paint mBgPaint;
    private RectF mRect = new RectF();

    public RoundTextView(Context context) {
        super(context);
        init();
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoundTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBgPaint.setColor(0x80000000);
        Drawable background = getBackground();
        if (background instanceof ColorDrawable) {
            mBgPaint.setColor(((ColorDrawable) background).getColor());
            // The square background is replaced by the rounded one drawn in onDraw.
            setBackgroundDrawable(null);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = RADIUS_DP * getResources().getDisplayMetrics().density;
        mRect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(mRect, radius, radius, mBgPaint);
        super.onDraw(canvas);
    }
}
