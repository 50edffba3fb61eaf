/*
 * Hosts three category pages in a ViewPager, with tab labels above and an indicator image that
 * sits a third of Config.mWidth further right per page. Taps go through selectCurrentItem, which
 * colors the labels and moves the pager. Drags go through the page-change listener, which slides
 * the indicator and cross-fades the two labels involved. The isClick flag stops that fading during
 * a tap-driven move, and currentIndex, set in onPageSelected, tells the listener which pair of
 * pages a scroll spans. Config.classifyId requests a starting page; it is applied at first
 * creation and on reshow, then reset to -1.
 */
package com.telrono.phone.tgly.activity.main.fragment;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrono.phone.tgly.R;
import com.telrono.phone.tgly.activity.main.interfaces.IFragmentClassify;
import com.telrono.phone.tgly.activity.main.presenter.FragmentClassifyPresenter;
import com.telrono.phone.tgly.util.Config;

import java.util.ArrayList;

public class FragmentClassify extends Fragment implements IFragmentClassify {
    private Context context;
    private View rootView;
    private FragmentClassifyPresenter fragmentClassifyPresenter;
    /**
     * The adapter holds this same list object, so clearing it in onDestroy also drops the
     * adapter's count to 0.
     */
    private ArrayList<Fragment> mFragmentList = new ArrayList<>();
    private FragmentAdapter mFragmentAdapter;
    private TextView tv_frag_classify_song;
    private TextView tv_frag_classify_study;
    private TextView tv_frag_classify_cartoon;
    private ImageView iv_frag_classify_index;
    private ViewPager vp_frag_classify;
    /**
     * Last page reported by onPageSelected; together with the scroll position it picks the branch
     * taken in onPageScrolled.
     */
    private int currentIndex;
    private ArgbEvaluator evaluator;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Built once and kept, so later onCreateView calls reuse the same pages, listeners and
        // presenter.
        if (rootView == null){
            rootView = inflater.inflate(R.layout.frag_classify,null);
            context = getActivity();
            initView();
            createPresenter();
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) iv_frag_classify_index.getLayoutParams();
            // Integer division takes the third first: with mWidth 1080 and classifyId 2 the margin
            // is 2 * 360 = 720, while -1 means page 0.
            lp.leftMargin = Config.classifyId==-1?0:Config.classifyId*(Config.mWidth/3);
            iv_frag_classify_index.setLayoutParams(lp);
            // Applied once, as in onHiddenChanged.
            Config.classifyId = -1;
        }
        // A view can have only one parent, so the reused rootView is detached from its old
        // container before it is returned.
        ViewGroup p = (ViewGroup) rootView.getParent();
        if (p != null) {
            p.removeView(rootView);
        }
        return rootView;
    }

    private void createPresenter() {
        fragmentClassifyPresenter = new FragmentClassifyPresenter(this);
    }
    @SuppressWarnings("deprecation")
    private void initView() {
        vp_frag_classify = (ViewPager) rootView.findViewById(R.id.vp_frag_classify);
        iv_frag_classify_index = (ImageView) rootView.findViewById(R.id.iv_frag_classify_index);
        tv_frag_classify_song = (TextView) rootView.findViewById(R.id.tv_frag_classify_song);
        tv_frag_classify_study = (TextView) rootView.findViewById(R.id.tv_frag_classify_study);
        tv_frag_classify_cartoon = (TextView) rootView.findViewById(R.id.tv_frag_classify_cartoon);

        // setCompoundDrawables draws each drawable at the bounds already set on it, which
        // setLeftDrawable fills in from dp sizes.
        tv_frag_classify_cartoon.setCompoundDrawables(setLeftDrawable(R.mipmap.classify_cartoon_img, 40, 32),null, null, null);
        tv_frag_classify_song.setCompoundDrawables(setLeftDrawable(R.mipmap.classify_song_img, 35, 35),null, null, null);
        tv_frag_classify_study.setCompoundDrawables(setLeftDrawable(R.mipmap.classify_study_img, 40, 30),null, null, null);

        evaluator = new ArgbEvaluator();
        // The pager gets its adapter first, so the initial setCurrentItem has pages to select, and
        // its listener next, so currentIndex follows that page.
        initFragment();
        setControl();
        selectCurrentItem(Config.classifyId==-1?0:Config.classifyId);
    }

    private Drawable setLeftDrawable(int reId, int width, int height) {
        Drawable drawable = ContextCompat.getDrawable(context, reId);
        drawable.setBounds(0, 0, Config.dip2px(context, width), Config.dip2px(context, height));
        return drawable;
    }
    /**
     * True while a move started by selectCurrentItem runs, so setTextColor leaves alone the colors
     * it set; onPageScrollStateChanged clears it.
     */
    private boolean isClick=false;

    /**
     * The chosen label turns white and the other two #3a3a3a; an index outside 0 to 2 changes no
     * color but still reaches setCurrentItem.
     */
    private void selectCurrentItem(int index) {
        switch (index) {
            case 0:
                tv_frag_classify_song.setTextColor(Color.WHITE);
                tv_frag_classify_study.setTextColor(Color.parseColor("#3a3a3a"));
                tv_frag_classify_cartoon.setTextColor(Color.parseColor("#3a3a3a"));
                break;
            case 1:
                tv_frag_classify_song.setTextColor(Color.parseColor("#3a3a3a"));
                tv_frag_classify_study.setTextColor(Color.WHITE);
                tv_frag_classify_cartoon.setTextColor(Color.parseColor("#3a3a3a"));
                break;
            case 2:
                tv_frag_classify_song.setTextColor(Color.parseColor("#3a3a3a"));
                tv_frag_classify_study.setTextColor(Color.parseColor("#3a3a3a"));
                tv_frag_classify_cartoon.setTextColor(Color.WHITE);
                break;
            default:
                break;
        }
        vp_frag_classify.setCurrentItem(index);
        isClick=true;
    }

    private void setControl() {
        tv_frag_classify_song.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectCurrentItem(0);
            }
        });
        tv_frag_classify_study.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectCurrentItem(1);
            }
        });
        tv_frag_classify_cartoon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectCurrentItem(2);
            }
        });
        vp_frag_classify.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position is the left page of the two on screen, and positionOffset runs from 0
                // to 1 toward the right one.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) iv_frag_classify_index.getLayoutParams();
                // Dragging right from page 0: margin = offset * mWidth/3, so offset 0.5 with
                // mWidth 1080 gives 180, as song fades out and study fades in.
                if (currentIndex == 0 && position == 0) {
                    lp.leftMargin = (int) (0 + positionOffset * (Config.mWidth * 1.0 / 3) + currentIndex * (Config.mWidth / 3));
                    setTextColor(tv_frag_classify_song, tv_frag_classify_study, positionOffset);
                } else if (currentIndex == 1 && position == 0) {
                    // Gives the same margin as the first branch for the same offset, since -(1 -
                    // o) * W/3 + W/3 = o * W/3, and passing 1 - offset gives the same colors, so
                    // nothing jumps when onPageSelected switches currentIndex mid-scroll.
                    lp.leftMargin = (int) (0 - (1 - positionOffset) * (Config.mWidth * 1.0 / 3) + currentIndex * (Config.mWidth / 3));
                    setTextColor(tv_frag_classify_study, tv_frag_classify_song, 1 - positionOffset);
                } else if (currentIndex == 1 && position == 1) {
                    // The last two branches mirror the first two one third further right:
                    // currentIndex 1, offset 0.25 and W 1080 give 90 + 360 = 450.
                    lp.leftMargin = (int) (0 + positionOffset * (Config.mWidth * 1.0 / 3) + currentIndex * (Config.mWidth / 3));
                    setTextColor(tv_frag_classify_study, tv_frag_classify_cartoon, positionOffset);
                } else if (currentIndex == 2 && position == 1) {
                    lp.leftMargin = (int) (0 - (1 - positionOffset) * (Config.mWidth * 1.0 / 3) + currentIndex * (Config.mWidth / 3));
                    setTextColor(tv_frag_classify_cartoon, tv_frag_classify_study, 1 - positionOffset);
                }
                iv_frag_classify_index.setLayoutParams(lp);
            }

            @Override
            public void onPageSelected(int position) {
                // Called when a page is chosen, which may be before the scroll ends, so the rest
                // of that scroll is handled with the new index.
                currentIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Any state change, a drag start included, ends tap mode, so a later drag fades
                // the colors again.
                isClick=false;
            }
        });
    }

    private void setTextColor(TextView tv1,TextView tv2, float positionOffset) {
        if(!isClick){
            // Fraction 0 leaves tv1 white and tv2 #3a3a3a, fraction 1 swaps them, and values in
            // between blend both ways.
            int evaluate1 = (int) evaluator.evaluate(positionOffset, Color.WHITE, Color.parseColor("#3a3a3a"));
            int evaluate2 = (int) evaluator.evaluate(positionOffset, Color.parseColor("#3a3a3a"), Color.WHITE);
            tv1.setTextColor(evaluate1);
            tv2.setTextColor(evaluate2);
        }
    }

    private void initFragment() {
        // Runs once per instance; page i holds the child made with cId i + 1, under the child
        // FragmentManager because the pages are nested in this fragment.
        if (mFragmentAdapter == null){
            mFragmentList.add(FragmentClassifyChild.newInstance(1));
            mFragmentList.add(FragmentClassifyChild.newInstance(2));
            mFragmentList.add(FragmentClassifyChild.newInstance(3));
            mFragmentAdapter = new FragmentAdapter(getChildFragmentManager(), mFragmentList);
            vp_frag_classify.setAdapter(mFragmentAdapter);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On reshow, a pending Config.classifyId selects its page and is then reset.
        if (!hidden) {
            if(Config.classifyId!=-1) {
                selectCurrentItem(Config.classifyId);
                Config.classifyId = -1;
            }
        }
    }

    @Override
    public void setImageWidth(LinearLayout.LayoutParams lp) {
        iv_frag_classify_index.setLayoutParams(lp);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mFragmentList != null){
            mFragmentList.clear();
        }
    }

    /**
     * FragmentPagerAdapter calls getItem only for positions whose fragment it does not already
     * hold.
     */
    public class FragmentAdapter extends FragmentPagerAdapter {
        ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();

        public FragmentAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
            super(fm);
            this.fragmentList = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

    }
}
