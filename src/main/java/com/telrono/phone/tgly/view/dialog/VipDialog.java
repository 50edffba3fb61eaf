/*
 * Shows a VIP prompt over a bitmap background, with text that depends on Config.ISLOGIN. It sends
 * each button tap to the listener as the string "cancle" or "confirm". setOnEnter must be called
 * before any tap, since every handler calls the listener directly. The cancel and finish buttons
 * both report "cancle" and close the dialog; confirm leaves it open, so closing it is up to the
 * listener.
 */
package com.telrono.phone.tgly.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrono.phone.tgly.R;
import com.telrono.phone.tgly.util.Config;
import com.telrono.phone.tgly.view.StrokeTextView;

public class VipDialog extends Dialog {
    private Context context;
    private StrokeTextView tv_isvip_cancle;
    private StrokeTextView tv_isvip_confirm;
    private RelativeLayout rl_dialog_vip;
    private TextView tv_isvip_content;
    private Button btn_dialog_vip_finish;
    private Bitmap mBitmap;
    /**
     * Receiver of button results; set through setOnEnter.
     */
    private IVipDialogEnter iVipDialogEnter;

    /**
     * msg is "cancle" from the cancel and finish buttons, or "confirm" from the confirm button.
     */
    public interface IVipDialogEnter {
        void callBack(String msg);
    }

    public void setOnEnter(IVipDialogEnter iVip) {
        iVipDialogEnter = iVip;
    }

    public VipDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Each constructor keeps context, which onCreate passes to Config.readBitMap and
     * Config.setTypeFace.
     */
    public VipDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected VipDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_isvip);
        // The back key cannot close the dialog, so only the cancel and finish buttons dismiss it.
        setCancelable(false);
        tv_isvip_cancle = findViewById(R.id.tv_isvip_cancle);
        tv_isvip_confirm = findViewById(R.id.tv_isvip_confirm);
        rl_dialog_vip = findViewById(R.id.rl_dialog_vip);
        tv_isvip_content = findViewById(R.id.tv_isvip_content);
        btn_dialog_vip_finish = findViewById(R.id.btn_dialog_vip_finish);
        mBitmap = Config.readBitMap(context, R.mipmap.isvip_img);
        // The bitmap decoded just above becomes the root layout's background.
        rl_dialog_vip.setBackgroundDrawable(new BitmapDrawable(mBitmap));
        // Logged-in users are asked to open VIP; others are asked to log in first.
        if (Config.ISLOGIN) {
            tv_isvip_content.setText("开通VIP\n所有视频任意观看哦！");
        } else {
            tv_isvip_content.setText("登录成功之后\n可以观看更多视频哦！");
        }
        // Applies the typeface only to the content text.
        Config.setTypeFace(tv_isvip_content,context);
        tv_isvip_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iVipDialogEnter.callBack("cancle");
                dismiss();
            }
        });
        // Does not dismiss, unlike the other two buttons.
        tv_isvip_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iVipDialogEnter.callBack("confirm");
            }
        });
        // Same result as cancel: reports "cancle" and closes.
        btn_dialog_vip_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iVipDialogEnter.callBack("cancle");
                dismiss();

            }
        });
        super.onCreate(savedInstanceState);
    }
}
