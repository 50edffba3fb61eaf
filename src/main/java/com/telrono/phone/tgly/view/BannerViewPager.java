package com.telrono.phone.tgly.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager that pages by itself every few seconds once start() is called. Paging pauses while the
 * user touches it and stops while it is detached from the window.
 */
public class BannerViewPager extends ViewPager {
    /** Time between two automatic page turns, in milliseconds. */
    private static final long INTERVAL = 3000;

    public enum Direction {
        /** Turn to the next page. */
        LEFT,
        /** Turn to the previous page. */
        RIGHT
    }

    private Direction mDirection = Direction.LEFT;
    private boolean mStarted = false;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mTurnPage = new Runnable() {
        @Override
        public void run() {
            if (getAdapter() != null && getAdapter().getCount() > 1) {
                int next = mDirection == Direction.LEFT ? getCurrentItem() + 1 : getCurrentItem() - 1;
                if (next >= 0 && next < getAdapter().getCount()) {
                    setCurrentItem(next, true);
                }
            }
            mHandler.postDelayed(this, INTERVAL);
        }
    };

    public BannerViewPager(Context context) {
        super(context);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDirection(Direction direction) {
        mDirection = direction;
    }

    /**
     * Starts paging by itself in the set direction.
     */
    public void start() {
        mStarted = true;
        mHandler.removeCallbacks(mTurnPage);
        mHandler.postDelayed(mTurnPage, INTERVAL);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mHandler.removeCallbacks(mTurnPage);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mStarted) {
                    mHandler.removeCallbacks(mTurnPage);
                    mHandler.postDelayed(mTurnPage, INTERVAL);
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A started banner that scrolled back into view goes on paging.
        if (mStarted) {
            mHandler.removeCallbacks(mTurnPage);
            mHandler.postDelayed(mTurnPage, INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mTurnPage);
        super.onDetachedFromWindow();
    }
}
