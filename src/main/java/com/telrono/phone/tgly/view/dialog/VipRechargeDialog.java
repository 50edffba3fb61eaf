/*
 * Offers two payment buttons; each runs its own callback and then closes the dialog. Both
 * setOnClickAlipay and setOnClickWechat must be called before the user taps. Each handler calls
 * its callback directly.
 */
package com.telrono.phone.tgly.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;

import com.telrono.phone.tgly.R;

public class VipRechargeDialog extends Dialog {

    private Context context;

    private Button btn_vipdialog_alipay;
    private Button btn_vipdialog_wechat;

    /**
     * Runs when the Alipay button is tapped; set through setOnClickAlipay.
     */
    private IOnclickAlipay onClickAlipay;
    /**
     * Runs when the WeChat button is tapped; set through setOnClickWechat.
     */
    private IOnclickWechat onClickWechat;

    public VipRechargeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_viprecharge);
        init();
        super.onCreate(savedInstanceState);
    }

    /**
     * The views exist only after setContentView, so onCreate calls this after it.
     */
    private void init() {
        btn_vipdialog_alipay = (Button) findViewById(R.id.btn_vipdialog_alipay);
        btn_vipdialog_wechat = (Button) findViewById(R.id.btn_vipdialog_wechat);
        setControl();
    }

    private void setControl() {
        btn_vipdialog_alipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback runs before dismiss, while the dialog is still showing.
                onClickAlipay.callBack();
                dismiss();
            }
        });
        btn_vipdialog_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickWechat.callBack();
                dismiss();
            }
        });
    }

    public interface IOnclickAlipay {
        void callBack();
    }

    public void setOnClickAlipay(IOnclickAlipay alipayCallBack) {
        onClickAlipay = alipayCallBack;
    }

    public interface IOnclickWechat {
        void callBack();
    }

    public void setOnClickWechat(IOnclickWechat wechatCallBack) {
        onClickWechat = wechatCallBack;
    }
}
