/*
 * Runs the search screen against the test host. `openSearch` reaches it through the home screen's
 * search button. The tests check the hot ranking, paged results, the search history, and the
 * `PaihangView` row numbers and colours. One test lowers the static `ApiMovie.PAGE_SIZE` to 3 so
 * that paging shows up with few results, and `@After` puts it back. Search requests are picked out
 * of the host's request log by `ac=so`.
 */
package com.ixrira.movie;

import static mediahost.StartApp.texts;
import static mediahost.StartApp.waitFor;
import static org.junit.Assert.*;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrira.movie.api.http.ApiMovie;
import com.ixrira.movie.base.FragmentHostActivity;
import com.ixrira.movie.ui.main.MainActivity;
import com.ixrira.movie.ui.main.views.PaihangView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

public class SearchTest extends AppTestCase {
    private FragmentHostActivity screen;

    @After
    public void restorePageSize() {
        // `PAGE_SIZE` is static and shared by every test in the same JVM, so a value left at 3
        // would change the start and limit that later tests expect.
        ApiMovie.PAGE_SIZE = 15;
    }

    /** Opens the search screen as the home search button does. */
    private void openSearch() {
        openMain();
        MainActivity.fragments.get(0).getView().findViewById(R.id.btn_search).performClick();
        screen = openStarted(FragmentHostActivity.class);
    }

    private void search(String keyword) {
        ((EditText) screen.findViewById(R.id.et_search)).setText(keyword);
        screen.findViewById(R.id.btn_search).performClick();
        // Each search is followed by an idle, so that later history and request checks see its
        // effects.
        idle(400);
    }

    private List<String> searches() {
        return host.requests.stream().filter(r -> r.contains("ac=so")).collect(Collectors.toList());
    }

    private List<String> labels() {
        // Each history entry also shows a "×" delete label, which is dropped here so that only the
        // keywords remain, in display order.
        return texts(screen.findViewById(R.id.lin_history)).stream().filter(t -> !t.equals("×")).collect(Collectors.toList());
    }

    private RecyclerView results() {
        return screen.findViewById(R.id.recyclerView);
    }

    @Test
    public void searchPagesResultsKeepsHistoryAndShowsTheHotRanking() {
        ApiMovie.PAGE_SIZE = 3;
        openSearch();
        assertEquals("首页热播榜", texts(screen.findViewById(R.id.tv_hot_title)).get(0));
        RecyclerView ranking = screen.findViewById(R.id.fl_paihang).findViewById(R.id.listView);
        waitFor(() -> ranking.getAdapter().getItemCount() == 10);
        assertEquals(List.of("1", "繁花似锦"), texts(ranking.getChildAt(0)));
        ranking.getChildAt(0).performClick();
        assertPlays("207");
        RecyclerView.Adapter rows = ranking.getAdapter();
        // A fresh view holder is bound to row 0 and then to row 3 to check that rebinding resets
        // the number colour; a holder reused from a top-three row must not keep its colour, so row
        // 3 shows 0xFF999999.
        RecyclerView.ViewHolder recycled = rows.createViewHolder(ranking, rows.getItemViewType(0));
        rows.bindViewHolder(recycled, 0);
        rows.bindViewHolder(recycled, 3);
        assertEquals(0xFF999999, ((ColorDrawable) recycled.itemView.findViewById(R.id.lin_seq_bk).getBackground()).getColor());

        search("  ");
        // A keyword made only of spaces sends no search request at all.
        assertTrue(searches().isEmpty());

        search("星");
        waitFor(() -> results().getAdapter().getItemCount() == 3);
        assertEquals(View.GONE, screen.findViewById(R.id.lin_hot).getVisibility());
        SmartRefreshLayout refresh = screen.findViewById(R.id.refreshLayout);
        // With a page size of 3, two load-mores grow the list to 6 and then 7; the last page is
        // short, so paging ends there.
        for (int total : new int[]{6, 7}) {
            refresh.autoLoadMore();
            waitFor(() -> results().getAdapter().getItemCount() == total);
            idle(1000);
        }
        // The third search request is for page 2, so start is 2 × 3 = 6 with a limit of 3.
        assertTrue(searches().get(2).contains("start=6&limit=3"));
        results().getChildAt(0).performClick();
        assertPlays("101");

        search("海");
        search("星");
        // History lists the newest search first, and a repeated keyword moves to the front instead
        // of appearing twice.
        assertEquals(List.of("星", "海"), labels());
        idle(1000);
        ((ViewGroup) screen.findViewById(R.id.lin_history)).getChildAt(1).findViewById(R.id.tv_name).performClick();
        idle(1000);
        // Tapping a history label puts that keyword in the search box and searches again, which
        // moves it to the front.
        assertEquals("海", ((EditText) screen.findViewById(R.id.et_search)).getText().toString());
        assertEquals(List.of("海", "星"), labels());
        ((ViewGroup) screen.findViewById(R.id.lin_history)).getChildAt(0).findViewById(R.id.btn_del).performClick();
        assertEquals(List.of("星"), labels());

        screen.finish();
        openSearch();
        // Reopening the screen shows the history left after the deletion, so it is kept outside
        // the screen that was finished.
        assertEquals(List.of("星"), labels());
    }

    @Test
    public void paihangViewNumbersItsRowsFromOneAndColoursTheFirstThreeAfterAReload() {
        PaihangView view = new PaihangView(Robolectric.buildActivity(android.app.Activity.class).setup().get(), "1");
        GridView grid = view.findViewById(R.id.gridView);
        waitFor(() -> grid.getAdapter().getCount() == 10);
        View first = grid.getAdapter().getView(0, null, grid);
        view.setData("2");
        view.loadData();
        waitFor(() -> texts(grid.getAdapter().getView(0, null, grid)).contains("繁花似锦"));
        // The first three ranks each get their own colour and every later rank gets 0xFF999999;
        // numbers count from 1.
        int[] colours = {0xFFE93731, 0xFFFF8804, 0xFFFDC402, 0xFF999999};
        for (int i = 0; i < 4; i++) {
            View row = grid.getAdapter().getView(i, i == 3 ? first : null, grid);
            assertEquals(String.valueOf(i + 1), texts(row).get(0));
            assertEquals(colours[i], ((ColorDrawable) row.findViewById(R.id.lin_seq_bk).getBackground()).getColor());
        }
    }
}
