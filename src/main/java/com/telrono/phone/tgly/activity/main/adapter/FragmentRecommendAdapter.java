/*
 * Builds the recommend screen as a RecyclerView whose row 0 is an auto-scrolling banner and whose
 * later rows each show one section of mBean.getVideo_tab(). Row n reads video_tab index n - 1, and
 * the item count is the section count plus one. Each section row holds a title, a "more" link and
 * a GridView fed by an ItemAdapter that shows up to six of that section's recommendations. Tapping
 * a grid cell opens VideoViewActivity with that item's sid. Tapping the title or "more" stores a
 * classify index in Config.classifyId and calls selectClassify on the MainActivity the adapter was
 * built with. The banner's indicator dots are RadioButtons whose ids are the banner index plus
 * 699, and the page listener uses the same ids to find and check the dot for the current page.
 */
package com.telrono.phone.tgly.activity.main.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.telrono.phone.tgly.R;
import com.telrono.phone.tgly.activity.main.MainActivity;
import com.telrono.phone.tgly.activity.main.bean.FragmentRecommendBean;
import com.telrono.phone.tgly.activity.video.VideoViewActivity;
import com.telrono.phone.tgly.util.Config;
import com.telrono.phone.tgly.util.glideutils.GlideImgManager;
import com.telrono.phone.tgly.view.BannerViewPager;

/**
 * 首页推荐模块适配器
 */

