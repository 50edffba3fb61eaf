/*
 * Pages through the first-run guide pictures in a ViewPager. Each page is inflated from a layout
 * and given its picture by position. Only the last page shows the enter button, whose tap calls
 * back to IStartActivity.guideEnter, which records that the guide was seen and moves on.
 */
package com.telrono.phone.tgly.activity.start.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telrono.phone.tgly.R;
import com.telrono.phone.tgly.activity.login.interfaces.IStartActivity;

/**
 * The first-run guide: one picture a page; the last page's button enters the app.
 */
public class GuideAdapter extends PagerAdapter {
    private Context context;
    private int[] pics;
    private IStartActivity iStartActivity;

    public GuideAdapter(Context context, int[] pics, IStartActivity iStartActivity) {
        this.context = context;
        this.pics = pics;
        this.iStartActivity = iStartActivity;
    }

    @Override
    public int getCount() {
        // The page count is the picture count; an empty array gives no pages and so no enter
        // button.
        return pics.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // attachToRoot is false so that the page is added only once, by the addView below, as the
        // pager expects.
        View page = LayoutInflater.from(context).inflate(R.layout.start_guide_item, container, false);
        ((ImageView) page.findViewById(R.id.iv_start_guide)).setImageResource(pics[position]);
        // With 3 pictures only position 2 shows the button; the button stays hidden as the layout
        // defines it on every other page.
        if (position == pics.length - 1) {
            View enter = page.findViewById(R.id.tv_start_guide_enter);
            enter.setVisibility(View.VISIBLE);
            enter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    iStartActivity.guideEnter();
                }
            });
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page object that instantiateItem returned, once the pager drops it.
        container.removeView((View) object);
    }
}
