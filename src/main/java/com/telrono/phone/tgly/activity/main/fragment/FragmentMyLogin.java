/*
 * Shows the logged-in user's profile page: name, phone, score, sex, birthday, VIP state and a
 * two-column grid of history. Its rows open the score, baby info, settings and VIP screens. The
 * first onCreateView inflates and binds the layout once, then builds a presenter that fetches
 * history and a dialog that is shown on creation and again each time the fragment is unhidden.
 * Profile fields are read from static Config values on every resume, and again when the presenter
 * reports new score and VIP data through virmLoadSuccess. A broadcast receiver, registered once
 * and unregistered in onDestroy, makes the presenter reload history when its action arrives.
 */
package com.telrono.phone.tgly.activity.main.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrono.phone.tgly.R;
import com.telrono.phone.tgly.activity.babyinfo.BabyInfoActivity;
import com.telrono.phone.tgly.activity.main.MainActivity;
import com.telrono.phone.tgly.activity.main.adapter.FragmentLoginAdapter;
import com.telrono.phone.tgly.activity.main.interfaces.IFragmentMyLogin;
import com.telrono.phone.tgly.activity.main.presenter.FragmentMyLoginPresenter;
import com.telrono.phone.tgly.activity.score.ScoreActivity;
import com.telrono.phone.tgly.activity.score.bean.VirmBean;
import com.telrono.phone.tgly.activity.set.SetActivity;
import com.telrono.phone.tgly.activity.vip.VipActivity;
import com.telrono.phone.tgly.util.Config;
import com.telrono.phone.tgly.view.dialog.IMomDismiss;
import com.telrono.phone.tgly.view.dialog.IMomEnter;
import com.telrono.phone.tgly.view.dialog.MomDialog;

public class FragmentMyLogin extends Fragment implements IFragmentMyLogin{
    /**
     * Kept across onCreateView calls, so the layout, listeners, presenter, dialog and receiver are
     * set up only once per fragment instance.
     */
    private View rootView;
    private Context context;
    @BindView(R.id.lv_frag_mylogin_history_list)
    RecyclerView lvFragMylogHistoryList;
    @BindView(R.id.tv_frag_my_login_history_not)
    TextView tvFragMyLoginHistoryNot;

    @BindView(R.id.rl_frag_my_score)
    RelativeLayout rlFragMyScore;
    @BindView(R.id.rl_frag_my_info)
    RelativeLayout rl_frag_my_info;
    @BindView(R.id.rl_frag_my_login_set)
    RelativeLayout rlFragMyLoginSet;
    @BindView(R.id.tv_frag_my_login_name)
    TextView tvFragMyLoginName;
    @BindView(R.id.tv_frag_my_login_score)
    TextView tvFragMyLoginScore;
    @BindView(R.id.iv_frag_my_login_sex)
    ImageView ivFragMyLoginSex;
    @BindView(R.id.tv_frag_my_login_birth)
    TextView tvFragMyLoginBirth;
    @BindView(R.id.tv_frag_my_login_vip)
    TextView tvFragMyLoginVip;
    @BindView(R.id.rl_frag_my_vip)
    RelativeLayout rlFragMyVip;
    @BindView(R.id.iv_frag_my_login_crowm)
    ImageView ivFragMyLoginCrowm;
    @BindView(R.id.tv_frag_my_login_phone)
    TextView tvFragMyLoginPhone;
    @BindView(R.id.iv_frag_my_crown)
    ImageView ivFragMyCrown;

    private FragmentMyLoginPresenter fragmentMyLoginPresenter;

    private Bitmap readBitMap;

    private MyReceiver receiver;

    private Bitmap momBitmap;
    private MomDialog momDialog;
    /**
     * True only between the dialog's enter callback and its dismiss callback; it tells the dismiss
     * handler whether the user went through the enter path.
     */
    private boolean isMom=false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if(rootView==null){
            rootView=inflater.inflate(R.layout.frag_my_login,null);
            // The fields must be bound here, before setControl and createPresenter use them.
            ButterKnife.bind(this,rootView);

            context=getActivity();
            // The decoded background bitmap stays in a field for as long as the fragment lives.
            readBitMap = Config.readBitMap(context, R.mipmap.frag_my_bg_img);
            rootView.setBackgroundDrawable(new BitmapDrawable(readBitMap));

            setControl();
            createPresenter();

            registerMyReceiver();
        }

