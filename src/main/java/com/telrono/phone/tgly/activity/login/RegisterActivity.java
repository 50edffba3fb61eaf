/*
 * Registers an account by phone number: the user first requests a verification code, which is
 * stored locally and compared with what is typed. Then three network calls run in a chain, each
 * started only when the one before succeeds: registerHttp creates the account, setInfoHttp saves a
 * default profile, and signHttp fetches the sign-in state before the next screen opens. The calls
 * share phoneNum, password and Config's static uid and profile fields. One loading dialog shown at
 * the start of the chain is dismissed on any error or at the end, and every Subscription is kept
 * so onDestroy can cancel it.
 */
package com.telrono.phone.tgly.activity.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.telrono.phone.tgly.activity.login.bean.CodeBean;
import com.telrono.phone.tgly.activity.login.bean.SignBean;
import com.telrono.phone.tgly.activity.main.MainActivity;
import com.telrono.phone.tgly.activity.sign.SignActivity;
import com.telrono.phone.tgly.activity.start.api.UserInfoService;
import com.telrono.phone.tgly.util.Config;
import com.telrono.phone.tgly.util.LogUtil;
import com.telrono.phone.tgly.util.ToStringConverterFactory;
import com.telrono.phone.tgly.util.ToastUtils;
import com.telrono.phone.tgly.view.PasswordEditText;
import com.telrono.phone.tgly.view.StrokeTextView;
import com.umeng.analytics.MobclickAgent;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class RegisterActivity extends Activity {

	@BindView(R.id.btn_include_finish)
	Button btnIncludeFinish;
	@BindView(R.id.tv_include_title)
	TextView tvIncludeTitle;
	@BindView(R.id.ed_register_num)
	EditText edRegisterNum;
	@BindView(R.id.tv_register_code)
	TextView tvRegisterCode;
	@BindView(R.id.ed_register_code)
	EditText edRegisterCode;
	@BindView(R.id.ed_register_password)
	PasswordEditText edRegisterPassword;
	@BindView(R.id.tv_register_next)
	StrokeTextView tvRegisterNext;

	private Context context;
	/**
	 * Kept so onDestroy can recycle the bitmap used as the window background.
	 */
	private Bitmap readBitMap;
	private String phoneNum;
	private RegisterCodeService registerCodeService;
	private Subscription intervalGetCode;
	private Subscription intervalGetRegister;
	private Subscription intervalBabyInfo;
	private Subscription intervaSign;
	/**
	 * Stays null until a code reply arrives, so every entered code is rejected until then.
	 */
	private String code;
	private SharedPreferences agPreferences;
	private String password;
	private Dialog loadDialog;
	private UserInfoService userInfoService;
	private SharedPreferences.Editor editor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);

		// Must follow setContentView so the views exist when their fields are filled.
		ButterKnife.bind(this);

		context = this;

		readBitMap = Config.readBitMap(this, R.mipmap.register_bg_img);
		getWindow().getDecorView().setBackgroundDrawable(
				new BitmapDrawable(readBitMap));

		setControl();
	}

	private void setControl() {
		// Created once and reused by all three calls of the registration chain.
		loadDialog = Config.getLoading(context);
		btnIncludeFinish.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		tvIncludeTitle.setText("注 册");
		Config.setTypeFace(tvIncludeTitle, context);

		tvRegisterNext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Stored in fields because registerHttp and the later calls read phoneNum and
				// password from here rather than from parameters.
				phoneNum = edRegisterNum.getText().toString().trim();
				password = edRegisterPassword.getText().toString().trim();
				// Checks run in the order number, code, password, and only the first failure is
				// reported. The number must be exactly 11 characters after trimming, and the
				// password must be longer than 6, so a 7-character password passes and a
				// 6-character one does not.
				if (phoneNum.length() == 11) {
					String inputCode = edRegisterCode.getText().toString().trim();
					// equals is called on the typed text, so a null code simply fails the match.
					if (inputCode.equals(code)) {
						if (password.length() > 6) {
							registerHttp();
						} else {
							ToastUtils.showShort(context,"密码长度必须大于六位哦");
						}
					} else {
						ToastUtils.showShort(context,"请输入正确的验证码");
					}
				} else {
					ToastUtils.showShort(context,"请输入正确的手机号");
				}
			}
		});

		tvRegisterCode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				phoneNum = edRegisterNum.getText().toString().trim();
				if (phoneNum.length() == 11) {
					// The countdown starts at once, whether or not the request succeeds.
					requestCodeHttp();
					setTvTime();
				} else {
					ToastUtils.showShort(context,"请输入正确的手机号");
				}
			}
		});
	}

	private Subscription interval;
	/**
	 * Remaining seconds, shared across ticks and reset to 60 when a countdown ends.
	 */
	private int loadTime = 60;

	private void setTvTime() {
		interval = Observable.interval(0, 1, TimeUnit.SECONDS)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<Long>() {
					@Override
					public void call(Long s) {
						// The first tick fires immediately and turns 60 into 59. After 60 ticks
						// the value reads 0, and the 61st tick stops the timer, resets the counter
						// and re-enables the button, so the button stays disabled for about 60
						// seconds.
						if (loadTime == 0) {
							interval.unsubscribe();
							loadTime = 60;
							tvRegisterCode.setEnabled(true);
							tvRegisterCode.setText("获取验证码");
						} else {
							loadTime--;
							tvRegisterCode.setEnabled(false);
							tvRegisterCode.setText(loadTime + "秒后重试");
						}
					}
				});
	}

	private void registerHttp() {
		// Shown only if not already visible; it stays up through setInfoHttp and signHttp.
		if (!loadDialog.isShowing()) {
			loadDialog.show();
		}
		Retrofit retrofit = new Retrofit.Builder()
				.baseUrl("http://www.app.example/index.php/Client/")
				.addConverterFactory(new ToStringConverterFactory())
				.addCallAdapterFactory(RxJavaCallAdapterFactory.create())
				.build();
		registerCodeService = retrofit
				.create(RegisterCodeService.class);
		 intervalGetRegister = registerCodeService.getRegisterHttp(
						phoneNum, password, 40, "49", "默认", "默认")
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<String>() {
					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable e) {
						ToastUtils.showError(context);
						loadDialog.dismiss();
					}

					@Override
					public void onNext(String s) {
						// A uid of 1 is treated as an already registered number. getUid also
						// returns 1 when the body lacks an integer uid, so a malformed reply shows
						// the same message.
						Config.uid=getUid(s);
						if(Config.uid==1){
							ToastUtils.showShort(context,"该手机号已经注册过了");
							loadDialog.dismiss();
						}else {
							LogUtil.e(Config.uid+"------------");
							setInfoHttp();
						}
					}
				});
	}


	private void setInfoHttp() {
		// The default birth value is built from the current time minus one day.
		final String birth = Config.getTime(getYesterdayTime());
		Retrofit retrofit = new Retrofit.Builder()
				.baseUrl("http://www.app.example/index.php/Client/")
				.addConverterFactory(GsonConverterFactory.create())
				.addCallAdapterFactory(RxJavaCallAdapterFactory.create())
				.build();
		registerCodeService = retrofit.create(RegisterCodeService.class);
		intervalBabyInfo = registerCodeService.getBabyInfoHttp(Config.uid, "小宝贝", "0", birth)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<CodeBean>() {
					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable e) {
						ToastUtils.showError(context);
						loadDialog.dismiss();
					}

					@Override
					public void onNext(CodeBean codeBean) {
						// Only a sign of 1 counts as success. The profile is then cached both in
						// Config's static fields and in the private myuserinfo preferences before
						// the sign request starts.
						if(codeBean.getSign()==1){
							agPreferences = getSharedPreferences("myuserinfo", Context.MODE_PRIVATE);
							editor = agPreferences.edit();
							Config.sex="0";
							Config.name="小宝贝";
							Config.birth=birth;
							Config.ISLOGIN=true;
							Config.phone=phoneNum;
							editor.putString("name",Config.name);
							editor.putString("birth",Config.birth);
							editor.putInt("uid",Config.uid);
							editor.putString("sex",Config.sex);
							editor.putString("phone",Config.phone);
							// commit writes synchronously, so the preferences are saved before
							// signHttp runs.
							editor.commit();
							signHttp();
						}else {
							ToastUtils.showError(context);
							loadDialog.dismiss();
						}
					}
				});
	}

	/**
	 * Returns Unix seconds from one day ago as a string: at 1,000,000 seconds it gives "913600".
	 */
	public String getYesterdayTime(){
		long s=System.currentTimeMillis()/1000-24*60*60;
		return String.valueOf(s);
	}

	private void signHttp() {
		Retrofit retrofit = new Retrofit.Builder()
				.baseUrl("http://www.app.example/index.php/Client/")
				.addConverterFactory(GsonConverterFactory.create())
				.addCallAdapterFactory(RxJavaCallAdapterFactory.create())
				.build();
		userInfoService = retrofit.create(UserInfoService.class);

		// Reads the uid and name that setInfoHttp has just stored in Config.
		intervaSign = userInfoService.getSignHttp(Config.uid,Config.name,40)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<SignBean>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						ToastUtils.showError(context);
						loadDialog.dismiss();
					}

					@Override
					public void onNext(SignBean mBean) {
						Intent it=null;
						// A num of -1 opens the main screen with CLEAR_TOP; any other value opens
						// SignActivity with that number in the "sign" extra. In both cases this
						// activity then finishes.
						if(mBean.getNum()==-1){
							it=new Intent(context,MainActivity.class);
							it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						}else {
							it=new Intent(context,SignActivity.class);
							it.putExtra("sign",mBean.getNum());
						}
						if(it !=null){
							startActivity(it);
							finish();
						}
						if (loadDialog.isShowing()) {
							loadDialog.dismiss();
						}
					}
				});
	}



	private void requestCodeHttp() {
		Retrofit retrofit = new Retrofit.Builder()
				.baseUrl("http://www.app.example/message/")
				.addConverterFactory(new ToStringConverterFactory())
				.addCallAdapterFactory(RxJavaCallAdapterFactory.create())
				.build();
		registerCodeService = retrofit
				.create(RegisterCodeService.class);
		intervalGetCode = registerCodeService
				.getRegisterCodeHttp(phoneNum)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<String>() {
					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable e) {
						// Errors only show a toast; this request does not use the loading dialog,
						// and the countdown keeps running.
						ToastUtils.showError(context);
					}

					@Override
					public void onNext(String s) {
						// A reply without a code string leaves code null, and every entered code
						// then fails the match.
						code=getCode(s);
					}
				});
	}

	private int getUid(String json){
		// Defaults to 1, the value onNext treats as an already registered number, so a parse
		// failure lands there.
		int uid = 1;
		try {
			JSONObject object = new JSONObject(json);
			uid = object.getInt("uid");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return uid;
	}

	private String getCode(String json){
		String info =null;
		try {
			JSONObject object = new JSONObject(json);
			info = object.getString("code");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return info;
	}

	@Override
	public void onResume() {
		super.onResume();
		// MobclickAgent session tracking; it is paired with the onPause call below.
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
		// Recycles the background bitmap and cancels every subscription, so no pending callback
		// touches views, the dialog or the countdown after the activity is gone.
		if (readBitMap != null) {
			readBitMap.recycle();
		}
		if (intervalGetCode != null) {
			intervalGetCode.unsubscribe();
		}
		if (intervalGetRegister != null) {
			intervalGetRegister.unsubscribe();
		}
		if (intervalBabyInfo != null) {
			intervalBabyInfo.unsubscribe();
		}
		if (loadDialog != null&&loadDialog.isShowing()) {
			loadDialog.dismiss();
		}
		if (intervaSign != null) {
			intervaSign.unsubscribe();
		}
		if (interval != null) {
			interval.unsubscribe();
		}
	}
}
