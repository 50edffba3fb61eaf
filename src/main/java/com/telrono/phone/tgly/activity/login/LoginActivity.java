/*
 * Drives the login screen. On create it inflates the layout, binds the views, paints a bitmap as
 * the window background, wires the click handlers and creates the presenter. The login button
 * checks the phone field's length and that the password is non-empty, then passes both trimmed
 * strings to the presenter. Register and forgotten-password open other activities. The WEIXIN
 * button asks UMShareAPI for platform info through a shared listener whose success shows a toast.
 * onResume and onPause report to MobclickAgent, and onDestroy tears down the presenter and, if the
 * share API was used, removes the WEIXIN authorization.
 */
package com.telrono.phone.tgly.activity.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrono.phone.tgly.R;
import com.telrono.phone.tgly.activity.login.presenter.LoginActivityPresenter;
import com.telrono.phone.tgly.util.Config;
import com.telrono.phone.tgly.util.ToastUtils;
import com.telrono.phone.tgly.view.PasswordEditText;
import com.telrono.phone.tgly.view.StrokeTextView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class LoginActivity extends Activity {

    @BindView(R.id.btn_include_finish)
    Button btnIncludeFinish;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.rl_include)
    RelativeLayout rlInclude;
    @BindView(R.id.tv_login_title)
    TextView tvLoginTitle;
    @BindView(R.id.ed_login_num)
    EditText edLoginNum;
    @BindView(R.id.ed_login_password)
    PasswordEditText edLoginPassword;
    @BindView(R.id.btn_login)
    StrokeTextView btnLogin;//登录
    @BindView(R.id.tv_login_foget)
    TextView tvLoginFoget;
    @BindView(R.id.btn_login_wechat)
    Button btnLoginWechat;
    @BindView(R.id.btn_login_register)
    Button btnLoginRegister;
    private Context context;//上下文
    private Bitmap readBitMap;//读取的图片
    private LoginActivityPresenter loginActivityPresenter;//p
    UMShareAPI mShareAPI;//友盟分享

    /**
     * The same listener is passed to getPlatformInfo and deleteOauth. On success it toasts
     * screen_name and gender joined by "--". A missing key turns into the text "null" through
     * string concatenation.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            ToastUtils.showShort(context, data.get("screen_name") + "--" + data.get("gender"));

        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            //授权失败的回调
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            //授权取消的回调
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must follow setContentView so the views exist, and must come before setControl,
        // which uses the bound fields.
        ButterKnife.bind(this);
        // The context is set before any handler runs, because the toasts and intents below use it.
        context = this;
        readBitMap = Config.readBitMap(this, R.mipmap.login_bg_img);
        getWindow().getDecorView().setBackgroundDrawable(new BitmapDrawable(readBitMap));

        //初始化控件
        setControl();

        //初始化presenter
        createPresenter();

    }

    /**
     * The presenter is created after the handlers are wired, but it is only used inside the login
     * click, which cannot fire until onCreate has returned.
     */
    private void createPresenter() {
        loginActivityPresenter = new LoginActivityPresenter(this);
    }

    private void setControl() {
        //设置登录字体
        Config.setTypeFace(tvLoginTitle, this);

        //设置头部字体的样式
        tvIncludeTitle.setText("注册登陆");
        Config.setTypeFace(tvIncludeTitle, this);

        btnIncludeFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The && short-circuits, so a bad number skips the password check and only one
                // toast appears. For example, a 10-character number toasts the phone message and
                // no login is sent.
                if (isPhoneNum() && isPassword()) {
                    // These are the same trimmed strings that the two checks just validated.
                    loginActivityPresenter.loginHttp(edLoginNum.getText().toString().trim(), edLoginPassword.getText().toString().trim());

                }
            }
        });

        btnLoginRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(context, RegisterActivity.class);
                context.startActivity(it);
            }
        });

        tvLoginFoget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(context, ForgetPasswordActivity.class);
                context.startActivity(it);

            }
        });

        btnLoginWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mShareAPI is assigned only here, so it is non-null in onDestroy only if this
                // button was pressed at least once.
                mShareAPI = UMShareAPI.get(LoginActivity.this);
                mShareAPI.getPlatformInfo(LoginActivity.this, SHARE_MEDIA.WEIXIN, umAuthListener);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        //友盟统计
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 判断密码不能为空
     */
    private boolean isPassword() {
        boolean isTrue = false;

        // The text is trimmed before the check, so a password of only spaces, such as "   ",
        // counts as empty and is rejected with a toast.
        if (edLoginPassword.getText().toString().trim().equals("")) {
            Toast.makeText(context, "密码不能为空", Toast.LENGTH_SHORT).show();
        } else {
            isTrue = true;
        }
        return isTrue;
    }

    /**
     * 判断手机号格式
     */
    private boolean isPhoneNum() {
        boolean isTrue = false;

        // Only the length is checked, and it must be exactly 11 characters of any kind once
        // trimmed, as the number sent to login is.
        if (edLoginNum.getText().toString().trim().length() == 11) {
            isTrue = true;
        } else {
            // Any length other than 11 lands here, for example 10 or 12 characters, and the method
            // returns false after the toast.
            Toast.makeText(context, "手机号格式有问题", Toast.LENGTH_SHORT).show();
        }
        return isTrue;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released each time the activity is destroyed.
        loginActivityPresenter.destory();
        // This skips the WEIXIN authorization cleanup when the user never pressed the WEIXIN
        // button.
        if (mShareAPI != null) {
            mShareAPI.deleteOauth(this, SHARE_MEDIA.WEIXIN, umAuthListener);

        }
    }
}
