/*
 * Drives MainActivity's second tab, a class page with filter rows over a video grid, against the
 * test's media host. Checks read the grid's shown titles and the host's recorded list requests,
 * whose year, diqu, type and start fields show what the filters and paging sent. They also read
 * the LocalStorage cache that lets a reopened page show videos before the network answers.
 */
package com.ixrira.movie;

import static mediahost.StartApp.texts;
import static mediahost.StartApp.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.fastjson.JSONArray;
import com.ixrira.movie.ui.main.MainActivity;
import com.ixrira.movie.ui.video.bean.VideoInfoBean;
import com.ixrira.movie.utils.LocalStorage;
import com.ixrira.movie.utils.json.JsonUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.net.URLDecoder;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class CategoryTest extends AppTestCase {
    /** The movie tab's page, once its first page of videos arrived. */
    private View openMovies() {
        MainActivity main = openMain();
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.view_bottom)).getChildAt(0)).getChildAt(1).performClick();
        // Child 1 of the bottom bar, clicked above, is the second tab; this idle lets the pager
        // settle before its fragment's view is read.
        idle(100);
        View page = MainActivity.fragments.get(1).getView();
        waitFor(() -> texts(grid(page)).contains("星河往事"));
        return page;
    }

    private List<String> lists() {
        // Requests arrive URL-encoded, so they are decoded to let the checks match the Chinese
        // values as written.
        return host.requests.stream().filter(r -> r.contains("ac=list")).map(r -> {
            try {
                return URLDecoder.decode(r, "UTF-8");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }).collect(Collectors.toList());
    }

    private static GridView grid(View page) {
        // The video grid sits in the first row of the inner recyclerView under listView1.
        RecyclerView videos = page.findViewById(R.id.listView1).findViewById(R.id.recyclerView);
        return videos.getChildAt(0).findViewById(R.id.gridView);
    }

    private static ViewGroup filterRow(View page, int row) {
        // Each row of listView holds one filter's options in its tab_layout; row picks the filter,
        // child the option.
        RecyclerView rows = page.findViewById(R.id.listView);
        return rows.getChildAt(row).findViewById(R.id.tab_layout);
    }

    @Test
    public void categoryTabFiltersPagesCachesAndPlays() {
        View page = openMovies();
        assertEquals("电影", texts(page.findViewById(R.id.lin_title)).get(0));
        // Row 1 of this class lists regions; its first option starts selected and the first page
        // holds 15 videos.
        assertEquals(Arrays.asList("全部", "大陆", "美国", "日本"), texts(filterRow(page, 1)));
        assertTrue(filterRow(page, 1).getChildAt(0).isSelected());
        assertEquals(15, grid(page).getCount());

        grid(page).getChildAt(0).performClick();
        assertPlays("101");

        SmartRefreshLayout refresh = page.findViewById(R.id.refreshLayout);
        refresh.autoLoadMore();
        // Load-more appends the next page: a second list request and 15 + 5 = 20 videos.
        waitFor(() -> lists().size() == 2 && grid(page).getCount() == 20);
        idle(1000);
        filterRow(page, 1).getChildAt(2).performClick();
        waitFor(() -> lists().size() == 3);
        // The lookaheads check each field in any order; a region choice restarts paging at start=0
        // and leaves the other rows on their first option.
        assertTrue(lists().get(2).matches(".*(?=.*year=全部)(?=.*diqu=美国)(?=.*type=全部)(?=.*start=0&).*"));
        waitFor(() -> grid(page).getCount() == 7);
        assertTrue(texts(grid(page)).contains("长夜行者"));

        filterRow(page, 1).getChildAt(0).performClick();
        waitFor(() -> lists().size() == 4 && grid(page).getCount() == 15);
        refresh.autoLoadMore();
        waitFor(() -> lists().size() == 5 && grid(page).getCount() == 20);
        assertTrue(lists().get(4).contains("start=15&"));
        // The cache keeps only the first page, 15 videos, not the 20 shown after load-more.
        assertEquals(15, JsonUtils.convert_array(LocalStorage.getItem("m_category_1"), VideoInfoBean.class).size());
        idle(1000);
        refresh.autoRefresh();
        // Refresh starts over from start=0 and replaces the grid with one page.
        waitFor(() -> lists().size() == 6 && grid(page).getCount() == 15);
        assertTrue(lists().get(5).contains("start=0&"));

        // The ad image opens its link from the catalogue in a viewer intent.
        page.findViewById(R.id.iv_ad_1).performClick();
        Intent ad = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, ad.getAction());
        assertEquals("https://ads.example/1", ad.getDataString());
    }

    @Test
    public void eachFilterRowSetsItsOwnSlotAndTheAdDoesNothingBeforeItArrives() {
        // With no ads served, the ad image has nothing to open.
        host.catalogue.put("ads", new JSONArray());
        View page = openMovies();
        page.findViewById(R.id.iv_ad_1).performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        ((SmartRefreshLayout) page.findViewById(R.id.refreshLayout)).autoLoadMore();
        waitFor(() -> lists().size() == 2 && grid(page).getCount() == 20);
        idle(1000);
        filterRow(page, 0).getChildAt(2).performClick();
        waitFor(() -> lists().size() == 3);
        filterRow(page, 2).getChildAt(1).performClick();
        // Each row sets only its own field: year from row 0 stays when row 2 sets type, and no
        // video matches both, so the empty view shows.
        waitFor(() -> lists().size() == 4 && grid(page).getCount() == 0);
        assertTrue(lists().get(2).matches(".*(?=.*year=2022)(?=.*diqu=全部)(?=.*type=全部).*"));
        assertTrue(lists().get(3).matches(".*(?=.*year=2022)(?=.*diqu=全部)(?=.*type=动作).*"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.view_empty).getVisibility());
    }

    @Test
    public void aClassWithoutYearsFiltersByRegionFromItsFirstRow() {
        // With empty years the class drops its year row, so row 0 filters by region and year is
        // sent empty.
        host.catalogue.getJSONArray("classes").getJSONObject(1).put("year", "");
        View page = openMovies();
        filterRow(page, 0).getChildAt(2).performClick();
        waitFor(() -> lists().size() == 2);
        assertTrue(lists().get(1).matches(".*(?=.*year=(&|$))(?=.*diqu=美国)(?=.*type=全部).*"));
    }

    @Test
    public void aReopenedTabShowsItsCachedFirstPageBeforeTheNetworkAnswers() {
        openMovies();
        openMain();
        ((ViewPager2) MainActivity.fragments.get(0).getView().findViewById(R.id.viewpager2)).setCurrentItem(1);
        // The wait ends once m_class_1, written by home page 1 for the same class, holds its
        // sections.
        waitFor(() -> LocalStorage.getItem("m_class_1").contains("更多视频"));
        // With the host stopped, the titles can come only from the cache.
        host.stop();
        View page = openMovies();
        assertTrue(texts(grid(page)).contains("星河往事"));
    }
}
