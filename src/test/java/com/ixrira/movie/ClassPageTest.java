/*
 * Checks the home tab's class strip, a ViewPager2 whose first page shows a banner, a like row and
 * six sections. Tests play from the banner, like row and section grids, follow a section's more
 * button to its tab, page and refresh the more-videos section, and reopen the page from the
 * LocalStorage cache with the host stopped.
 */
package com.ixrira.movie;

import static mediahost.StartApp.texts;
import static mediahost.StartApp.waitFor;
import static org.junit.Assert.*;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.ixrira.movie.controls.banner.BannerInfoBean;
import com.ixrira.movie.ui.main.MainActivity;
import com.ixrira.movie.ui.video.bean.VideoInfoBean;
import com.ixrira.movie.utils.LocalStorage;
import com.ixrira.movie.utils.json.JsonUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

public class ClassPageTest extends AppTestCase {
    /** The shown page of the home class strip. */
    private static View shownPage() {
        ViewPager2 pages = MainActivity.fragments.get(0).getView().findViewById(R.id.viewpager2);
        // Child 0 of a ViewPager2 is its inner RecyclerView, whose first child is the first
        // attached page.
        return ((RecyclerView) pages.getChildAt(0)).getChildAt(0);
    }

    /** The shown page, once its sections arrived. */
    private static View homePage() {
        View page = shownPage();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // Six adapter items mean all sections have arrived.
        waitFor(() -> list.getAdapter().getItemCount() == 6);
        return page;
    }

    private List<String> requests(String action) {
        return host.requests.stream().filter(r -> r.contains("ac=" + action)).collect(Collectors.toList());
    }

    /** The section row at the adapter position, scrolled onto the screen. */
    private static View row(View page, int position) {
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // scrollToPosition only asks for a layout; measuring and laying out at the current size
        // makes the holder exist before it is looked up.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void homePageShowsBannerLikeRowAndSectionsThatPlayAndLinkToTheirTab() {
        MainActivity main = openMain();
        View page = homePage();
        List<BannerInfoBean> banners = JsonUtils.convert_array(LocalStorage.getItem("m_banner_0"), BannerInfoBean.class);
        List<VideoInfoBean> like = JsonUtils.convert_array(LocalStorage.getItem("m_like_0"), VideoInfoBean.class);
        // The page cached three banners and six liked videos under keys for class slot 0.
        assertEquals(3, banners.size());
        assertEquals(6, like.size());

        Banner banner = (Banner) ((ViewGroup) page.findViewById(R.id.lin_ad)).getChildAt(0);
        RecyclerView bannerPages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        // Clicks whichever banner page is current; it must play the first banner.
        bannerPages.findViewHolderForAdapterPosition(banner.getViewPager2().getCurrentItem()).itemView.performClick();
        assertPlays(banners.get(0).id);

        RecyclerView likeRow = page.findViewById(R.id.rvLike);
        assertEquals(6, likeRow.getAdapter().getItemCount());
        likeRow.getChildAt(1).performClick();
        assertPlays(like.get(1).id);

        // Position 1 is the movie section; its grid's first video plays id 101.
        View movies = row(page, 1);
        assertTrue(texts(movies).containsAll(List.of("电影", "星河往事")));
        ((ViewGroup) movies.findViewById(R.id.gridView)).getChildAt(0).performClick();
        assertPlays("101");

        // The more button of section 2 switches the main pager to tab 2.
        row(page, 2).findViewById(R.id.btn_more).performClick();
        ViewPager2 tabs = main.findViewById(R.id.viewpager2);
        assertEquals(2, tabs.getCurrentItem());
    }

    @Test
    public void moreVideosPageOnLoadMoreAndRefreshReloadsBannersAndSections() {
        openMain();
        View page = homePage();
        SmartRefreshLayout refresh = page.findViewById(R.id.refreshLayout);
        refresh.autoLoadMore();
        // The first load-more asks from start=0, so the section starts empty; each idle lets a
        // load finish before the next.
        waitFor(() -> requests("list").size() == 1);
        idle(1000);
        refresh.autoLoadMore();
        waitFor(() -> requests("list").size() == 2);
        assertTrue(requests("list").get(0).contains("start=0&limit=15"));
        assertTrue(requests("list").get(1).contains("start=15&limit=15"));
        idle(1000);
        // Two pages of 15 give 30 videos in the section at position 5.
        assertEquals(30, ((GridView) row(page, 5).findViewById(R.id.gridView)).getAdapter().getCount());

        refresh.autoRefresh();
        // Refresh asks for banners and sections again, a second slide and index request each.
        waitFor(() -> requests("slide").size() == 2 && requests("index").size() == 2);
    }

    @Test
    public void aReopenedPageShowsTheCachedPageBeforeTheNetworkAnswers() {
        openMain();
        homePage();
        // With the host stopped, the counts below can come only from the cache.
        host.stop();
        openMain();
        View page = shownPage();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals(6, ((RecyclerView) page.findViewById(R.id.rvLike)).getAdapter().getItemCount());
        assertEquals(3, ((Banner) ((ViewGroup) page.findViewById(R.id.lin_ad)).getChildAt(0)).getRealCount());
    }
}
