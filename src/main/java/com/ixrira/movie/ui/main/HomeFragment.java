/*
 * Shows the home tab: a scrollable bar of category tabs kept in step with a ViewPager2 that holds
 * one MoviePageItemFragment per category. Category names and records live in static fields filled
 * by setClassInfo, which SplashActivity or getclasslist here call, so they must be set before
 * initView builds the tabs. A tab click selects its page and a page change selects its tab; both
 * then call scroll to bring that tab to the middle of the screen. The search button loads ranking
 * data and opens SearchFragment with the raw JSON.
 */
package com.ixrira.movie.ui.main;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrira.movie.R;
import com.ixrira.movie.api.http.ApiMovie;
import com.ixrira.movie.base.BaseFragment;
import com.ixrira.movie.base.EventMessenger;
import com.ixrira.movie.controls.MyTabLayoutV1;
import com.ixrira.movie.controls.TabLayoutCallback;
import com.ixrira.movie.controls.adapter.FragmentAdapter;
import com.ixrira.movie.ui.main.bean.SearchPaiHangInfo;
import com.ixrira.movie.ui.main.bean.classidinfo;
import com.ixrira.movie.utils.ActivityManagerUtils;
import com.ixrira.movie.utils.UIUtils;
import com.ixrira.movie.utils.json.JsonUtils;
import com.ixrira.movie.utils.log.log;
import com.squareup.otto.Subscribe;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeFragment extends BaseFragment {
    /**
     * Starts empty; initView hands it to the tab bar, so no tabs appear unless setClassInfo ran
     * first.
     */
    static String[] titles = new String[0];
    /**
     * The page adapter and MainActivity read this same list object; setClassInfo refills it in
     * place rather than replacing it, so they see the new entries.
     */
    public static List<classidinfo> fdata = new ArrayList<>();

    @BindView(R.id.ll_content)      LinearLayout ll_content;
    @BindView(R.id.fl_background)   FrameLayout fl_background;
    @BindView(R.id.view_scroll)     HorizontalScrollView view_scroll;
    @BindView(R.id.tab_layout)      MyTabLayoutV1 tab_layout;
    @BindView(R.id.viewpager2)      ViewPager2 viewpager2;
    private FragmentAdapter adapter;
    private CommonAdapter adapter1;
    private List<String> data1;
    private List<Fragment> fragments;
    /**
     * Holds the most recent page fragment for each classid, filled by createFragment.
     */
    private Map<String, Fragment> map = new HashMap<>();
    MyFragmentAdapter adapter2;
    private List<classidinfo> clist = new ArrayList<>();

    @Override
    public int getLayoutId() {
        // Registers for events as a side effect of supplying the layout id.
        registerEvent();
        return R.layout.fragment_home;
    }

    @Override
    public void initView() {
        // The status bar height sizes the background strip and pushes the content down by the same
        // amount, so the tabs start below the status bar.
        int height = UIUtils.getStatusHeight();
        fl_background.getLayoutParams().height = height;
        UIUtils.setMargins(ll_content, 0, height, 0, 0);
        tab_layout.setLayoutId(R.layout.home_tab);
        tab_layout.setTabData(titles);
        tab_layout.setCallback(new TabLayoutCallback() {
            @Override
            public void onClickItem(View view, int position) {
                // Passing false switches pages without animation; scroll then centres the clicked
                // tab.
                viewpager2.setCurrentItem(position, false);
                scroll(view);
            }
        });

        initviewpager2();
    }

    public void initviewpager() {

    }

    public void initviewpager2() {
        // The adapter receives fdata itself, so its page count follows that list's current size.
        adapter2 = new MyFragmentAdapter(getActivity(), fdata);
        viewpager2.setAdapter(adapter2);
        viewpager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                tab_layout.setCurrentItem(position);
                // Keeps the tab bar in step whether the page changed by swipe or by code.
                scroll(tab_layout.getView(position));
            }
        });
    }

    /**
     * Scrolls the bar so the tab's centre lands at the screen's middle. Example: a screen width of
     * 1080 gives midpos 540; a tab at x 700 with width 200 gives pos -160 and h 100. The scroll
     * offset then grows by 260, moving the tab centre from 800 to 540.
     */
    public void scroll(View view) {
        int[] loc = new int[2];
        view.getLocationInWindow(loc);
        log.write("loc.x:"+loc[0]);
        int midpos = UIUtils.getScreenWidth()/2;
        int pos = midpos - loc[0] ;
        int h = view.getWidth()/2;
        view_scroll.smoothScrollBy(-pos+h,0);
    }

    public class MyFragmentAdapter extends FragmentStateAdapter {
        private List<classidinfo> list;

        public MyFragmentAdapter(FragmentActivity fragmentActivity, List<classidinfo> list) {
            super(fragmentActivity);
            this.list = list;
        }

        @Override
        public Fragment createFragment(int position) {
            classidinfo item = fdata.get(position);
            // FragmentStateAdapter needs a new instance on every call, also when it recreates a
            // recycled page or two classes share a classid; map keeps the latest one per classid.
            MoviePageItemFragment fragment = new MoviePageItemFragment();
            fragment.setData(item);
            map.put(item.classid,fragment);
            return fragment;
        }

        @Override
        public int getItemCount() {
            // The count comes from the list passed in, which is fdata, and is 0 when that list is
            // null.
            if (list != null) {
                return list.size();
            }
            return 0;
        }
    }

    @OnClick(R.id.btn_search)
    public void btn_search() {
        ApiMovie.getsearchpaihang("0",res -> {
            if (res==null) return;
            // The reply is parsed only to check that it is valid; the raw JSON string is what gets
            // passed on under "SearchPaiHangInfo".
            SearchPaiHangInfo o = JsonUtils.convert(res.data.toString(), SearchPaiHangInfo.class);
            if (o == null) return;
            Bundle bundle = new Bundle();
            bundle.putString("SearchPaiHangInfo", res.data.toString());
            ActivityManagerUtils.startActivity(getContext(), SearchFragment.class, bundle);
        });
    }

    public static void setClassInfo(List<classidinfo> list) {
        // A null list leaves titles and fdata unchanged.
        if (list == null) return;
        titles = new String[list.size()];
        fdata.clear();
        // Example: classes A, B, C give titles [A, B, C] and an fdata holding the same three
        // records in that order.
        for(int i=0;i<list.size();i++) {
            titles[i] = list.get(i).classname;
            fdata.add(list.get(i));
        }
    }


    private void getclasslist() {
        ApiMovie.getclasslist(res -> {
            if (res==null ) return;
            // Keeps the parsed list in clist, then copies it into the static fields; a null reply
            // or a failed parse leaves them as they were.
            clist = JsonUtils.convert_array(res.data.toString(),classidinfo.class);
            if (clist == null) return;
            setClassInfo(clist);
        });
    }

    /**
     * Subscriber entry point; received events are ignored.
     */
    @Subscribe
    public void onEventMessage(EventMessenger event) {
    }


}
