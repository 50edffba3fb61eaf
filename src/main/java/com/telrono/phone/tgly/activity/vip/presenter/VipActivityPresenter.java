/*
 * Shows three fixed VIP packages in a list and turns a buy tap into a payment. A row's button
 * passes that row's price to showRecharge. The dialog it opens picks the "alipay" or "wx" channel,
 * and charge then shows the loading dialog and asks the model for a charge. loadChargeSuccess
 * hides the loading dialog and passes the server's charge string to Pingpp.createPayment. getVirm
 * loads a VirmBean the same way, and every model callback hides the loading dialog that charge or
 * getVirm showed.
 */
package com.telrono.phone.tgly.activity.vip.presenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pingplusplus.android.Pingpp;
import com.telrono.phone.tgly.R;
import com.telrono.phone.tgly.activity.score.bean.VirmBean;
import com.telrono.phone.tgly.activity.vip.VipActivity;
import com.telrono.phone.tgly.activity.vip.interfaces.IVipActivityPresenter;
import com.telrono.phone.tgly.activity.vip.model.VipActivityModel;
import com.telrono.phone.tgly.util.ToastUtils;
import com.telrono.phone.tgly.view.dialog.VipRechargeDialog;

/**
 * 描述: VipActivity 的 P层. Lists the VIP packages; a package and a channel lead to an order from
 * the server, which Ping++ pays.
 */
public class VipActivityPresenter implements IVipActivityPresenter {
    private VipActivity vipActivity;
    private VipActivityModel vipActivityModel;
    // The packages on offer and their prices in yuan.
    private String[] names = {"一个月VIP", "三个月VIP", "一年VIP"};
    /**
     * Parallel to names by index. getCount uses names.length, so a shorter prices array would
     * throw in getView.
     */
    private int[] prices = {30, 80, 258};

    public VipActivityPresenter(VipActivity vipActivity) {
        this.vipActivity = vipActivity;
        vipActivityModel = new VipActivityModel(this);
        // The adapter is handed over at construction, so the list is filled before any network
        // call.
        vipActivity.setMyAdapter(new MyAdapter());
    }

    /**
     * price is final so the two channel callbacks below can capture it.
     */
    private void showRecharge(final int price) {
        VipRechargeDialog dialog = new VipRechargeDialog(vipActivity, R.style.vipDialog);
        dialog.setOnClickAlipay(new VipRechargeDialog.IOnclickAlipay() {
            @Override
            public void callBack() {
                // The channel string and price go to the model unchanged; the model builds the
                // charge request from them.
                charge("alipay", price);
            }
        });
        dialog.setOnClickWechat(new VipRechargeDialog.IOnclickWechat() {
            @Override
            public void callBack() {
                charge("wx", price);
            }
        });
        dialog.show();
    }

    private void charge(String channel, int price) {
        // Shown here and hidden by whichever model callback answers: loadChargeSuccess or
        // loadError.
        vipActivity.loadDialogShow();
        vipActivityModel.getCharge(channel, price);
    }

    @Override
    public void loadChargeSuccess(String chargeResult) {
        vipActivity.loadDialogHide();
        // The result comes back through VipActivity.onActivityResult.
        Pingpp.createPayment(vipActivity, chargeResult);
    }

    @Override
    public void loadVirmmSuccess(VirmBean mBean) {
        vipActivity.loadDialogHide();
        vipActivity.loadVirmmSuccess(mBean);
    }

    @Override
    public void loadError() {
        vipActivity.loadDialogHide();
        // Used for both the charge and the VirmBean request, so the user sees the same error toast
        // for either.
        ToastUtils.showError(vipActivity);
    }

    @Override
    public String getOrderNo(String uid) {
        // Joins uid and the current milliseconds with no separator: uid "42" at 1234 ms gives
        // "421234".
        return uid + System.currentTimeMillis();
    }

    @Override
    public void getVirm() {
        vipActivity.loadDialogShow();
        vipActivityModel.getVirmHttp();
    }

    /**
     * 适配器: one row a package, its button opens the payment channel dialog.
     */
    public class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Row count comes from names, one row per package.
            return names.length;
        }

        @Override
        public Object getItem(int position) {
            return names[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A recycled row may have shown another package, so the texts and the click listener
            // are set again on every call.
            if (convertView == null) {
                convertView = LayoutInflater.from(vipActivity).inflate(R.layout.activity_vip_item, parent, false);
            }
            ((TextView) convertView.findViewById(R.id.tv_vip_item_name)).setText(names[position]);
            ((TextView) convertView.findViewById(R.id.tv_vip_item_price)).setText("¥" + prices[position]);
            convertView.findViewById(R.id.btn_vip_item_buy).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured for this bind, so the price matches the row's
                    // shown text.
                    showRecharge(prices[position]);
                }
            });
            return convertView;
        }
    }
}
