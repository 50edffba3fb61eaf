/*
 * Checks the recommend tab's feed built from the stub backend's catalogue. feed waits until the
 * banner row and its five grid rows are laid out. opened takes the next started activity and
 * checks that it is the video screen with vid "0". A tall screen keeps all six rows on screen at
 * once. The last test uses a shorter screen so rows scroll out, are recycled and bound again.
 */
package com.telrono.phone.tgly.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.telrono.phone.tgly.AppTestSupport;
import com.telrono.phone.tgly.R;
import com.telrono.phone.tgly.activity.video.VideoViewActivity;
import com.telrono.phone.tgly.util.Config;
import com.telrono.phone.tgly.view.BannerViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Arrays;

/** The recommend tab, its feed from the stub backend's catalogue. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h2000dp")
public class RecommendTest extends AppTestSupport {
    /** The feed once all its rows show: banner, hot, the three categories, VIP. */
    private RecyclerView feed(MainActivity main) {
        RecyclerView list = main.findViewById(R.id.lv_recommend_list);
        // Six children: the banner row plus the five titled rows.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() == 6);
        return list;
    }

    private Intent opened(MainActivity main) {
        Intent it = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoViewActivity.class.getName(), it.getComponent().getClassName());
        assertEquals("0", it.getStringExtra("vid"));
        return it;
    }

    @Test
    public void feedShowsThePagingBannerAndOneRowOfAtMostSixCellsPerTab() throws Exception {
        MainActivity main = start(MainActivity.class);
        RecyclerView list = feed(main);
        String[] titles = {"热门推荐", "儿歌", "学习", "动画", "会员专区"};
        // Row 0 is the banner, so titled rows start at 1 and row i takes title i - 1.
        for (int i = 1; i < 6; i++) {
            View row = list.getChildAt(i);
            assertEquals(titles[i - 1], visibleTexts(row).get(0));
            GridView cells = row.findViewById(R.id.gv_frag_recomment_item);
            assertEquals(6, cells.getAdapter().getCount());
        }
        // The hot row shows sids 1, 10, 19, 14, 23, 2 of its eight; 14 and 23 cost.
        GridView hot = list.getChildAt(1).findViewById(R.id.gv_frag_recomment_item);
        waitFor(() -> hot.getChildCount() == 6);
        assertEquals(Arrays.asList("经典儿歌精选", "宝宝最爱的经典老歌"), visibleTexts(hot.getChildAt(0)));
        for (int i = 0; i < 6; i++) {
            View vip = hot.getChildAt(i).findViewById(R.id.iv_frag_classify_item_vip);
            // Only cells 3 and 4, sids 14 and 23, show the VIP mark.
            assertEquals("VIP mark of cell " + i, i == 3 || i == 4, vip.isShown());
        }
        // Position 1 of the hot row is sid 10.
        hot.performItemClick(hot.getChildAt(1), 1, 1);
        assertEquals("10", opened(main).getStringExtra("sid"));

        // Three banners, three dots; the banner turns a page by itself and the dots follow.
        BannerViewPager banner = list.findViewById(R.id.vp_main_recommend_banner);
        RadioGroup dots = list.findViewById(R.id.rg_main_recommend_banner);
        assertEquals(3, dots.getChildCount());
        waitFor(() -> banner.getCurrentItem() == 1);
        assertEquals(700, dots.getCheckedRadioButtonId());
        for (int i = 0; i < banner.getChildCount(); i++) {
            // ViewPager places each page at its position times the pager width, so the child whose
            // left edge equals the width is page 1, the one now showing.
            if (banner.getChildAt(i).getLeft() == banner.getWidth()) {
                banner.getChildAt(i).performClick();
            }
        }
        assertEquals("14", opened(main).getStringExtra("sid"));

        // A finished pull asks for the feed again; the new rows replace the old ones.
        SwipeRefreshLayout refresh = main.findViewById(R.id.sr_recommend_child);
        // Kept so that a new adapter instance after the pull shows the rows were rebuilt.
        RecyclerView.Adapter<?> before = list.getAdapter();
        refresh.setRefreshing(true);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        waitFor(() -> list.getAdapter() != before && !refresh.isRefreshing());
    }

    @Test
    public void moreOrTheTitleOfACategoryRowOpensTheClassifyTabAtThatCategory() {
        MainActivity main = start(MainActivity.class);
        // Row 3 is the 学习 row, category 2, which is page 1 of the classify pager since rows map to
        // pages as row minus 2.
        feed(main).getChildAt(3).findViewById(R.id.tv_frag_recomment_item_more).performClick();
        assertTrue(main.rbMainClassify.isChecked());
        waitFor(() -> main.findViewById(R.id.vp_frag_classify) != null);
        ViewPager pages = main.findViewById(R.id.vp_frag_classify);
        assertEquals("the tab of category 2", 1, pages.getCurrentItem());
        waitFor(() -> visibleTexts(pages).contains("快乐学拼音"));
        // The asked category is applied once: a tab picked later stays over a trip to Recommend.
        pages.setCurrentItem(0);
        main.rbMainRecommend.setChecked(true);
        waitFor(() -> !pages.isShown());
        main.rbMainClassify.setChecked(true);
        waitFor(pages::isShown);
        assertEquals(0, pages.getCurrentItem());

        // Once the tab exists, coming back to it applies the asked category once.
        main.rbMainRecommend.setChecked(true);
        waitFor(() -> !pages.isShown());
        // Row 4's title is category 3, pager page 2.
        feed(main).getChildAt(4).findViewById(R.id.tv_frag_recomment_item_title).performClick();
        waitFor(pages::isShown);
        assertEquals(2, pages.getCurrentItem());
        // After being applied, the asked category is reset to -1, which is what keeps it from
        // applying on later visits.
        assertEquals(-1, Config.classifyId);
        waitFor(() -> visibleTexts(pages).contains("小熊的森林冒险"));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
    public void aRowBoundAgainShowsOnlyItsOwnMoreLabelAndIcon() {
        MainActivity main = start(MainActivity.class);
        RecyclerView list = main.findViewById(R.id.lv_recommend_list);
        waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        // With no view cache, rows that scroll out go straight to the recycled pool and are bound
        // again when they return.
        list.setItemViewCacheSize(0);
        for (int step = 0; step < 24; step++) {
            // Twelve steps down a third of the list height each, then twelve back up, so every row
            // is bound more than once.
            list.scrollBy(0, (step < 12 ? 1 : -1) * list.getHeight() / 3);
            for (int i = 0; i < list.getChildCount(); i++) {
                int row = list.getChildAdapterPosition(list.getChildAt(i));
                if (row > 0) {
                    View more = list.getChildAt(i).findViewById(R.id.tv_frag_recomment_item_more);
                    TextView title = list.getChildAt(i).findViewById(R.id.tv_frag_recomment_item_title);
                    // Only the hot row (1) and the VIP row (5) hide their more label.
                    assertEquals("more of row " + row, row == 1 || row == 5, more.getVisibility() == View.INVISIBLE);
                    // Index 2 of getCompoundDrawables is the right-hand drawable, which only the
                    // hot row's title carries.
                    assertEquals("icon of row " + row, row == 1, title.getCompoundDrawables()[2] != null);
                }
            }
        }
    }
}
