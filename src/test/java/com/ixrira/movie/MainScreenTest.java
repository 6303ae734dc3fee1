/*
 * Exercises MainActivity's shell: five bottom tabs over a ViewPager2, a rotation handled in place,
 * a bus event that selects a tab by title, an exit popup on back, and FragmentHostActivity opening
 * the fragment named in its intent with the other extras as arguments.
 */
package com.ixrira.movie;

import static mediahost.StartApp.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.ixrira.movie.base.BusManager;
import com.ixrira.movie.base.EventMessenger;
import com.ixrira.movie.base.FragmentHostActivity;
import com.ixrira.movie.ui.main.MainActivity;
import com.ixrira.movie.ui.main.SearchFragment;
import com.ixrira.movie.ui.video.PlayVideoFragment;

import java.security.Permission;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MainScreenTest extends AppTestCase {
    /**
     * Page titles in tab order, index 0 being the home page.
     */
    private static final String[] TITLES = {"首页", "电影", "电视剧", "综艺", "动漫"};

    private static int imageOf(ViewGroup tabs, int index) {
        // Each tab's first child is its icon; the shadow reports the drawable resource it came
        // from.
        ImageView icon = (ImageView) ((ViewGroup) tabs.getChildAt(index)).getChildAt(0);
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void bottomTabsOpenHomeAndTheFourCategoryPages() {
        MainActivity main = openMain();
        ViewPager2 pager = main.findViewById(R.id.viewpager2);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.view_bottom)).getChildAt(0);
        assertEquals(5, pager.getAdapter().getItemCount());
        // Home starts selected with its shouye_1 icon.
        assertEquals(R.drawable.shouye_1, imageOf(tabs, 0));
        for (int i = 1; i < 5; i++) {
            tabs.getChildAt(i).performClick();
            idle(100);
            assertEquals(i, pager.getCurrentItem());
            View page = MainActivity.fragments.get(i).getView();
            assertEquals(TITLES[i], ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        }
        // After the loop tab 4 is selected and shows dongman, while home has switched to shouye.
        assertEquals(R.drawable.dongman, imageOf(tabs, 4));
        assertEquals(R.drawable.shouye, imageOf(tabs, 0));
    }

    @Test
    public void turningThePhoneKeepsTheMainScreenOnItsTab() {
        MainActivity main = openMain();
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.view_bottom)).getChildAt(0)).getChildAt(1).performClick();
        idle(100);
        Configuration turned = new Configuration(main.getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // configurationChange keeps the same activity only when it handles the change itself;
        // assertSame checks there was no recreation.
        controllers.get(0).configurationChange(turned);
        assertSame(main, controllers.get(0).get());
        assertEquals(1, ((ViewPager2) main.findViewById(R.id.viewpager2)).getCurrentItem());
    }

    @Test
    public void selectClassEventSwitchesToTheTabOfThatTitleOnly() {
        MainActivity main = openMain();
        ViewPager2 pager = main.findViewById(R.id.viewpager2);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.view_bottom)).getChildAt(0);
        // Code 1000004 with a title selects the tab of that title and its highlighted icon.
        BusManager.postEvent(new EventMessenger(1000004, "综艺"));
        assertEquals(3, pager.getCurrentItem());
        assertEquals(R.drawable.zongyi_1, imageOf(tabs, 3));
        // An unknown title and a different code both leave the pager on tab 3.
        BusManager.postEvent(new EventMessenger(1000004, "纪录片"));
        BusManager.postEvent(new EventMessenger(1000003, "电影"));
        assertEquals(3, pager.getCurrentItem());
    }

    @Test
    public void backAsksBeforeExiting() {
        MainActivity main = openMain();
        // The first back press only opens the popup; cancel closes it and leaves the activity
        // running.
        main.onBackPressed();
        PopupWindow dialog = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(dialog.isShowing());
        assertTrue(mediahost.StartApp.texts(dialog.getContentView()).contains("是否退出App?"));
        dialog.getContentView().findViewById(R.id.tv_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());

        // Runs what the cancel left queued, such as re-enabling debounced clicks, so the ok click
        // below is not dropped.
        idle(0);
        main.onBackPressed();
        PopupWindow again = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        SecurityManager before = System.getSecurityManager();
        // Confirming calls System.exit; this manager turns exit into a SecurityException so the
        // test process survives, and allows every other permission.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            assertThrows(SecurityException.class, () -> again.getContentView().findViewById(R.id.tv_ok).performClick());
        } finally {
            // Restoring the earlier manager leaves later tests unaffected.
            System.setSecurityManager(before);
        }
        // The activity was finished before exit was called.
        assertTrue(main.isFinishing());
    }

    @Test
    public void fragmentHostOpensTheNamedFragmentWithItsArguments() {
        // Extras beside the fragment name reach the fragment as its arguments.
        Intent play = new Intent(RuntimeEnvironment.getApplication(), FragmentHostActivity.class)
                .putExtra(FragmentHostActivity.FRAGMENT_NAME, PlayVideoFragment.class.getName()).putExtra("id", "101").putExtra("ad", "");
        FragmentHostActivity host1 = open(FragmentHostActivity.class, play);
        PlayVideoFragment video = (PlayVideoFragment) host1.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        assertEquals("101", video.getArguments().getString("id"));
        // The play screen hides the host's title bar and fills its own title from the host's video
        // 101.
        assertEquals(View.GONE, host1.findViewById(R.id.host_title_bar).getVisibility());
        waitFor(() -> ((TextView) host1.findViewById(R.id.tv_title)).getText().toString().equals("星河往事"));

        Intent search = new Intent(RuntimeEnvironment.getApplication(), FragmentHostActivity.class)
                .putExtra(FragmentHostActivity.FRAGMENT_NAME, SearchFragment.class.getName()).putExtra("SearchPaiHangInfo", "{\"bname\":\"热搜\"}");
        FragmentHostActivity host2 = open(FragmentHostActivity.class, search);
        assertTrue(host2.getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof SearchFragment);
        // A search screen keeps the title bar and shows bname from its SearchPaiHangInfo extra.
        assertEquals(View.VISIBLE, host2.findViewById(R.id.host_title_bar).getVisibility());
        assertEquals("热搜", ((TextView) host2.findViewById(R.id.tv_hot_title)).getText().toString());
    }
}
