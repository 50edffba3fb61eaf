/*
 * Handles login replies for the login screen: it passes the number and password to a model it
 * owns, and the model reports back through loadSuccess, loadError and loadSignSuccess. On a sign
 * of "1", the reply's user fields are copied into Config's static fields and a private preferences
 * file, and then the model is asked for sign data, whose reply picks the next screen. Other sign
 * values only show a toast.
 */
package com.telrono.phone.tgly.activity.login.presenter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.telrono.phone.tgly.activity.login.LoginActivity;
import com.telrono.phone.tgly.activity.login.bean.LoginBean;
import com.telrono.phone.tgly.activity.login.bean.SignBean;
import com.telrono.phone.tgly.activity.login.interfaces.ILoginActivityPresenter;
import com.telrono.phone.tgly.activity.login.model.LoginActivityModel;
import com.telrono.phone.tgly.activity.main.MainActivity;
import com.telrono.phone.tgly.activity.sign.SignActivity;
import com.telrono.phone.tgly.util.Config;
import com.telrono.phone.tgly.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivityPresenter implements ILoginActivityPresenter {

    private LoginActivity loginActivity;
    private LoginActivityModel loginActivityModel;
    private SharedPreferences agPreferences;
    private SharedPreferences.Editor editor;

    /**
     * The model is built with this presenter, so its callbacks arrive on this instance; the
     * activity reference is kept for toasts, preferences and starting screens.
     */
    public LoginActivityPresenter(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
        createModel();
    }

    private void createModel() {
        loginActivityModel = new LoginActivityModel(this);
    }

    @Override
    public void loginHttp(String number,String password) {
        loginActivityModel.loginHttp(number,password);
    }

    @Override
    public void destory() {
        loginActivityModel.destory();
    }

    @Override
    public void loadSuccess(String json) {
        // Each branch parses the whole reply again. A reply that is not JSON or lacks "sign"
        // yields an empty string and takes the unregistered-number branch; signs other than "",
        // "0" and "1" do nothing.
        if (getSign(json).equals("")){
            Toast.makeText(loginActivity, "该手机号没有注册", Toast.LENGTH_SHORT).show();
        }else if (getSign(json).equals("0")){
            Toast.makeText(loginActivity, "密码错误", Toast.LENGTH_SHORT).show();
        }else if (getSign(json).equals("1")){
            Toast.makeText(loginActivity, "登录成功", Toast.LENGTH_SHORT).show();
            agPreferences = loginActivity.getSharedPreferences("myuserinfo",Context.MODE_PRIVATE);
            editor = agPreferences.edit();
            // If a key is missing, getMyBean still returns the bean with the fields set before
            // that key, so Config and the preferences may get default values.
            LoginBean mBean = getMyBean(json);
            Config.score = mBean.getScore();
            Config.sex=mBean.getSex();
            Config.name=mBean.getName();
            Config.uid = mBean.getUid();
            Config.vip=mBean.getVip();
            Config.phone=mBean.getPhone();
            // The integer birth value goes to Config.getTime as its decimal string, and the result
            // is stored both in Config and under "birth".
            Config.birth= Config.getTime(""+mBean.getBirth());
                Config.ISLOGIN = true;
            editor.putString("name", mBean.getName());
            editor.putString("birth",Config.birth);
            editor.putInt("uid", Config.uid);
            editor.putInt("score",mBean.getScore());
            editor.putString("phone",mBean.getPhone());
            editor.putString("sex",mBean.getSex());
            // commit writes synchronously and its boolean result is ignored, so the saved values
            // are in place before signHttp runs.
            editor.commit();
            loginActivityModel.signHttp();
            LogUtil.e(Config.uid+"----"+Config.name);
        }
    }

    @Override
    public void loadError() {

    }

    @Override
    public void loadSignSuccess(SignBean mBean) {
        // A num of -1 opens the main screen with CLEAR_TOP, which drops activities above an
        // existing main screen; any other value, such as 3, opens the sign screen with 3 under the
        // "sign" extra.
        Intent intent =null;
        if (mBean.getNum()==-1){
             intent = new Intent(loginActivity,MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }else {
            intent = new Intent(loginActivity,SignActivity.class);
            intent.putExtra("sign",mBean.getNum());
        }
        if (intent!=null) {
            loginActivity.startActivity(intent);
        }
    }



    private String getSign(String json){
        String sign = "";
        try {
            JSONObject jsonObject = new JSONObject(json);
            sign = jsonObject.getString("sign");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return sign;
    }


    /**
     * Each getter throws when its key is absent or can't be coerced, so parsing stops at the first
     * bad key and the bean keeps only the fields read before it.
     */
    private LoginBean getMyBean(String json) {
        LoginBean mBean = null;
        try {
            mBean = new LoginBean();
            JSONObject jsonObject = new JSONObject(json);
            mBean.setSign(jsonObject.getString("sign"));
            mBean.setUid(jsonObject.getInt("uid"));
            mBean.setVir(jsonObject.getInt("vir"));
            mBean.setSex(jsonObject.getString("sex"));
            mBean.setPhone(jsonObject.getString("phone"));
            mBean.setPic(jsonObject.getString("pic"));
            mBean.setName(jsonObject.getString("name"));
            mBean.setScore(jsonObject.getInt("score"));
            mBean.setBirth(jsonObject.getInt("birth"));
            mBean.setVip(jsonObject.getString("vip"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mBean;
    }
}
