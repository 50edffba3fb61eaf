/*
 * Drives category 1 of the classify tab through a loopback HTTP relay placed between the app and
 * the stub backend, which records the page number of every category 1 module-data request before
 * forwarding it. The relay's port is published as the http.proxyPort system property. The relay
 * forwards each request to the backend directly and answers 502 when the backend cannot be
 * reached. The held latch lets a test pause category 1's answers, so it can bind the footer again
 * or pull to refresh while a page is on its way. Each test ends by comparing the asked list with
 * the pages it expects, in order.
 */
package com.telrono.phone.tgly.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import backend.BackendServer;

import com.telrono.phone.tgly.AppTestSupport;
import com.telrono.phone.tgly.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

/**
 * A category page of the classify tab, its presenter and LoadMoreWrapper. Category 1 holds
 * 9 series, 6 a page; on this screen the footer is out of sight below the first page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h470dp")
public class ClassifyTest extends AppTestSupport {
    /** The pages of category 1 the app asked the backend for, in order. */
    private final List<String> asked = Collections.synchronizedList(new ArrayList<>());
    private HttpServer relay;
    /** Holds the category's answers while it is not yet counted down. */
    private CountDownLatch held = new CountDownLatch(0);

    /** A relay between the app and the backend notes the pages asked for; 502 without a backend. */
    @Before
    public void startRelay() throws IOException {
        // Port 0 lets the system pick a free loopback port, and a backlog of 0 takes the system
        // default.
        relay = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        relay.createContext("/", ex -> {
            URI uri = ex.getRequestURI();
            // Only category 1's module-data requests are recorded and held; every other request
            // passes straight through to the forward below.
            if (uri.getPath().endsWith("/getAppModuleData") && uri.getQuery().startsWith("cid=1&")) {
                // The greedy pattern keeps whatever follows the last "&p=", so "cid=1&p=2" records
                // "2".
                asked.add(uri.getQuery().replaceAll(".*&p=", ""));
                try {
                    // With the default latch of count 0 this returns at once; a test that swaps in
                    // a latch of 1 keeps this handler thread waiting until it counts down.
                    held.await();
                } catch (InterruptedException e) {
                    // Restores the interrupt flag and still forwards the request, so an
                    // interrupted wait never drops an answer.
                    Thread.currentThread().interrupt();
                }
            }
            try {
                // Raw path and query keep their percent-encoding, so the backend sees the request
                // exactly as the app sent it.
                String path = uri.getRawPath() + "?" + uri.getRawQuery();
                // The backend port is read on every request, so a backend restarted by a test on a
                // new port is reached without restarting the relay.
                URL url = new URL("http://127.0.0.1:" + server.port() + path);
                // NO_PROXY keeps the forward from going through the proxy settings, and so through
                // this relay, again.
                byte[] body = url.openConnection(Proxy.NO_PROXY).getInputStream().readAllBytes();
                ex.sendResponseHeaders(200, body.length);
                ex.getResponseBody().write(body);
            } catch (IOException e) {
                // A length of -1 sends the 502 with no body; the app sees this as a failed page.
                ex.sendResponseHeaders(502, -1);
            }
            ex.close();
        });
        // A pool thread per exchange lets a held answer wait while other requests, such as a
        // refresh's page 1, are still served.
        relay.setExecutor(Executors.newCachedThreadPool());
        relay.start();
        System.setProperty("http.proxyPort", String.valueOf(relay.getAddress().getPort()));
    }

    @After
    public void stopRelay() {
        relay.stop(0);
    }

    /** Opens the classify tab and returns category 1's grid once its first page shows. */
    private RecyclerView firstCategory() {
        MainActivity main = start(MainActivity.class);
        main.rbMainClassify.performClick();
        // The pager only exists once the classify tab's fragment has built its views, so the
        // lookup below must wait for it.
        waitFor(() -> main.findViewById(R.id.vp_frag_classify) != null);
        ViewPager pages = main.findViewById(R.id.vp_frag_classify);
        RecyclerView list = ((FragmentPagerAdapter) pages.getAdapter()).getItem(0).getView()
                .findViewById(R.id.lv_classify_child_list);
        // Returns only after the first page's cells are laid out, so callers can count items and
        // read texts at once.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        return list;
    }

    private void scrollToEnd(RecyclerView list) {
        // The last adapter position is the footer while one is present, and binding it is what
        // asks for the next page.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle(300);
    }

    /** The footer's text, null without a footer on screen. */
    private String footer(RecyclerView list) {
        // The footer is found only while it is attached as a child of the list, which is why
        // off-screen means null.
        TextView tv = list.findViewById(R.id.tv_default_loading);
        return tv == null ? null : tv.getText().toString();
    }

    @Test
    public void aCategoryShowsItsFirstPageInTwoColumnsThenTheNextOneAndStopsAtTheLast() {
        RecyclerView list = firstCategory();
        // Category 1 is laid out in two columns.
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals("经典儿歌精选", visibleTexts(list).get(0));
        // The 6 series of page 1 plus the footer cell make 7 items.
        assertEquals("6 series and the footer", 7, list.getAdapter().getItemCount());
        assertEquals("the footer is not on screen yet", Arrays.asList("1"), asked);

        scrollToEnd(list);
        // Page 2 brings the remaining 3 series: 6 + 3 = 9. With all 9 shown, the footer is dropped
        // rather than kept as a tenth cell.
        waitFor(() -> list.getAdapter().getItemCount() >= 9);
        assertEquals("9 series, no footer", 9, list.getAdapter().getItemCount());
        scrollToEnd(list);
        assertTrue(visibleTexts(list).contains("童谣大合唱"));
        assertNull(footer(list));
        assertEquals(Arrays.asList("1", "2"), asked);
    }

    @Test
    public void theFooterAsksOnceForItsPageThoughBoundAgainWhileTheAnswerIsOnItsWay() {
        RecyclerView list = firstCategory();
        // Holds page 2's answer so the footer stays bound while its request is pending.
        held = new CountDownLatch(1);
        scrollToEnd(list);
        waitFor(() -> asked.size() == 2);
        // Rebinds every cell, including the footer, while page 2 is still outstanding; this rebind
        // must not send a second request.
        list.getAdapter().notifyDataSetChanged();
        settle(300);
        held.countDown();
        waitFor(() -> list.getAdapter().getItemCount() >= 9);
        // Gives any duplicate page 2 request time to reach the relay before the asked list is
        // checked.
        settle(500);
        assertEquals(Arrays.asList("1", "2"), asked);
        assertEquals(9, list.getAdapter().getItemCount());
    }

    @Test
    public void aFailedPageShowsAnErrorFooterAndOnlyATapOnItAsksAgain() throws IOException {
        RecyclerView list = firstCategory();
        // With the backend gone, the relay answers page 2 with 502 and the presenter gets a
        // failure.
        server.stop();
        scrollToEnd(list);
        waitFor(() -> "加载失败，点击重试".equals(footer(list)));
        // Rebinding the error footer must not retry on its own; only the tap below may.
        list.getAdapter().notifyDataSetChanged();
        settle(300);
        assertEquals(Arrays.asList("1", "2"), asked);

        // The relay picks up the new backend's port on the next request.
        server = BackendServer.start();
        ((View) list.findViewById(R.id.tv_default_loading).getParent()).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 9);
        assertEquals(Arrays.asList("1", "2", "2"), asked);
    }

    @Test
    public void pullToRefreshStartsAgainFromPageOneWithoutDuplicates() throws Exception {
        RecyclerView list = firstCategory();
        // A finished pull sets the layout refreshing and calls its listener (Robolectric does not
        // run the spinner's animation, at whose end the library makes that call).
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) list.getParent();
        refresh.setRefreshing(true);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        // Two requests mean the first page 1 plus the refresh's page 1.
        waitFor(() -> asked.size() == 2 && !refresh.isRefreshing());
        assertEquals("page 1 again and the footer", 7, list.getAdapter().getItemCount());
        assertEquals("经典儿歌精选", visibleTexts(list).get(0));

        scrollToEnd(list);
        waitFor(() -> list.getAdapter().getItemCount() == 9);
        // The refresh restarted paging, so page 2 is asked again after the second page 1.
        assertEquals(Arrays.asList("1", "1", "2"), asked);

        // A pull while page 2 is on its way starts again from page 1 alone.
        list.scrollToPosition(0);
        settle(300);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        // This pull was made without setRefreshing, yet still resets the list to page 1 plus the
        // footer; asked now holds four pages.
        waitFor(() -> list.getAdapter().getItemCount() == 7);
        held = new CountDownLatch(1);
        scrollToEnd(list);
        // The fifth request is page 2, now held.
        waitFor(() -> asked.size() == 5);
        list.scrollToPosition(0);
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        // The sixth request is the new page 1, which the latch holds as well, since every category
        // 1 request waits on it.
        waitFor(() -> asked.size() == 6);
        held.countDown();
        waitFor(() -> !refresh.isRefreshing());
        settle(500);
        // Both held answers are released together; 7 rather than 9 items shows that the late page
        // 2 answer was not appended after the restart.
        assertEquals(7, list.getAdapter().getItemCount());
        assertEquals("经典儿歌精选", visibleTexts(list).get(0));
    }
}
