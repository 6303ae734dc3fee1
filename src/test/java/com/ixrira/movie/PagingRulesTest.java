/*
 * Checks the paging rules shared by list screens. The first test feeds `DataUtils.loadData`
 * successive responses and checks the list contents and the list view's hooks. The second test
 * drives the `RecyclerViewUrDl` refresh layout and checks which page numbers reach the refresh and
 * load-more callbacks. The third test checks the query strings that `ApiMovie` sends to the test
 * host. The first two tests record each hook and callback in `calls`, so their assertions check
 * both the data and the exact order of calls.
 */
package com.ixrira.movie;

import static mediahost.StartApp.waitFor;
import static org.junit.Assert.*;

import android.app.Activity;

import com.ixrira.movie.api.http.ApiMovie;
import com.ixrira.movie.controls.RecyclerViewUrDl;
import com.ixrira.movie.ui.video.bean.VideoInfoBean;
import com.ixrira.movie.utils.http.DataUtils;
import com.ixrira.movie.utils.http.HttpResponse;
import com.ixrira.movie.utils.http.HttpResult;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PagingRulesTest extends AppTestCase {
    /**
     * JUnit builds a new instance for each test method, so this log starts empty in every test and
     * holds only that test's calls.
     */
    private final List<String> calls = new ArrayList<>();

    /**
     * The subclass logs each completion size and network failure and then calls `super`, so the
     * real paging state still changes and `isHasData` can be asserted afterwards.
     */
    private RecyclerViewUrDl listView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerViewUrDl listView = new RecyclerViewUrDl(activity) {
            @Override
            public void loadDataCompleted(int size) {
                calls.add("completed " + size);
                super.loadDataCompleted(size);
            }

            @Override
            public void onNetException() {
                calls.add("net exception");
                super.onNetException();
            }
        };
        activity.setContentView(listView);
        return listView;
    }

    private static HttpResponse response(int code, String data, int pageIndex) {
        HttpResponse res = new HttpResponse();
        res.code = code;
        res.data = data;
        res.pageIndex = pageIndex;
        return res;
    }

    private static List<String> titles(List<VideoInfoBean> videos) {
        List<String> titles = new ArrayList<>();
        for (VideoInfoBean video : videos) titles.add(video.title);
        return titles;
    }

    @Test
    public void loadDataReplacesOnPageZeroAppendsLaterPagesAndKeepsTheListOnFailure() {
        RecyclerViewUrDl listView = listView();
        // The list starts with one blank entry so that the page-0 call can show it is replaced
        // rather than appended to.
        List<VideoInfoBean> data = new ArrayList<>(Arrays.asList(new VideoInfoBean()));
        // Page 0 replaces the list with ["a"] and reports completed 1; page 1 then appends b and c
        // and reports completed 2, the size of that page and not of the whole list.
        DataUtils.loadData(response(HttpResult.Ok, "[{\"title\":\"a\"}]", 0), listView, data, VideoInfoBean.class);
        DataUtils.loadData(response(HttpResult.Ok, "[{\"title\":\"b\"},{\"title\":\"c\"}]", 1), listView, data, VideoInfoBean.class);
        // A failed response on page 2 only reaches `onNetException` and leaves the three titles in
        // place.
        DataUtils.loadData(response(HttpResult.Error, "", 2), listView, data, VideoInfoBean.class);
        // A successful response whose data does not parse as a list calls neither hook and does
        // not clear the list, even on page 0.
        DataUtils.loadData(response(HttpResult.Ok, "not a list", 0), listView, data, VideoInfoBean.class);
        assertEquals(Arrays.asList("a", "b", "c"), titles(data));
        assertEquals(Arrays.asList("completed 1", "completed 2", "net exception"), calls);
    }

    @Test
    public void onlyAPageOfExactlyPageSizeKeepsLoadMoreAndRefreshGoesBackToPageZero() {
        RecyclerViewUrDl listView = listView();
        SmartRefreshLayout refreshLayout = listView.findViewById(R.id.refreshLayout);
        listView.setRefreshCallback(page -> calls.add("refresh " + page));
        listView.setLoadMoreCallback(page -> calls.add("more " + page));
        // The expected log below shows that `PAGE_SIZE` is 15 here, so these three calls pass 14,
        // 16 and 15. Only the page that exactly fills `PAGE_SIZE` leaves `hasData` true; a longer
        // page counts as the end too.
        listView.loadDataCompleted(ApiMovie.PAGE_SIZE - 1);
        assertFalse(listView.isHasData());
        listView.loadDataCompleted(ApiMovie.PAGE_SIZE + 1);
        assertFalse(listView.isHasData());
        listView.loadDataCompleted(ApiMovie.PAGE_SIZE);
        assertTrue(listView.isHasData());
        // Each round starts a load-more, waits for the layout's animation, and then reports a full
        // page, so that the next load-more is still allowed; the callback receives 1 and then 2.
        for (int i = 0; i < 2; i++) {
            refreshLayout.autoLoadMore();
            idle(1000);
            listView.loadDataCompleted(ApiMovie.PAGE_SIZE);
            idle(1000);
        }
        // A refresh after two load-mores passes page 0, so the page counter goes back to the
        // start.
        refreshLayout.autoRefresh();
        idle(1000);
        assertEquals(Arrays.asList("completed 14", "completed 16", "completed 15", "more 1", "completed 15", "more 2", "completed 15", "refresh 0"), calls);
    }

    @Test
    public void pagedRequestsStartAtPageSizeTimesThePageAndNameTheRegionDiqu() throws Exception {
        // Page 2 with the page size of 15 must be sent as start=30, and keyword page 1 as
        // start=15; each callback logs the message so the test can wait for both replies.
        ApiMovie.getdatabyclass("1", "2023", "美国", "动作", 2, res -> calls.add(res.message));
        ApiMovie.getdatabykeywords("星", 1, res -> calls.add(res.message));
        waitFor(() -> calls.size() == 2);
        List<String> queries = new ArrayList<>();
        // The queries are URL-decoded so that the non-ASCII region, type and keyword values can be
        // matched as written.
        for (String request : host.requests) queries.add(URLDecoder.decode(request, "UTF-8"));
        // The lookaheads require each parameter somewhere in the query, so the match does not
        // depend on parameter order; the region is sent under the name diqu.
        assertTrue(queries.stream().anyMatch(q -> q.matches("/\\?(?=.*ac=list)(?=.*classid=1)(?=.*year=2023)(?=.*diqu=美国)(?=.*type=动作)(?=.*start=30)(?=.*limit=15).*")));
        assertTrue(queries.stream().anyMatch(q -> q.matches("/\\?(?=.*ac=so)(?=.*wd=星)(?=.*start=15)(?=.*limit=15).*")));
    }
}
