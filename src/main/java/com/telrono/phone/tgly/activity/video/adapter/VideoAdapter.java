/*
 * Fills one row per entry in the VideoBean's list with a thumbnail, an episode label, a title and
 * a play count. Tapping a row asks the hosting activity to switch to that position unless it is
 * already the current one. The context passed in must be a VideoViewActivity, because the click
 * handler casts it; any other context throws ClassCastException on the first tap.
 */
package com.telrono.phone.tgly.activity.video.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrono.phone.tgly.R;
import com.telrono.phone.tgly.activity.video.VideoViewActivity;
import com.telrono.phone.tgly.activity.video.bean.VideoBean;
import com.telrono.phone.tgly.util.glideutils.GlideImgManager;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.MyViewHolder>{
    private VideoBean mBean;

    private Context context;
    public VideoAdapter(VideoBean bean, Context context) {
        this.mBean=bean;
        this.context=context;
    }

    @Override
    public  MyViewHolder  onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder mHolder=new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.activity_video_view_item,parent,false));
        return mHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        GlideImgManager.glideLoader(context,mBean.getList().get(position).getPic(),holder.iv_video_item_pic,5);
        // Wraps the number in the episode label; for example, a num of 3 shows as 第3集.
        holder.tv_video_item_num.setText("第"+mBean.getList().get(position).getNum()+"集");
        holder.tv_video_item_title.setText(mBean.getList().get(position).getTitle());
        // Appends the play-count suffix; for example, 1200 shows as 1200播放.
        holder.tv_video_item_player.setText(mBean.getList().get(position).getPlayNum()+"播放");

        holder.rl_video_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VideoViewActivity act= (VideoViewActivity) context;
                // Uses the position captured when this row was bound, and tapping the item the
                // activity reports as current makes no call.
                if (position!=act.getPosition())
                act.videoDialogSelect(position);
            }
        });


    }



    @Override
    public int getItemCount() {
        // Reads the list size on every call, so after a notify the row count follows the list's
        // current length.
        return mBean.getList().size();
    }

    /**
     * Looks up the five child views once per inflated row, so rebinding a recycled row does not
     * repeat findViewById.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv_video_item_pic;
        private TextView tv_video_item_title;
        private TextView tv_video_item_player;
        private TextView tv_video_item_num;
        private RelativeLayout rl_video_item;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_video_item_pic = (ImageView) itemView.findViewById(R.id.iv_video_item_pic);
            tv_video_item_title = (TextView) itemView.findViewById(R.id.tv_video_item_title);
            tv_video_item_player = (TextView) itemView.findViewById(R.id.tv_video_item_player);
            tv_video_item_num = (TextView) itemView.findViewById(R.id.tv_video_item_num);
            rl_video_item = (RelativeLayout) itemView.findViewById(R.id.rl_video_item);
        }
    }
}
