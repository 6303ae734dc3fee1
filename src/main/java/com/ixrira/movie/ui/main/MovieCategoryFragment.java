/*
 * Shows one movie class as a filterable, paged video grid. setData must run before initView: it
 * stores the class, builds one tab row per non-empty filter list and sets the header mode, and
 * initData then reads the cached page for that class. initView fills the grid from that cache plus
 * blank placeholders, binds the filter rows and the grid, and fetches the ad. The first time the
 * fragment becomes visible, page 0 is requested. Refresh, load-more and every filter tap go
 * through loadData with the current year, diqu and type values.
 */
package com.ixrira.movie.ui.main;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrira.movie.R;
import com.ixrira.movie.api.http.ApiMovie;
import com.ixrira.movie.base.BaseFragment;
import com.ixrira.movie.controls.MyTabLayoutV1;
import com.ixrira.movie.controls.RecyclerViewUrDl;
import com.ixrira.movie.controls.RecyclerViewV2;
import com.ixrira.movie.controls.TabLayoutCallback;
import com.ixrira.movie.ui.bean.AdInfo;
import com.ixrira.movie.ui.main.bean.classidinfo;
import com.ixrira.movie.ui.video.bean.VideoInfoBean;
import com.ixrira.movie.utils.ActivityManagerUtils;
import com.ixrira.movie.utils.LocalStorage;
import com.ixrira.movie.utils.PicUtils;
import com.ixrira.movie.utils.UIUtils;
import com.ixrira.movie.utils.http.DataUtils;
import com.ixrira.movie.utils.json.JsonUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MovieCategoryFragment extends BaseFragment {
    /**
     * Outer adapter over data1; its single row hosts the GridView that renders data2.
     */
    private CommonAdapter adapter;
    CommonAdapter adapterlike;
    /**
     * Holds one empty string per outer row.
     */
    List<String> data1;
    /**
     * Videos shown in the grid; filled from the cache, then handed to DataUtils.loadData on each
     * response and written back to the cache for page 0.
     */
    private List<VideoInfoBean> data2;
    /**
     * When true, initUI shows the status-bar spacer and the class title; setData sets it.
     */
    public boolean isshow;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.lin_title)
    LinearLayout lin_title;

    @BindView(R.id.lin_status_height)
    FrameLayout lin_status_height;

    @BindView(R.id.lin_content)
    LinearLayout lin_content;

    @BindView(R.id.listView)
    RecyclerViewV2 listView;

    @BindView(R.id.listView1)
    RecyclerViewUrDl listView1;

    @BindView(R.id.iv_ad_1)
    ImageView iv_ad_1;

    /**
     * Last ad fetched by showAd; while it is null, a tap on the ad does nothing.
     */
    AdInfo mInfo1;

    String[] titles = new String[]{"全部",
            "电影",
            "电视剧",
            "综艺",
            "动漫",
            "推荐",
            "电影",
            "电视剧",
            "综艺",
            "动漫"};

    /**
     * Must be set through setData before initView, since initData and loadData read its classid;
     * initUI returns early while it is null.
     */
    public classidinfo classinfo = null;

    @Override
    public int getLayoutId() {
        return R.layout.movie_category_fragment;
    }


    @Override
    public void initView() {

        data1 = new ArrayList<>();
        initData();


        // One placeholder row means the outer adapter builds a single GridView item.
        for (int i = 0; i < 1; i++) {
            data1.add("");
        }

        // Fifteen beans with an empty name are appended after any cached videos, so the grid has
        // cells before the first response reaches DataUtils.
        for (int i = 0; i < 15; i++) {
            VideoInfoBean bean=new VideoInfoBean();
            bean.name="";
            data2.add(bean);
        }

        // initUI relies on the fields setData stored, and initrvLike is given the data1 and data2
        // lists built above.
        initUI();
        initrvLike();
        showAd();
    }


    private void showAd() {
        // Asks for ad slot "1"; a null response or a body that does not parse as AdInfo leaves
        // mInfo1 unchanged.
        ApiMovie.get_ad("1", res -> {
            if (res == null) return;
            AdInfo info = JsonUtils.convert(res.data.toString(), AdInfo.class);
            if (info != null) {
                mInfo1 = info;
                PicUtils.loadImage(info.img,iv_ad_1);
            }
        });
    }


    private void initData() {
        // Cache key is per class, for example classid "3" reads "m_category_3", the same key
        // loadData writes for page 0.
        String str = LocalStorage.getItem("m_category_" + classinfo.classid);
        data2 = JsonUtils.convert_array(str, VideoInfoBean.class);
        // A missing or unparsable cache entry gives an empty list rather than null, so the
        // placeholder loop can append to it.
        if (data2 == null) {
            data2 = new ArrayList<>();
        }
    }

    public void initUI() {

        if (classinfo == null) return;

        // Standalone mode pads the content by the status bar height and shows the title row with
        // the class name; otherwise the spacer and title are hidden and the top margin goes back
        // to 0.
        if (this.isshow) {
            {
                int statusHeight = UIUtils.getStatusHeight();
                if (lin_status_height != null) {
                    lin_status_height.setVisibility(View.VISIBLE);
                    lin_status_height.getLayoutParams().height = statusHeight;
                }
                if (lin_content != null) {
                    UIUtils.setMargins(lin_content, 0, statusHeight, 0, 0);
                }
                if (tv_title != null) {
                    tv_title.setText(classinfo.classname);
                }
                if (lin_title != null) {
                    lin_title.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (lin_status_height != null) {
                lin_status_height.setVisibility(View.GONE);
            }
            if (lin_content != null) {
                UIUtils.setMargins(lin_content, 0, 0, 0, 0);
            }
            if (lin_title != null) {
                lin_title.setVisibility(View.GONE);
            }
        }

    }

    private String year = "";
    private String diqu = "";
    private String type = "";

    /**
     * Each non-empty filter string gets "全部" prepended and only non-empty filters add a row, so a
     * missing year shifts region and type up a row; each row keeps its slot (0 year, 1 region,
     * 2 type).
     */
    public void setData(classidinfo classinfo, boolean isshow) {
        this.classinfo = classinfo;
        // item1 keeps the default slot 0, the year filter.
        classiteminfo item1 = new classiteminfo();
        classiteminfo item2 = new classiteminfo();
        classiteminfo item3 = new classiteminfo();
        item2.slot = 1;
        item3.slot = 2;
        // Calling setData again clears the previous rows before rebuilding them.
        data.clear();
        if (!TextUtils.isEmpty(classinfo.year)) {
            // For a year value "a,b", the tabs read 全部, a, b, and the year filter starts at 全部.
            classinfo.year = "全部," + classinfo.year;

            item1.items = classinfo.year.split(",");
            year = "全部";
            data.add(item1);
        }

        if (!TextUtils.isEmpty(classinfo.diqu)) {
            classinfo.diqu = "全部," + classinfo.diqu;
            item2.items = classinfo.diqu.split(",");
            diqu = "全部";
            data.add(item2);
        }

        if (!TextUtils.isEmpty(classinfo.type)) {
            classinfo.type = "全部," + classinfo.type;
            item3.items = classinfo.type.split(",");
            type = "全部";
            data.add(item3);
        }
        this.isshow = isshow;
    }

    /**
     * One filter tab row: items are the tab labels, and slot selects which filter field a tap
     * writes.
     */
    public class classiteminfo {
        String[] items;
        int slot;

        public classiteminfo() {

        }
    }

    /**
     * Filter rows that back adapterlike; setData rebuilds them.
     */
    List<classiteminfo> data = new ArrayList<>();

    private void initrvLike() {
        listView.setColumns(1);
        listView.isNested(true);
        adapterlike = new CommonAdapter<classiteminfo>(getContext(),
                R.layout.movie_category_fragment_1,
                data) {
            @Override
            protected void convert(ViewHolder holder, classiteminfo item, int position) {
                MyTabLayoutV1 tab_layout = holder.getView(R.id.tab_layout);


                tab_layout.setLayoutId(R.layout.c_item_style);
                // Each bind resets the tabs and the callback from this row's items, so a recycled
                // view follows its new row.
                tab_layout.setTabData(item.items);
                tab_layout.setCallback(new TabLayoutCallback() {
                    @Override
                    public void onClickItem(View view, int pos) {
                        String s = item.items[pos];
                        // The row's own slot takes the choice, also when an empty filter left its
                        // row out; any tap reloads page 0 as a refresh does.
                        if (item.slot == 0) {
                            year = s;
                        } else if (item.slot == 1) {
                            diqu = s;
                        } else if (item.slot == 2) {
                            type = s;
                        }
                        listView1.refresh();
                    }
                });
            }
        };
        listView.setAdapter(adapterlike);


        // The nested grid adapter is created again on every bind, over the shared data2 list.
        adapter = new CommonAdapter<String>(getContext(), R.layout.movie_category_fragment_2, data1) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                GridView gridView = holder.getView(R.id.gridView);

                com.zhy.adapter.abslistview.CommonAdapter<VideoInfoBean> adapter =
                        new com.zhy.adapter.abslistview.CommonAdapter<VideoInfoBean>(getContext(),
                                R.layout.movie_category_fragment_3, data2) {
                            @Override
                            protected void convert(com.zhy.adapter.abslistview.ViewHolder holder1, VideoInfoBean itemInfo, int position) {
                                ImageView iv_image = holder1.getView(R.id.iv_image);
                                PicUtils.loadImage(itemInfo.getImage(), iv_image);
                                TextView tv_name = holder1.getView(R.id.tv_name);
                                tv_name.setText(itemInfo.title);
                                holder1.setText(R.id.tv_bz, itemInfo.bz);

                                View view=holder1.getConvertView();
                                // Tapping a cell opens the player for that video's id.
                                view.setOnClickListener(v -> {

                                    ActivityManagerUtils.playVideo(getContext(),itemInfo.id);

                                });
                            }
                        };
                gridView.setAdapter(adapter);

            }
        };

        listView1.setColumns(1);
        listView1.setAdapter(adapter);

        // Refresh and load-more both pass the list's index straight to loadData; only index 0
        // writes the cache.
        listView1.setRefreshCallback(pageIndex -> {
            loadData(pageIndex);
        });

        listView1.setLoadMoreCallback(pageIndex -> {
            loadData(pageIndex);
        });

        listView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
    }

    private void loadData(int pageIndex) {
        // Sends the class plus the current filter values; each starts as "" and becomes 全部 once
        // setData sees a non-empty list for it.
        ApiMovie.getdatabyclass(classinfo.classid, year, diqu, type, pageIndex,
                res -> {
                    if (res == null) return;
                    // Stamps the requested index onto the response before it is passed to
                    // DataUtils.loadData with listView1 and data2.
                    res.pageIndex = pageIndex;
                    DataUtils.loadData(res, listView1, data2, VideoInfoBean.class);
                    // data2 is serialized after DataUtils has run, so the cache holds whatever
                    // list DataUtils left.
                    String str = JsonUtils.toString(data2);
                    if (pageIndex == 0) {
                        LocalStorage.setItem("m_category_" + classinfo.classid, str);
                    }
                });
    }


    /**
     * Guards the first load, so page 0 is requested on the first visible moment only.
     */
    private boolean isInit = false;

    @Override
    public void onVisibleChanged(boolean isVisible) {
        if (isVisible) {
            if (!isInit) {
                isInit = true;
                loadData(0);
            }
        }
    }


    @OnClick(R.id.iv_ad_1)
    public void iv_ad_1(){
        if(mInfo1==null){
            return;
        }
        // Opens the ad url with an ACTION_VIEW intent, so the system picks the handler.
        Uri uri = Uri.parse(mInfo1.url);

        Intent intent = new Intent(Intent.ACTION_VIEW, uri);


        startActivity(intent);
    }
}
