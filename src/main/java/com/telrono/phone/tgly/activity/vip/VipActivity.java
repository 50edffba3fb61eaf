/*
 * Shows the VIP recharge screen: the user's name, VIP status with a crown image, and a list of
 * charge options whose adapter arrives through setMyAdapter. onCreate loads the layout, binds the
 * views, sets a bitmap background, prepares a loading dialog, creates the presenter and fills the
 * status fields from Config. When the payment screen returns "success", the presenter's getVirm is
 * asked for the new balance, and loadVirmmSuccess, given that data, stores it in Config, refreshes
 * the display, sets result code 110 and closes the screen. The background bitmap is recycled in
 * onDestroy.
 */
package com.telrono.phone.tgly.activity.vip;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pingplusplus.android.Pingpp;
import com.telrono.phone.tgly.R;
import com.telrono.phone.tgly.activity.score.bean.VirmBean;
import com.telrono.phone.tgly.activity.vip.interfaces.IVipActivity;
import com.telrono.phone.tgly.activity.vip.presenter.VipActivityPresenter;
import com.telrono.phone.tgly.util.Config;
import com.telrono.phone.tgly.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import rx.Subscription;

/**
 * 描述: VIP充值页面
 */

public class VipActivity extends Activity implements IVipActivity {

    /**
     * These fields are package-visible, not private, because the binder assigns them directly
     * during ButterKnife.bind in onCreate.
     */
    @BindView(R.id.tv_vip_title)
    TextView tvVipTitle;
    @BindView(R.id.tv_vip_time)
    TextView tvVipTime;
    @BindView(R.id.iv_vip_crowm)
    ImageView ivVipCrowm;
    @BindView(R.id.lv_vip_charge)
    ListView lvVipCharge;
    @BindView(R.id.btn_vip_finish)
    Button btnVipFinish;
    @BindView(R.id.tv_vip_name)
    TextView tvVipName;
    private Context context;
    private Subscription interval;
    private VipActivityPresenter vipActivityPresenter;// P层
    /**
     * Kept as a field so onDestroy can recycle the same bitmap that backs the window background.
     */
    private Bitmap readBitMap; // 整个界面的背景
    /**
     * Built once in onCreate; the show and hide methods still check it for null before use.
     */
    private Dialog loadingDialog;  //圆圈Dialog

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, since every bound field is looked up in it.
        setContentView(R.layout.activity_vip);
        ButterKnife.bind(this);

        context = VipActivity.this;
        //获取当前界面的背景资源
        readBitMap = Config.readBitMap(this, R.mipmap.vip_bg_img);
        getWindow().getDecorView().setBackgroundDrawable(new BitmapDrawable(readBitMap));

        loadingDialog = Config.getLoading(context);//初始化加载Dialog

        createPresenter();//建立P层

        init();

        setControl();
    }

    private void createPresenter() {
        vipActivityPresenter = new VipActivityPresenter(this);
    }

    private void setControl() {
        Config.setTypeFace(tvVipTitle, context);
        btnVipFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    //方法：初始化当前界面
    private void init() {
        // init is also called again after a successful recharge. A vip value of "0" means no VIP;
        // any other value is handed to Config.getTime for the expiry text, so the display depends
        // entirely on what Config holds at that moment.
        tvVipName.setText(Config.name);
        if (Config.vip.equals("0")) {
            tvVipTime.setText("你还未开通vip");
            ivVipCrowm.setBackgroundResource(R.mipmap.vip_false_img);
        } else {
            tvVipTime.setText("有效期:" + Config.getTime(Config.vip));
            ivVipCrowm.setBackgroundResource(R.mipmap.vip_true_img);
        }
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //支付页面返回处理
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            // Only the payment request code with RESULT_OK is acted on; other codes and cancelled
            // results fall through silently.
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getExtras().getString("pay_result");
                /* 处理返回值
                 * "success" - 支付成功
                 * "invalid" - app 没有安装微信
                 */
                if (result.equals("success")) {
                    // A "success" result only triggers a balance fetch; the screen changes later,
                    // when loadVirmmSuccess receives the data.
                    vipActivityPresenter.getVirm();
                } else if (result.equals("invalid")) {
                    // An "invalid" result means the payment app is missing, so the user is asked
                    // to install it; any other result string is ignored.
                    ToastUtils.showShort(context, "请确认手机上面安装有微信");
                }
                //获取错误代码的数值
                String errorMsg = data.getExtras().getString("error_msg");
                String extraMsg = data.getExtras().getString("extra_msg");

            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (readBitMap != null) {
            // Recycling frees the bitmap's pixel memory once the screen is gone; the null check
            // covers a load that produced nothing.
            readBitMap.recycle();
        }
    }

    //适配器
    @Override
    public void setMyAdapter(VipActivityPresenter.MyAdapter mAdapter) {
        // The list shows nothing until this adapter is set.
        lvVipCharge.setAdapter(mAdapter);
    }

    //  获取充值成功之后的虚拟币数据
    @Override
    public void loadVirmmSuccess(VirmBean mBean) {
        // Config is updated before init so the refreshed name, status and crown reflect the new
        // values.
        Config.vip = mBean.getVip();
        Config.score = mBean.getScore();

        init();

        Intent intent = new Intent();
        // The caller receives result code 110 with an empty intent, which it can use to tell that
        // a recharge went through.
        setResult(110, intent);

        // finish does not end this method, so the toast below is still shown.
        finish();

        ToastUtils.showShort(context, "充值成功");
    }

    @Override
    public void loadDialogShow() {
        // Showing only when hidden keeps repeated calls from showing the dialog twice.
        if ((loadingDialog != null) && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void loadDialogHide() {
        // Dismissing only when showing makes extra hide calls harmless.
        if ((loadingDialog != null) && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
