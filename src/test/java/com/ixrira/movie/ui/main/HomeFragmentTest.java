/*
 * Checks that `HomeFragment.setClassInfo` rebuilds the static `titles` and `fdata` together from
 * the list it is given, in the list's order. It also checks that a null list leaves both as the
 * last call set them and that `fdata` keeps the given instances.
 */
package com.ixrira.movie.ui.main;

import static org.junit.Assert.*;

import com.ixrira.movie.ui.main.bean.classidinfo;

import java.util.Arrays;

import org.junit.Test;

public class HomeFragmentTest {
    private static classidinfo classOf(String id, String name) {
        classidinfo info = new classidinfo();
        info.classid = id;
        info.classname = name;
        return info;
    }

    @Test
    public void setClassInfoRebuildsTitlesAndClassesInOneOrderAndIgnoresNull() {
        HomeFragment.setClassInfo(Arrays.asList(classOf("0", "首页"), classOf("1", "电影"), classOf("2", "电视剧")));
        classidinfo movies = classOf("1", "电影");
        // This second call fully replaces the three classes from the first call with these two, in
        // this order, and the null call after it changes nothing.
        HomeFragment.setClassInfo(Arrays.asList(classOf("2", "电视剧"), movies));
        HomeFragment.setClassInfo(null);
        assertArrayEquals(new String[]{"电视剧", "电影"}, HomeFragment.titles);
        assertEquals(2, HomeFragment.fdata.size());
        assertSame(movies, HomeFragment.fdata.get(1));
    }
}
