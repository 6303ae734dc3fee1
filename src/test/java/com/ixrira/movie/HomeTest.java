/*
 * Checks the home tab's class strip: tab clicks move the pages and page moves reselect the tab,
 * the strip scrolls to a far tab on a narrow screen, search opens with the home ranking, and two
 * classes sharing one classid still load separately.
 */
package com.ixrira.movie;

import static mediahost.StartApp.texts;
import static mediahost.StartApp.waitFor;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import com.ixrira.movie.base.FragmentHostActivity;
import com.ixrira.movie.ui.main.MainActivity;
import com.ixrira.movie.ui.main.SearchFragment;
import com.ixrira.movie.ui.main.bean.SearchPaiHangInfo;
import com.ixrira.movie.utils.json.JsonUtils;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.annotation.Config;

public class HomeTest extends AppTestCase {
    /**
     * A 200dp wide screen makes the five tabs overflow, so reaching tab 4 must scroll the strip.
     */
    @Test
    @Config(qualifiers = "w200dp")
    public void classTabsAndPagesFollowEachOtherAndSearchOpensWithTheRanking() {
        MainActivity main = openMain();
        View home = MainActivity.fragments.get(0).getView();
        ViewGroup tabs = home.findViewById(R.id.tab_layout);
        ViewPager2 pages = home.findViewById(R.id.viewpager2);
        assertEquals(Arrays.asList("首页", "电影", "电视剧", "综艺", "动漫"), texts(tabs));

        tabs.getChildAt(4).performClick();
        idle(1000);
        assertEquals(4, pages.getCurrentItem());
        assertTrue(home.findViewById(R.id.view_scroll).getScrollX() > 0);
        waitFor(() -> texts(pages).contains("龙之谷"));

        pages.setCurrentItem(2);
        idle(100);
        // Moving the pages reselects the matching tab and deselects the old one.
        assertTrue(tabs.getChildAt(2).isSelected());
        assertFalse(tabs.getChildAt(4).isSelected());

        home.findViewById(R.id.btn_search).performClick();
        Intent search = startedIntent();
        assertEquals(SearchFragment.class.getName(), search.getStringExtra(FragmentHostActivity.FRAGMENT_NAME));
        // The search screen gets the ranking as JSON: its name and ten entries.
        SearchPaiHangInfo ranking = JsonUtils.convert(search.getStringExtra("SearchPaiHangInfo"), SearchPaiHangInfo.class);
        assertEquals("首页热播榜", ranking.bname);
        assertEquals(10, ranking.list.size());
    }

    @Test
    public void twoClassesWithOneIdEachGetAPageOfTheirOwn() {
        // Class 2 takes class 1's classid, so both pages ask for the same videos.
        host.catalogue.getJSONArray("classes").getJSONObject(2).put("classid", "1");
        openMain();
        ViewPager2 pages = MainActivity.fragments.get(0).getView().findViewById(R.id.viewpager2);
        for (int page = 1; page <= 2; page++) {
            pages.setCurrentItem(page, false);
            idle(100);
        }
        waitFor(() -> texts(pages).contains("星河往事"));
    }
}