public class FragmentRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Reassigned on every body bind, so it only refers to the grid adapter of the section bound
     * most recently.
     */
    private ItemAdapter iAdapter;
    /**
     * Stays null until the header is first bound; once it is set, the banner setup below is
     * skipped.
     */
    private BannerAdapter mBannerAdapter;
    private final int VIEW_HEADER = 1;
    private final int VIEW_BODY = 2;
    private Context context;
    private FragmentRecommendBean mBean;
    MainActivity act;

    /**
     * context must be a MainActivity, because the constructor casts it for the selectClassify
     * calls made on title and "more" clicks; any other Context throws ClassCastException.
     */
    public FragmentRecommendAdapter(Context context, FragmentRecommendBean mBean) {
        this.context = context;
        this.mBean = mBean;
        act = (MainActivity) context;
    }

    /**
     * Position 0 is the banner header; every other position is a section body.
     */
    @Override
    public int getItemViewType(int position) {
        int type = 0;
        if (position == 0) {
            type = VIEW_HEADER;
        } else {
            type = VIEW_BODY;
        }
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than VIEW_BODY gets the banner layout.
        return viewType != VIEW_BODY ? new BannerHolder(LayoutInflater.from(context).inflate(R.layout.frag_recommend_banner, parent, false)) : new BodyHolder(LayoutInflater.from(context).inflate(R.layout.frag_recommend_item, parent, false));
    }


    /**
     * Body rows get a fresh ItemAdapter and fresh listeners on every bind, while the header is set
     * up only on its first bind.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder.getItemViewType() == VIEW_BODY) {
            final BodyHolder bodyHolder = (BodyHolder) holder;
            // The header takes position 0, so body position 3 shows video_tab index 2.
            iAdapter = new ItemAdapter(position - 1);
            bodyHolder.gv_frag_recomment_item.setAdapter(iAdapter);
            bodyHolder.tv_frag_recomment_item_title.setText(mBean.getVideo_tab().get(position - 1).getTitle());

            bodyHolder.tv_frag_recomment_item_more.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The classify index is the row position minus two: row 3 gives 1 and
                            // row 1 gives -1.
                            Config.classifyId = position - 2;
                            act.selectClassify();
                        }
                    }
            );
            bodyHolder.tv_frag_recomment_item_title.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Config.classifyId = position - 2;
                            act.selectClassify();

                        }
                    }
            );
            // i is the cell index within the grid of at most six cells, so it indexes
            // getRecommend() directly.
            bodyHolder.gv_frag_recomment_item.setOnItemClickListener(
                    new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            Intent it = new Intent(context, VideoViewActivity.class);
                            // sid is concatenated into a String extra, and vid is "0" for every
                            // cell.
                            it.putExtra("sid", mBean.getVideo_tab().get(position - 1).getRecommend().get(i).getSid() + "");
                            it.putExtra("vid", "0");
                            context.startActivity(it);
                        }
                    }
            );
            // A recycled row may come from row 1 or 5, so "more" and the title icon are reset first.
            bodyHolder.tv_frag_recomment_item_more.setVisibility(View.VISIBLE);
            bodyHolder.tv_frag_recomment_item_title.setCompoundDrawables(null, null, null, null);
            if (position == 5) { //该栏目不显示“更多”
                bodyHolder.tv_frag_recomment_item_more.setVisibility(View.INVISIBLE);
            }
            if (position == 1) { //隐藏“更多”，标题右侧设置图标
                bodyHolder.tv_frag_recomment_item_more.setVisibility(View.INVISIBLE);
                bodyHolder.tv_frag_recomment_item_title.setCompoundDrawables(null, null, getDrawable(R.mipmap.recommend_more_img), null);
            }

        } else {
            final BannerHolder bannerHolder = (BannerHolder) holder;
            // Later binds of the header skip this block, so a rebound header keeps the pager and
            // dots as first set.
            if (mBannerAdapter == null) {
                mBannerAdapter = new BannerAdapter(mBean, context);
                bannerHolder.vp_main_recommend_banner.setAdapter(mBannerAdapter);
                bannerHolder.vp_main_recommend_banner.setDirection(BannerViewPager.Direction.LEFT);
                bannerHolder.vp_main_recommend_banner.setCurrentItem(0);
                bannerHolder.vp_main_recommend_banner.start();
                // Dots are added only inside this one-time block, so the group is never filled
                // twice.
                addRadioButton(bannerHolder.rg_main_recommend_banner);

                bannerHolder.vp_main_recommend_banner.addOnPageChangeListener(
                        new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int i, float v, int i1) {

                            }

                            @Override
                            public void onPageSelected(int i) {
                                // The page index is reduced modulo the banner count to find its
                                // dot: with 3 banners, page 7 gives 1, so the lookup is for id
                                // 700.
                                int newPositon = i % mBean.getBanner().size();
                                RadioButton radioButton =
                                        (RadioButton) bannerHolder.rg_main_recommend_banner.findViewById(newPositon + 699);
                                // findViewById returns null when no dot has that id, and in that
                                // case no dot is checked.
                                if (radioButton != null) {
                                    radioButton.setChecked(true);
                                }
                            }

                            @Override
                            public void onPageScrollStateChanged(int i) {

                            }
                        }
                );
            }


        }
    }

    /**
     * Loads the title icon used on row 1 through ContextCompat with the adapter's context.
     */
    private Drawable getDrawable(int reId) {
        Drawable drawable = ContextCompat.getDrawable(context, reId);
        // setCompoundDrawables draws with the bounds the drawable carries, so they are set to its
        // intrinsic size.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }


    @Override
    public int getItemCount() {
        // One header row plus one row per video_tab section, so 5 sections give 6 rows.
        return mBean.getVideo_tab().size() + 1;
    }


    /**
     * Views of one section row: the item grid, the "more" link and the title.
     */
    class BodyHolder extends RecyclerView.ViewHolder {
        private GridView gv_frag_recomment_item;
        private TextView tv_frag_recomment_item_more;
        private TextView tv_frag_recomment_item_title;


        public BodyHolder(View itemView) {
            super(itemView);
            gv_frag_recomment_item = (GridView) itemView.findViewById(R.id.gv_frag_recomment_item);
            tv_frag_recomment_item_title = (TextView) itemView.findViewById(R.id.tv_frag_recomment_item_title);
            tv_frag_recomment_item_more = (TextView) itemView.findViewById(R.id.tv_frag_recomment_item_more);
        }

    }

    /**
     * Views of the header row: the banner pager and the radio group holding its dots.
     */
    class BannerHolder extends RecyclerView.ViewHolder {
        private BannerViewPager vp_main_recommend_banner;
        private RadioGroup rg_main_recommend_banner;

        public BannerHolder(View itemView) {
            super(itemView);
            vp_main_recommend_banner = (BannerViewPager) itemView.findViewById(R.id.vp_main_recommend_banner);
            rg_main_recommend_banner = (RadioGroup) itemView.findViewById(R.id.rg_main_recommend_banner);
        }
    }

    /**
     * Inflates one dot per banner with ids starting at 699, matching the lookup in onPageSelected,
     * and checks the first; a null banner list adds no dots.
     */
    private void addRadioButton(RadioGroup rg) {
        if (mBean.getBanner() != null) {
            for (int i = 0; i < mBean.getBanner().size(); i++) {
                RadioButton radioButton = (RadioButton) LayoutInflater.from(context).inflate(R.layout.rb_main_recomment_banner, rg, false);
                radioButton.setId(i + 699);
                rg.addView(radioButton);
                if (i == 0) {
                    radioButton.setChecked(true);
                }
            }
        }
    }

    /**
     * Grid adapter for the section at video_tab index pos.
     */
    class ItemAdapter extends BaseAdapter {
        private int pos;

        public ItemAdapter(int pos) {
            this.pos = pos;
        }

        @Override
        public int getCount() {
            // Caps the cell count at six: 9 recommendations give 6 cells and 4 give 4.
            return mBean.getVideo_tab().get(pos).getRecommend().size() > 6 ? 6 : mBean.getVideo_tab().get(pos).getRecommend().size();
        }

        @Override
        public Object getItem(int i) {
            return 0;
        }

        @Override
        public long getItemId(int i) {
            // The cell index doubles as its id.
            return i;
        }

        @Override
        public View getView(int i, View contentView, ViewGroup viewGroup) {
            Holder holder;
            // Reuses the view the GridView hands back when there is one, reading its Holder from
            // the tag instead of searching the views again.
            if (contentView == null) {
                holder = new Holder();
                // Uses the same cell layout as FragmentClassifyChildAdapter, inflated without a
                // parent.
                contentView = LayoutInflater.from(context).inflate(R.layout.frag_classify_child_item, null);
                holder.iv_frag_classify_item_pic = (ImageView) contentView.findViewById(R.id.iv_frag_classify_item_pic);
                holder.tv_frag_classify_item_title1 = (TextView) contentView.findViewById(R.id.tv_frag_classify_item_title1);
                holder.tv_frag_classify_item_title2 = (TextView) contentView.findViewById(R.id.tv_frag_classify_item_title2);
                holder.iv_frag_classify_item_vip = (ImageView) contentView.findViewById(R.id.iv_frag_classify_item_vip);
                contentView.setTag(holder);
            } else {
                holder = (Holder) contentView.getTag();
            }
            GlideImgManager.glideLoader(context, mBean.getVideo_tab().get(pos).getRecommend().get(i).getPic(), holder.iv_frag_classify_item_pic, 10);
            holder.tv_frag_classify_item_title1.setText(mBean.getVideo_tab().get(pos).getRecommend().get(i).getTitle());
            holder.tv_frag_classify_item_title2.setText(mBean.getVideo_tab().get(pos).getRecommend().get(i).getSec_title());
            // Cost is compared here as a number, and 1 shows the VIP badge; INVISIBLE clears a
            // badge that a recycled cell may still show.
            if (mBean.getVideo_tab().get(pos).getRecommend().get(i).getCost() == 1) {
                holder.iv_frag_classify_item_vip.setVisibility(View.VISIBLE);
            } else {
                holder.iv_frag_classify_item_vip.setVisibility(View.INVISIBLE);
            }
            return contentView;
        }

        /**
         * Caches the four cell views, stored on the inflated view's tag.
         */
        class Holder {
            private ImageView iv_frag_classify_item_pic;
            private TextView tv_frag_classify_item_title1;
            private TextView tv_frag_classify_item_title2;
            private ImageView iv_frag_classify_item_vip;


        }
    }

}
