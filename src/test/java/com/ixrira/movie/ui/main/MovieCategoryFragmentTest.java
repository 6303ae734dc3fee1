/*
 * Checks that `MovieCategoryFragment.setData` builds one filter row for each non-empty field,
 * splitting the comma-separated values and putting "全部" first in every row.
 */
package com.ixrira.movie.ui.main;

import static org.junit.Assert.*;

import com.ixrira.movie.ui.main.bean.classidinfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MovieCategoryFragmentTest {
    @Test
    public void setDataPutsAllFirstInEachFilterAndAnEmptyFilterAddsNoRow() {
        classidinfo info = new classidinfo();
        info.classid = "9";
        // The empty year gives no row, so only the region and type rows remain, and the region
        // string is split at its comma into two entries.
        info.year = "";
        info.diqu = "大陆,美国";
        info.type = "动作";
        MovieCategoryFragment fragment = new MovieCategoryFragment();
        fragment.setData(info, true);
        assertEquals(2, fragment.data.size());
        assertArrayEquals(new String[]{"全部", "大陆", "美国"}, fragment.data.get(0).items);
        assertArrayEquals(new String[]{"全部", "动作"}, fragment.data.get(1).items);
    }
}
