/*
 * Screen that shows the user's score ledger as a one-column RecyclerView inside a pull-to-refresh
 * layout, with a total-score label. onCreate binds the views, paints a bitmap background, wires
 * the close button and the refresh gesture, and then creates the presenter. The presenter calls
 * back through IBillActivity to install the adapter, stop the spinner and set the total. The
 * background bitmap is kept so that onDestroy can recycle it, and onResume and onPause report to
 * the analytics agent.
 */
package com.telrono.phone.tgly.activity.bill;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrono.phone.tgly.R;
import com.telrono.phone.tgly.activity.bill.interfaces.IBillActivity;
import com.telrono.phone.tgly.activity.bill.presenter.BillActivityPresenter;
import com.telrono.phone.tgly.util.Config;
import com.telrono.phone.tgly.view.moreLoad.LoadMoreWrapper;
import com.umeng.analytics.MobclickAgent;

/**
 * 积分流水账单
 */
public class BillActivity extends Activity implements IBillActivity {

    @BindView(R.id.btn_include_finish)
    Button btnIncludeFinish;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.lv_bill_list)
    RecyclerView lvBillList;
    @BindView(R.id.sr_bill)
    SwipeRefreshLayout srBill;
    @BindView(R.id.tv_bill_score_total)
    TextView tvBillScoreTotal;

    private Context context;
    private BillActivityPresenter billActivityPresenter;
    private Bitmap readBitMap;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill);
        // Must run after setContentView so the annotated fields are found in the inflated layout.
        ButterKnife.bind(this);
        context = this;

        // Kept in a field so the same Bitmap can be recycled in onDestroy.
        readBitMap = Config.readBitMap(this,R.mipmap.vip_bg_img);
        getWindow().getDecorView().setBackgroundDrawable(new BitmapDrawable(readBitMap));

        // setControl runs before the presenter exists; the refresh listener only reads
        // billActivityPresenter when a swipe happens, and by then createPresenter has assigned it.
        setControl();
        createPresenter();
    }

    //创建账单的Presenter
    private void createPresenter() {
        billActivityPresenter = new BillActivityPresenter(this);
    }


    private void setControl() {
        tvIncludeTitle.setText("积分账单");
        //设置字体风格
        Config.setTypeFace(tvIncludeTitle, context);
        btnIncludeFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        srBill.setColorScheme(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);

        srBill.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull gesture hands control to the presenter, which is expected to end the
                // spinner through stopRefresh.
                billActivityPresenter.refreshData();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (readBitMap !=null){
            readBitMap.recycle();
        }
    }

    @Override
    public void setMyAdapter(LoadMoreWrapper mAdapter) {
        // A GridLayoutManager with a span count of 1 lays the rows out as a single vertical list.
        lvBillList.setLayoutManager(new GridLayoutManager(context, 1));
        lvBillList.setAdapter(mAdapter);
    }

    @Override
    public void stopRefresh() {
        if (srBill != null) {
            srBill.setRefreshing(false);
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
    public void setScoreTotal(SpannableString scoreTotal) {
        tvBillScoreTotal.setText(scoreTotal);
    }
}
