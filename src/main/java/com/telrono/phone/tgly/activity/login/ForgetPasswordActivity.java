/*
 * Runs the phone verification step of password recovery. Tapping the code label checks for an
 * 11-character number, then requests an SMS code and starts a 60-second countdown on the label.
 * The code from the response is kept in a field. The next button compares the typed code with it
 * and, on a match, opens ResetActivity with the phone number captured at request time. onDestroy
 * cancels both subscriptions and recycles the background bitmap.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrono.phone.tgly.R;
import com.telrono.phone.tgly.activity.login.api.RegisterCodeService;
import com.telrono.phone.tgly.util.Config;
import com.telrono.phone.tgly.util.LogUtil;
import com.telrono.phone.tgly.util.ToStringConverterFactory;
import com.telrono.phone.tgly.util.ToastUtils;
import com.telrono.phone.tgly.view.StrokeTextView;
import com.umeng.analytics.MobclickAgent;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ForgetPasswordActivity extends Activity {
    @BindView(R.id.btn_include_finish)
    Button btnIncludeFinish;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.ed_forget_num)
    EditText edForgetNum;
    @BindView(R.id.tv_forget_code)
    TextView tvForgetCode;
    @BindView(R.id.ed_forget_code)
    EditText edForgetCode;
    @BindView(R.id.tv_forget_next)
    StrokeTextView tvForgetNext;
    private String phoneNum;//电话号码
    private Subscription interval;//重新获取验证码倒计时rxjava
    /**
     * Counts down from 60 and is reset to 60 when the countdown ends, so a later request starts a
     * full minute again.
     */
    private int loadTime = 60;//重新获取验证码的时间
    private RegisterCodeService registerCodeService;//获取验证码接口
    /**
     * Stays null until a response is parsed, and again if parsing fails.
     */
    private String code;//验证码
    private Subscription intervalGetCode;
    private Context context;//上下文
    private Bitmap readBitMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back_password);
        ButterKnife.bind(this);
        context = this;
        readBitMap = Config.readBitMap(this, R.mipmap.register_bg_img);
        getWindow().getDecorView().setBackgroundDrawable(new BitmapDrawable(readBitMap));
        setControl();
    }

    private void setControl() {
        tvForgetNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no code received yet, equals against null is false, so the toast is shown
                // instead of moving on.
                if (edForgetCode.getText().toString().trim().equals(code)) {
                    Intent it = new Intent(context, ResetActivity.class);
                    // phoneNum was captured when the code was requested, so editing the number
                    // field afterwards does not change what is passed on.
                    it.putExtra("phone", phoneNum);
                    context.startActivity(it);
                } else {
                    ToastUtils.showShort(context, "请输入正确的验证码");
                }
            }
        });
        btnIncludeFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvIncludeTitle.setText("手机验证");
        Config.setTypeFace(tvIncludeTitle, this);
        tvForgetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                phoneNum = edForgetNum.getText().toString().trim();
                // Only the length is checked; any 11 characters, digits or not, pass and trigger
                // the request.
                if (phoneNum.length() == 11) {
                    requestCodeHttp();
                    setTvTime();//设置60秒
                } else {
                    ToastUtils.showShort(context, "请输入正确的手机号");
                }
            }
        });
    }

    private void setTvTime() {
        // The first tick fires at once, so the label shows "59秒后重试" right away. After 60 ticks
        // loadTime reaches 0, and the 61st tick unsubscribes, restores the text and re-enables the
        // label.
        interval = Observable.interval(0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long s) {
                        if (loadTime == 0) {
                            interval.unsubscribe();
                            loadTime = 60;
                            tvForgetCode.setEnabled(true);
                            tvForgetCode.setText("获取验证码");
                        } else {
                            loadTime--;
                            tvForgetCode.setEnabled(false);
                            tvForgetCode.setText(loadTime + "秒后重试");
                        }
                    }
                });
    }

    private void requestCodeHttp() {
        // The client is built again on every request; ToStringConverterFactory hands the response
        // body to onNext as a plain string.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://sms.example/message/")
                .addConverterFactory(new ToStringConverterFactory())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        registerCodeService = retrofit.create(RegisterCodeService.class);
        // The network call runs on the io scheduler and results are handled on the main thread, so
        // the toast and field updates happen on the UI thread.
        intervalGetCode = registerCodeService.getRegisterCodeHttp(phoneNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showError(context);
                    }

                    @Override
                    public void onNext(String s) {
                        // A later response overwrites any code from an earlier request, so only
                        // the newest code is accepted by the next button.
                        code = getCode(s);
                        LogUtil.e("--------");
                    }
                });
    }

    /**
     * Returns the response's "code" string, or null when the body is not JSON or has no such key.
     */
    private String getCode(String json) {
        String code = null;
        try {
            JSONObject obj = new JSONObject(json);
            code = obj.getString("code");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return code;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the countdown avoids updating a destroyed view on later ticks.
        if (interval != null) {
            interval.unsubscribe();
        }
        // The bitmap is recycled only after the window is torn down, because the decor background
        // draws from it until then.
        if (readBitMap != null) {
            readBitMap.recycle();
        }
        if (intervalGetCode != null) {
            intervalGetCode.unsubscribe();
        }
    }

}