        // A cached view may still be attached to the container from the previous call; it is
        // detached first because a view can have only one parent.
        ViewGroup p=(ViewGroup)rootView.getParent();
        if(p!=null){
            p.removeView(rootView);
        }
        // Binding again on every call keeps the view fields pointing at the cached layout, even
        // after an unbinder has cleared them.
        ButterKnife.bind(this,rootView);
        return rootView;
    }

    /**
     * Each row only starts an activity from the host context and expects no result back.
     */
    private void setControl(){
        rlFragMyScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it=new Intent(context, ScoreActivity.class);
                context.startActivity(it);
            }
        });

        rl_frag_my_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it=new Intent(context, BabyInfoActivity.class);
                context.startActivity(it);
            }
        });

        rlFragMyLoginSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it=new Intent(context,SetActivity.class);
                context.startActivity(it);
            }
        });

        rlFragMyVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it=new Intent(context,VipActivity.class);
                context.startActivity(it);
            }
        });
    }

    /**
     * 更新个人信息
     */
    private void initData(){
        tvFragMyLoginName.setText(Config.name);
        tvFragMyLoginPhone.setText(Config.phone);

        // The score gets a two-character suffix, and the range passed on covers only the number:
        // with a score of 120, scoreStr has length 5 and the range 0 to 3 spans "120".
        String scoreStr=Config.score+"积分";
        tvFragMyLoginScore.setText(Config.originalStr(scoreStr,0,scoreStr.length()-2));

        // Only the value "1" selects the boy image; any other value falls through to the girl
        // image.
        if(Config.sex.equals("1")){
            ivFragMyLoginSex.setBackgroundResource(R.mipmap.my_pic_boy_true_img);
        }else{
            ivFragMyLoginSex.setBackgroundResource(R.mipmap.my_pic_gril_true_img);
        }

        tvFragMyLoginBirth.setText("生日: "+Config.birth);

        // A vip value of "0" means no membership; any other value is treated as an expiry time and
        // formatted by Config.getTime.
        if(Config.vip.equals("0")){
            tvFragMyLoginVip.setText("未开通");
            ivFragMyLoginCrowm.setBackgroundResource(R.mipmap.vip_false_img);
            ivFragMyCrown.setBackgroundResource(R.mipmap.my_crown_false_img);
        }else{
            tvFragMyLoginVip.setText("到期时间: "+Config.getTime(Config.vip));
            ivFragMyLoginCrowm.setBackgroundResource(R.mipmap.vip_true_img);
            ivFragMyCrown.setBackgroundResource(R.mipmap.my_crown_true_img);
        }
    }

    /**
     * Needs context to be set already, because both the presenter and the dialog are built with
     * it.
     */
    private void createPresenter(){
        fragmentMyLoginPresenter =new FragmentMyLoginPresenter(context,this);
        // History is requested at once; the result comes back through historyLoadSuccess.
        fragmentMyLoginPresenter.getHistory();

        momBitmap = Config.readBitMap(context,R.mipmap.mom_bg_img);
        momDialog = new MomDialog(context,momBitmap);
        momDialog.show();
        // Entering through the dialog marks the choice, so the dismiss that follows is not treated
        // as a failure.
        momDialog.setEnter(new IMomEnter() {
            @Override
            public void callBack() {
                isMom=true;
            }
        });

        momDialog.setDismiss(new IMomDismiss() {
            @Override
            public void callBack() {
               // Dismissing without entering reports an error to the host, which must be a
               // MainActivity or the cast fails; the flag is then reset, so each showing of the
               // dialog starts unmarked.
               if(!isMom){
                   MainActivity act= (MainActivity) context;
                   act.selectMomError();
               }
                isMom=false;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the fields from Config on every resume, so changes made on other screens appear
        // on return.
        initData();
    }

    private void registerMyReceiver(){
        receiver=new MyReceiver();
        IntentFilter filter = new IntentFilter();
        // Must match the action checked in MyReceiver.onReceive.
        filter.addAction("borad.action.updatehistory.message");
        context.registerReceiver(receiver, filter);
    }

    class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if("borad.action.updatehistory.message".equals(action)){
                // Guards against a broadcast handled while the presenter field is still unset.
                if(fragmentMyLoginPresenter!=null){
                    fragmentMyLoginPresenter.getHistory();
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            // Unhiding the fragment shows the dialog again; hiding it does nothing here.
            momDialog.show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only if registration happened, which requires onCreateView to have built the
        // layout at least once.
        if(receiver!=null){
            context.unregisterReceiver(receiver);
        }
    }

    @Override
    public void historyLoadSuccess(FragmentLoginAdapter mAdapter) {
        // A new two-column grid manager is set on every load and replaces the previous one.
        lvFragMylogHistoryList.setLayoutManager(new GridLayoutManager(context,2));
        lvFragMylogHistoryList.setAdapter(mAdapter);
        // The empty-history text is shown only when the adapter has no items; otherwise it becomes
        // invisible but still takes up its space in the layout.
        if(mAdapter.getListSize()==0){
            tvFragMyLoginHistoryNot.setVisibility(View.VISIBLE);
        }else{
            tvFragMyLoginHistoryNot.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void virmLoadSuccess(VirmBean virmBean) {
        // The new values are written into Config first, because initData reads them from there and
        // not from the bean.
        Config.score=virmBean.getScore();
        Config.vip=virmBean.getVip();
        initData();
    }
}
