/*
 * Hosts the main screen: a bottom tab bar with five fixed titles and a ViewPager2 whose pages are
 * HomeFragment followed by four MovieCategoryFragments. The category pages take fdata entries 1 to
 * 4, so the class list loaded at start-up must hold at least five records before this activity is
 * built. Pages change only through tab clicks or through a SELECT_CLASS bus event carrying a tab
 * title. The activity registers on the event bus when the layout id is requested, unregisters in
 * onDestroy, and reports resume, pause and exit to the analytics agent.
 */
package com.ixrira.movie.ui.main;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.ixrira.movie.R;
import com.ixrira.movie.base.BaseActivity;
import com.ixrira.movie.base.BusManager;
import com.ixrira.movie.base.EventMessenger;
import com.ixrira.movie.constant.EventConst;
import com.ixrira.movie.controls.CommomDialog;
import com.ixrira.movie.controls.TabLayoutCallback;
import com.ixrira.movie.controls.TabLayoutView;
import com.ixrira.movie.ui.main.bean.classidinfo;
import com.blankj.utilcode.util.AppUtils;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {
    @BindView(R.id.view_bottom)
    RelativeLayout view_bottom;
    @BindView(R.id.tab_layout)
    TabLayoutView tab_layout;
    @BindView(R.id.viewpager2)
    ViewPager2 viewpager2;
    private HomeFragment home;
    /**
     * One row of two drawable ids per tab, in the same order as titles.
     */
    private int[][] resimg = new int[][]{
        {R.drawable.shouye,         R.drawable.shouye_1},
        {R.drawable.dianying_1,     R.drawable.dianying},
        {R.drawable.dianshiju_1,    R.drawable.dianshiju},
        {R.drawable.zongyi,         R.drawable.zongyi_1},
        {R.drawable.dongman_1,      R.drawable.dongman}
    };
    private String[] titles = new String[]{"首页", "电影", "电视剧", "综艺","动漫"};
    private MovieCategoryFragment m1,m2,m3,m4;

    @Override
    public int getLayoutId() {
        BusManager.register(this);
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        // Assigns the static list that MyFragmentAdapter reads by position.
        fragments = new ArrayList<>();
        home = new HomeFragment();
        fragments.add(home);
        // Entry 0 of fdata is skipped; with fewer than five entries, get throws
        // IndexOutOfBoundsException.
        for(int i=1; i<5;i++) {
            classidinfo o = HomeFragment.fdata.get(i);
            MovieCategoryFragment f = new MovieCategoryFragment();
            f.setData(o,true);
            fragments.add(f);
        }
        initviewpager2();
        // The last argument, 0, selects the first tab, matching the pager's starting page.
        tab_layout.setTabData(resimg, titles, 0);
        tab_layout.setCallback(new TabLayoutCallback() {
            @Override
            public void onClickItem(View view, int position) {
                viewpager2.setCurrentItem(position, false);
            }
        });
    }

    public void setData(List<classidinfo> list) {

    }

    public void initviewpager2() {
        adapter2 = new MyFragmentAdapter(this,fragments);
        viewpager2.setAdapter(adapter2);
        viewpager2.setUserInputEnabled(false);//设置false，不支持滑动，默认true
    }


    public class ItemsPagerAdapter extends FragmentPagerAdapter {
        Context mContext;
        List<Fragment> fragments;

        public ItemsPagerAdapter(FragmentManager fm, Context context, List<Fragment> fragments) {
            super(fm);
            mContext = context;
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    public class MyFragmentAdapter extends FragmentStateAdapter {
        private List<Fragment> fragments;

        public MyFragmentAdapter(FragmentActivity fragmentActivity, List<Fragment> fragments) {
            super(fragmentActivity);
            this.fragments = fragments;
        }

        @Override
        public Fragment createFragment(int position) {
            // Returns the prebuilt instance at that position rather than creating a new one.
            return fragments.get(position);
        }

        @Override
        public int getItemCount() {
            if (fragments != null) {
                return fragments.size();
            }
            return 0;
        }
    }

    MyFragmentAdapter adapter2;
    /**
     * Static, so it lives with the class and is replaced each time initView runs.
     */
    public static ArrayList<Fragment> fragments;

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onDestroy() {
        BusManager.unregister(this);
        // Tells the analytics agent the process is ending.
        MobclickAgent.onKillProcess(getApplicationContext());
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Confirming exits the whole app through AppUtils.exitApp; cancelling does nothing, so
        // Back never simply closes this activity.
        CommomDialog dialog = new CommomDialog(this, "信息提示", "是否退出App?", obj -> {
            AppUtils.exitApp();
        }, obj -> {
        });
        dialog.showFromCenter();
    }

    @Subscribe
    public void onEventMessage(EventMessenger event) {
        // Example: an event whose obj is "电视剧" matches index 2 and selects page and tab 2; a
        // string that matches no title changes nothing.
        if (event.from == EventConst.SELECT_CLASS) {
            String str = event.obj.toString();
            for(int i=0;i<titles.length;i++) {
                if (str.equals(titles[i])) {
                    viewpager2.setCurrentItem(i, false);
                    // No page-change callback is registered on the pager in this class, so the tab
                    // bar is updated separately.
                    tab_layout.setCurrentItem(i);
                    break;
                }
            }

        }
    }

}
