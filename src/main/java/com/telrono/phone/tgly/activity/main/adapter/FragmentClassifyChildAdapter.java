/*
 * Fills a RecyclerView with the entries of a ClassifyChildBean list, one row per entry, showing
 * the entry's picture, two title lines and a VIP badge. onCreateViewHolder inflates the row
 * layout, and MyViewHolder looks up its four views once. onBindViewHolder then reads the entry at
 * the same position from mBean on every bind. Tapping the picture opens VideoViewActivity with the
 * entry's sid and a vid of "0".
 */
package com.telrono.phone.tgly.activity.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrono.phone.tgly.R;
import com.telrono.phone.tgly.activity.main.bean.ClassifyChildBean;
import com.telrono.phone.tgly.activity.video.VideoViewActivity;
import com.telrono.phone.tgly.util.glideutils.GlideImgManager;

public class FragmentClassifyChildAdapter extends RecyclerView.Adapter<FragmentClassifyChildAdapter.MyViewHolder> {
    private Context context;
    /**
     * The bean's list is read again on every call, so it must be non-null and must match the count
     * the RecyclerView last saw.
     */
    private ClassifyChildBean mBean;

    public FragmentClassifyChildAdapter(Context context, ClassifyChildBean mBean) {
        this.context = context;
        this.mBean = mBean;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.frag_classify_child_item, parent, false));

        return holder;
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Position indexes the bean list directly with no header offset, so row 3 shows
        // getList().get(3).
        GlideImgManager.glideLoader(context, mBean.getList().get(position).getPic(), holder.iv_frag_classify_item_pic, 10);
        holder.tv_frag_classify_item_title1.setText(mBean.getList().get(position).getTitle());
        holder.tv_frag_classify_item_title2.setText(mBean.getList().get(position).getSec_title());
        // Each bind sets a new listener that replaces the old one, so a recycled view opens the
        // entry it now shows.
        holder.iv_frag_classify_item_pic.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent it = new Intent(context, VideoViewActivity.class);
                        it.putExtra("sid", mBean.getList().get(position).getSid());
                        it.putExtra("vid", "0");
                        context.startActivity(it);
                    }
                }
        );
        // Cost is compared as a string. Only exactly "1" shows the badge, any other value hides
        // it, and a null cost throws NullPointerException.
        if (mBean.getList().get(position).getCost().equals("1")) {
            holder.iv_frag_classify_item_vip.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the badge's space, so it still occupies the row
            // when hidden.
            holder.iv_frag_classify_item_vip.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // The row count is the full list size, with no cap.
        return mBean.getList().size();
    }

    /**
     * Holds the row views, found once when the row is created, so binds skip findViewById.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_frag_classify_item_pic;
        private TextView tv_frag_classify_item_title1;
        private TextView tv_frag_classify_item_title2;
        private ImageView iv_frag_classify_item_vip;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_frag_classify_item_pic = (ImageView) itemView.findViewById(R.id.iv_frag_classify_item_pic);
            tv_frag_classify_item_title1 = (TextView) itemView.findViewById(R.id.tv_frag_classify_item_title1);
            tv_frag_classify_item_title2 = (TextView) itemView.findViewById(R.id.tv_frag_classify_item_title2);
            iv_frag_classify_item_vip = (ImageView) itemView.findViewById(R.id.iv_frag_classify_item_vip);
        }
    }

}
