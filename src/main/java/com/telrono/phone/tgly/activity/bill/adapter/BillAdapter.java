/*
 * RecyclerView adapter that shows each entry of a BillBean's list as a row with its type,
 * formatted time and signed score. Both the row count and each bind read straight from the bean's
 * list, so that list alone decides what is shown. MyViewHolder caches the three TextViews of the
 * row layout so binding needs no further lookups.
 */
package com.telrono.phone.tgly.activity.bill.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrono.phone.tgly.R;
import com.telrono.phone.tgly.activity.bill.bean.BillBean;
import com.telrono.phone.tgly.util.Config;

/**
 * 我的积分列表  的adapter
 */
public class BillAdapter extends RecyclerView.Adapter<BillAdapter.MyViewHolder> {


    private BillBean mBean;
    private Context context;

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_bill_item_channel, tv_bill_item_time, tv_bill_item_score;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_bill_item_channel = (TextView) itemView.findViewById(R.id.tv_bill_item_channel);
            tv_bill_item_time = (TextView) itemView.findViewById(R.id.tv_bill_item_time);
            tv_bill_item_score = (TextView) itemView.findViewById(R.id.tv_bill_item_score);
        }
    }

    public BillAdapter(Context context, BillBean bean) {
        this.context = context;
        this.mBean = bean;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent only supplies
        // layout params.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.activity_bill_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.tv_bill_item_channel.setText(mBean.getList().get(position).getType());
        // The raw add time goes through Config.getTime before it is displayed.
        holder.tv_bill_item_time.setText(Config.getTime(mBean.getList().get(position).getAddTime()));
        holder.tv_bill_item_score.setText(getScore(mBean.getList().get(position).getScore()));

    }

    /**
     * Prefixes a plus sign unless the text contains a minus anywhere; for example "20" becomes
     * "+20" and "-5" stays "-5".
     */
    private String getScore(String score) {
        String text = "";
        if (!score.contains("-")) {
            text = "+" + score;
        } else {
            text = score;
        }
        return text;
    }

    @Override
    public int getItemCount() {
        // Read from the bean on every call, so the count follows whatever list the bean currently
        // returns.
        return mBean.getList().size();
    }


}
