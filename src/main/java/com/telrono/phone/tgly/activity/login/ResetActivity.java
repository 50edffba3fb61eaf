/*
 * Lets a user choose a new password for the phone number passed in the launching intent under
 * "phone". onCreate binds the views, reads that number and sets a bitmap background, then
 * setControl wires the close button and the submit text. On submit the trimmed password must pass
 * passwordLeng before resetPasswordHttp sends phone and password to phoneRePassword while the
 * loading dialog shows. A reply whose "sign" is "1" sends the user back to LoginActivity.
 * onDestroy recycles the bitmap, cancels the request and hides the dialog.
 */
package com.telrono.phone.tgly.activity.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrono.phone.tgly.R;
import com.telrono.phone.tgly.activity.login.api.ResetPasswordService;
import com.telrono.phone.tgly.util.Config;
import com.telrono.phone.tgly.util.ToStringConverterFactory;
import com.telrono.phone.tgly.util.ToastUtils;
import com.telrono.phone.tgly.view.PasswordEditText;
import com.telrono.phone.tgly.view.StrokeTextView;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 找回密码重置界面
 *
 */
public class ResetActivity extends Activity {
    @BindView(R.id.btn_include_finish)
    Button btnIncludeFinish;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.ed_reset_password)
    PasswordEditText edResetPassword;
    @BindView(R.id.tv_reset_next)
    StrokeTextView tvResetNext;

    /**
     * Taken from the "phone" extra; getStringExtra gives null when the extra is absent, and that
     * null is then sent as the phone.
     */
    private String phoneNum;
    private Context context;
    /**
     * Holds only the latest request; each submit overwrites it, so onDestroy cancels just the most
     * recent one.
     */
    private Subscription interval;
    private Dialog loadDialog;
    private ResetPasswordService resetPasswordService;

    /**
     * Kept in a field so onDestroy can recycle the same bitmap used for the background.
     */
    private Bitmap readBitMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset);
        // Must follow setContentView so the views exist, and must precede setControl, which uses
        // the bound fields.
        ButterKnife.bind(this);
        context = this;
        phoneNum = getIntent().getStringExtra("phone");

        readBitMap = Config.readBitMap(this, R.mipmap.register_bg_img);
        getWindow().getDecorView().setBackgroundDrawable(new BitmapDrawable(readBitMap));
        setControl();
    }

    private void setControl() {
        // Created once and reused by every request and callback, which check isShowing before
        // showing or dismissing it.
        loadDialog = Config.getLoading(context);
        tvIncludeTitle.setText("密码找回重置密码");

        Config.setTypeFace(tvIncludeTitle,context);
        btnIncludeFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvResetNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String password = edResetPassword.getText().toString().trim();
                if (passwordLeng(password)) {
                    resetPasswordHttp(password);
                }
            }
        });

    }

    /**
     * Accepts only more than six characters after trimming: "abcdef" (6) shows the toast and
     * returns false, while "abcdefg" (7) returns true.
     */
    private boolean passwordLeng(String password) {
        boolean isLeng = false;
        if (password.length() > 6) {
            isLeng = true;
        } else {
            ToastUtils.showShort(context, "密码的长度密续大于六位");
        }
        return isLeng;
    }

    private void resetPasswordHttp(String password) {
        if (!loadDialog.isShowing()) {
            loadDialog.show();
        }
        // A new Retrofit and service are built on each submit; the string converter hands the
        // reply to onNext as raw text, and the relative path phoneRePassword resolves under the
        // base URL's Client/ segment.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://www.app-server.example/index.php/Client/")
                .addConverterFactory(new ToStringConverterFactory())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        resetPasswordService = retrofit.create(ResetPasswordService.class);
        // The call runs on an io thread and the callbacks on the main thread, since they touch the
        // dialog, toasts and startActivity.
        interval = resetPasswordService.getResetPasswordHttp(phoneNum, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showError(context);
                        if (loadDialog.isShowing()) {
                            loadDialog.dismiss();
                        }
                    }

                    @Override
                    public void onNext(String s) {
                        // getSign returns "" when the reply is not JSON or has no "sign" key, so
                        // those replies are treated as failure.
                        if(getSign(s).equals("1")){
                            Intent it = new Intent(ResetActivity.this,LoginActivity.class);
                            // With CLEAR_TOP, an existing LoginActivity in the task is brought
                            // forward and the activities above it, this one included, are
                            // finished.
                            it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(it);
                            ToastUtils.showShort(context,"修改成功");
                        }else{
                            ToastUtils.showShort(context,"修改失败");
                        }
                        // Both branches reach this dismiss; onError dismisses too, so the dialog
                        // never stays up after a reply.
                        if (loadDialog.isShowing()) {
                            loadDialog.dismiss();
                        }
                    }
                });
    }

    private String getSign(String json){
        String sign = "";
        try {
            JSONObject js = new JSONObject(json);
            sign = js.getString("sign");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return sign;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        if(readBitMap != null){
            readBitMap.recycle();
        }
        // Stops the callbacks from reaching this activity after it is destroyed.
        if (interval != null) {
            interval.unsubscribe();
        }
        // loadDialog is assigned in setControl during onCreate, so it is non-null here.
        if (loadDialog.isShowing()){
            loadDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The Umeng analytics calls in onResume and onPause are paired so the agent can time how
        // long this screen is shown.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
