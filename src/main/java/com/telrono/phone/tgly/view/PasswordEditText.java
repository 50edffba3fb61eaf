/*
 * Extends EditText to mask its text and show a tinted eye icon as the right compound drawable. An
 * ACTION_UP touch over that icon switches between masked and plain text and swaps the icon. init
 * builds both icons, tints them with the hint color and sizes them to 30 by 17 dp, keeps the left,
 * top and bottom drawables from the layout, and registers this object as its own touch and focus
 * listener through super. So the overridden setOnTouchListener and setOnFocusChangeListener only
 * store the caller's listener, and onTouch and onFocusChange pass events on to it.
 */
package com.telrono.phone.tgly.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.telrono.phone.tgly.R;
import com.telrono.phone.tgly.util.Config;

public class PasswordEditText extends EditText implements View.OnTouchListener, View.OnFocusChangeListener {

    /**
     * True while the text shows in plain form. It starts false to match the masked state that init
     * sets.
     */
    private boolean passwordVisible=false;

    private OnTouchListener mOnTouchListener;
    private OnFocusChangeListener mOnFocusChangeListener;

    /**
     * enabelDrawable is shown while the text is visible, disableDrawable while it is masked.
     */
    private Drawable enabelDrawable,disableDrawable;
    private Drawable[] compoundDrawables;

    public PasswordEditText(Context context) {
        super(context);
        init(context);
    }
    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PasswordEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
    public void setOnFocusChangeListener(OnFocusChangeListener onFocusChangeListener){
        this.mOnFocusChangeListener=onFocusChangeListener;
    }

    @Override
    public void setOnTouchListener(OnTouchListener onTouchListener) {
        this.mOnTouchListener=onTouchListener;
    }

    private void init(Context context) {
        Drawable tempDrawable = ContextCompat.getDrawable(context, R.mipmap.password_enable_img);
        Drawable wrappedDrawable = DrawableCompat.wrap(tempDrawable);
        DrawableCompat.setTint(wrappedDrawable, getCurrentHintTextColor());// 设置显示的颜色
        enabelDrawable = wrappedDrawable;
        enabelDrawable.setBounds(0, 0, Config.dip2px(context, 30), Config.dip2px(context,17));

        // Captured once here. setMyDrawable reuses slots 0, 1 and 3, so only the right drawable
        // ever changes.
        compoundDrawables=getCompoundDrawables();
        Drawable tempDrawable1 = ContextCompat.getDrawable(context, R.mipmap.password_disable_img);
        Drawable wrappedDrawable1 = DrawableCompat.wrap(tempDrawable1);
        DrawableCompat.setTint(wrappedDrawable1, getCurrentHintTextColor());// 设置显示的颜色
        disableDrawable = wrappedDrawable1;
        disableDrawable.setBounds(0, 0, Config.dip2px(context, 30),Config.dip2px(context,17));
        setMyDrawable(disableDrawable);

        // Starts masked.
        setTransformationMethod(PasswordTransformationMethod.getInstance());
        String ss = getText().toString().trim();
        // Puts the cursor at the trimmed text's length, which is the end unless the text has
        // surrounding whitespace.
        setSelection(ss.length());


        // Goes through super because the overrides here only store a listener. This is how the
        // icon hit test gets every touch.
        super.setOnTouchListener(this);
        super.setOnFocusChangeListener(this);
    }

    private void setMyDrawable(Drawable rightDrawable){
        setCompoundDrawables(compoundDrawables[0],compoundDrawables[1],rightDrawable,compoundDrawables[3]);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(mOnFocusChangeListener!= null){
            mOnFocusChangeListener.onFocusChange(v,hasFocus);
        }
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean consumed = true;
        int x = (int) event.getX();
        // The hit area is a strip as wide as the icon's intrinsic width, just left of the right
        // padding. With width 600, padding 20 and icon 45, any x above 535 hits it.
        if (x > getWidth() - getPaddingRight() - disableDrawable.getIntrinsicWidth()) {
            // Touches in the icon area are consumed even when they are not ACTION_UP, so they
            // never reach the caller's listener.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                //点击的是显示/隐藏密码区域
                showOrHiddenPassword();
            }
        }else {
            // Outside the icon the caller's listener decides. With none set it returns false, and
            // EditText handles the touch as usual.
            consumed = mOnTouchListener != null && mOnTouchListener.onTouch(v,event);
        }

        return consumed;
    }

    private void showOrHiddenPassword(){
        if (passwordVisible){
            setTransformationMethod(PasswordTransformationMethod.getInstance());
            String ss = getText().toString().trim();
            // The cursor is put back at the end after each switch of the transformation method.
            setSelection(ss.length());
            passwordVisible =false;
            setMyDrawable(disableDrawable);
        }else {
            setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            String ss = getText().toString().trim();
            setSelection(ss.length());
            setMyDrawable(enabelDrawable);
            passwordVisible=true;
        }
    }

}
