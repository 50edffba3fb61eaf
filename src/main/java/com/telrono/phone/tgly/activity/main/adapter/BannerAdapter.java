/*
 * Feeds banner images to a ViewPager. Each page is a new ImageView that Glide fills from the
 * banner's picture. It reuses the bean's banner list by taking the page number modulo the list
 * size, which lets the pager scroll on with no end. A tap on a page starts VideoViewActivity for
 * that banner's series.
 */
package com.telrono.phone.tgly.activity.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telrono.phone.tgly.activity.main.bean.FragmentRecommendBean;
import com.telrono.phone.tgly.activity.video.VideoViewActivity;
import com.telrono.phone.tgly.util.glideutils.GlideImgManager;

/**
 * Endless banner pages: page i shows banner i % size. A tap opens the banner's series.
 */
public class BannerAdapter extends PagerAdapter {
    private FragmentRecommendBean mBean;
    private Context context;

    public BannerAdapter(FragmentRecommendBean mBean, Context context) {
        this.mBean = mBean;
        this.context = context;
    }

    @Override
    public int getCount() {
        // No banners, no pages; otherwise practically endless.
        if (mBean.getBanner() == null || mBean.getBanner().isEmpty()) {
            return 0;
        }
        // Integer.MAX_VALUE pages let the user keep swiping, and the modulo in instantiateItem
        // maps each page back onto a real banner.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView itself as the page key, so identity is the whole
        // test.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // With 3 banners, page 7 shows banner 7 % 3 = 1. getCount is 0 for an empty list, so this
        // runs only while size is positive.
        final FragmentRecommendBean.BannerBean banner = mBean.getBanner().get(position % mBean.getBanner().size());
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideImgManager.glideLoader(context, banner.getPic(), imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(context, VideoViewActivity.class);
                it.putExtra("sid", banner.getSid());
                // vid "0" goes as a String, alongside the banner's String sid.
                it.putExtra("vid", "0");
                context.startActivity(it);
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem added, so pages that scroll away do not build up
        // in the container.
        container.removeView((View) object);
    }
}
