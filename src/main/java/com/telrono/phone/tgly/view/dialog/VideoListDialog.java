/*
 * Shows the videos of a VideoBean as a single-column list in a dialog anchored to the top-right,
 * and highlights the row at the stored position. setData must run before the dialog is first
 * shown, because onCreate builds the adapter only when mBean is set. scrollToPosition uses that
 * adapter, so it works only after such a build. Tapping a thumbnail asks the hosting
 * VideoViewActivity to switch to that index and closes the dialog, unless that index is already
 * playing.
 */
package com.telrono.phone.tgly.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.telrono.phone.tgly.R;
import com.telrono.phone.tgly.activity.video.VideoViewActivity;
import com.telrono.phone.tgly.activity.video.bean.VideoBean;
import com.telrono.phone.tgly.util.glideutils.GlideImgManager;
import com.telrono.phone.tgly.view.RoundTextView;

public class VideoListDialog extends Dialog {
    private Context context;
    private RecyclerView lv_video_dialog_list;
    private VideoBean mBean;
    /**
     * Index of the highlighted row, compared with each bound position in onBindViewHolder.
     */
    private int position;
    private MyAdapter myAdapter;

    public VideoListDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public void setData(VideoBean mBean, int position) {
        this.mBean = mBean;
        this.position = position;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        Window window = getWindow();
        // A fresh LayoutParams replaces the window's attributes, so only the gravity set below is
        // kept.
        WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams();
        windowParams.gravity = Gravity.RIGHT | Gravity.TOP;
        window.setAttributes(windowParams);
        window.setWindowAnimations(R.style.videoDialog);

        // Tapping outside the dialog dismisses it.
        this.setCanceledOnTouchOutside(true);
        setContentView(R.layout.activity_video_view_dialog);
        init();

        super.onCreate(savedInstanceState);
    }

    private void init() {
        lv_video_dialog_list = findViewById(R.id.lv_video_dialog_list);
        //获取rcy宽度，设置dialog的宽度等于列表宽度
        ViewTreeObserver vto = lv_video_dialog_list.getViewTreeObserver();
        // Runs before every frame and is never removed, so the window width follows the list's
        // measured width on each draw, at full height; returning true lets the frame draw.
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                int width = lv_video_dialog_list.getMeasuredWidth();
                getWindow().setLayout(width, WindowManager.LayoutParams.MATCH_PARENT);
                return true;
            }
        });
        // With no data no adapter or layout manager is attached, so the list stays empty.
        if (mBean != null) {
            myAdapter = new MyAdapter();
            // A grid with one span lays rows out like a vertical list.
            lv_video_dialog_list.setLayoutManager(new GridLayoutManager(context, 1));
            lv_video_dialog_list.setAdapter(myAdapter);
            scrollToPosition(position);
        }

    }

    /**
     * Stores the new highlight, scrolls to it and rebinds every row so both the old and new rows
     * repaint; e.g. moving from 2 to 5 turns row 2 transparent and row 5 white.
     */
    public void scrollToPosition(int position) {
        this.position = position;
        lv_video_dialog_list.scrollToPosition(position);
        myAdapter.notifyDataSetChanged();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private RoundTextView tv_video_dialog_title;
        private ImageView iv_video_dialog_pic;
        private RelativeLayout rl_video_dialog;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_video_dialog_title = (RoundTextView) itemView.findViewById(R.id.tv_video_dialog_title);
            iv_video_dialog_pic = (ImageView) itemView.findViewById(R.id.iv_video_dialog_pic);
            rl_video_dialog = (RelativeLayout) itemView.findViewById(R.id.rl_video_dialog);
        }
    }


    /**
     * Non-static so it can read the dialog's context, mBean and position when binding.
     */
    class MyAdapter extends RecyclerView.Adapter<MyViewHolder> {
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.activity_video_view_dialog_item, parent, false));

            return holder;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int pos) {
            // pos indexes mBean's list directly, so rows map one-to-one onto list entries.
            holder.tv_video_dialog_title.setText(mBean.getList().get(pos).getTitle());
            GlideImgManager.glideLoader(context, mBean.getList().get(pos).getPic(), holder.iv_video_dialog_pic, 5);
            if (pos == position) {
                holder.rl_video_dialog.setBackgroundColor(Color.WHITE);
            } else {
                holder.rl_video_dialog.setBackgroundColor(Color.TRANSPARENT);//设置背景透明
            }
            // A new listener is set on each bind, so a recycled view always carries the pos of its
            // current row.
            holder.iv_video_dialog_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Requires the dialog's context to be a VideoViewActivity; any other context
                    // fails this cast.
                    VideoViewActivity act = (VideoViewActivity) context;
                    // Tapping the entry the activity already shows does nothing and leaves the
                    // dialog open.
                    if (pos != act.getPosition()) {
                        act.videoDialogSelect(pos);
                        dismiss();
                    }

                }
            });

        }

        @Override
        public int getItemCount() {
            return mBean.getList().size();
        }
    }
}
