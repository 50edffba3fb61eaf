/*
 * Shows play-record rows, each with a picture, a title and the last viewed time, taken either from
 * a HistoryBean or from a list of RecordDaoBean records. The type passed to the constructor
 * selects the source. getItemCount, onBindViewHolder and the click listener all branch on that
 * type in the same way, so the row shown and the video opened agree. Tapping a picture starts
 * VideoViewActivity with the entry's sid and vid. getListSize reports the full source size, while
 * getItemCount shows no more than two rows.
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
import com.telrono.phone.tgly.activity.main.bean.HistoryBean;
import com.telrono.phone.tgly.activity.video.VideoViewActivity;
import com.telrono.phone.tgly.activity.video.dao.RecordDaoBean;
import com.telrono.phone.tgly.util.Config;
import com.telrono.phone.tgly.util.glideutils.GlideImgManager;

import java.util.List;

/**
 * 播放记录适配器
 */
public class FragmentLoginAdapter extends RecyclerView.Adapter<FragmentLoginAdapter.MyViewHolder> {
    private Context context;
    private HistoryBean mBean;
    /**
     * 1 means entries come from mBean; any other value reads records. Each constructor fills
     * only one source, so type must match the constructor used, or the other source is null.
     */
    private int type;
    private List<RecordDaoBean> records;

    /**
     * Use this constructor with type 1; records stays null.
     */
    public FragmentLoginAdapter(Context context, HistoryBean mBean, int type) {
        this.context = context;
        this.mBean = mBean;
        this.type = type;
    }

    /**
     * Use this constructor with a type other than 1; mBean stays null.
     */
    public FragmentLoginAdapter(Context context, List<RecordDaoBean> records, int type) {
        this.context = context;
        this.records = records;
        this.type = type;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.frag_my_login_history_item, parent, false));
        return holder;
    }

    /**
     * Returns the full size of the chosen source, without the cap in getItemCount: with 7 records
     * this returns 7 while only 2 rows show. Unlike getItemCount, it does not check mBean for
     * null.
     */
    public int getListSize() {
        return type == 1 ? mBean.getList().size() : records.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        if (type == 1) {
            GlideImgManager.glideLoader(context, mBean.getList().get(position).getPic(), holder.iv_frag_my_login_history, 5);
            holder.tv_frag_my_login_history_title.setText(mBean.getList().get(position).getTitle());
            // recordTime is held as a string and parsed to an int before formatting; a non-numeric
            // value throws NumberFormatException.
            holder.tv_frag_my_login_history_time.setText("上次看到了   " + Config.secondChangeMinute(Integer.parseInt(mBean.getList().get(position).getRecordTime())));
        } else {
            // The records are read back to front. For example, with 5 entries position 0 maps to
            // index 4 and position 1 to index 3, so only the last two entries are shown.
            GlideImgManager.glideLoader(context, records.get(records.size() - position - 1).getPic(), holder.iv_frag_my_login_history, 5);
            holder.tv_frag_my_login_history_title.setText(records.get(records.size() - position - 1).getTitle());
            // getToTime is divided by 1000 with integer division before the same formatting, so
            // 95999 becomes 95.
            holder.tv_frag_my_login_history_time.setText("上次看到了   " + Config.secondChangeMinute(records.get(records.size() - position - 1).getToTime() / 1000));
        }
        // The listener repeats the branch and index mapping used above, so the video opened
        // matches the row shown.
        holder.iv_frag_my_login_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(context, VideoViewActivity.class);
                if (type == 1) {
                    it.putExtra("sid", mBean.getList().get(position).getSid());
                    it.putExtra("vid", mBean.getList().get(position).getVid());
                } else {
                    it.putExtra("sid", records.get(records.size() - position - 1).getSid());
                    // Concatenation passes the record's vid as a String extra.
                    it.putExtra("vid", records.get(records.size() - position - 1).getVid() + "");
                }
                context.startActivity(it);
            }
        });
    }

    /**
     * 只拿两个
     */
    @Override
    public int getItemCount() {
        int i = 0;
        if (type == 1) {
            if (mBean != null && mBean.getList() != null) {
                // Returns 0 when mBean or its list is null. The records branch has no such check, so
                // records must be non-null when type is not 1.
                i = mBean.getList().size() > 2 ? 2 : mBean.getList().size();
            }
        } else {
            // Caps the rows at two: 1 record gives 1 row and 5 records give 2.
            i = records.size() > 2 ? 2 : records.size();

        }
        return i;
    }

    /**
     * Caches the three row views, looked up once when the row is inflated.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_frag_my_login_history;
        private TextView tv_frag_my_login_history_time;
        private TextView tv_frag_my_login_history_title;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_frag_my_login_history = (ImageView) itemView.findViewById(R.id.iv_frag_my_login_history);
            tv_frag_my_login_history_title = (TextView) itemView.findViewById(R.id.tv_frag_my_login_history_title);
            tv_frag_my_login_history_time = (TextView) itemView.findViewById(R.id.tv_frag_my_login_history_time);
        }
    }

}
