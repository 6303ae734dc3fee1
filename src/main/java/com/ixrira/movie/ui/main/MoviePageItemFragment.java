/*
 * Builds a home-style page for one class id: a header with an image banner and a strip of liked
 * videos, then titled sections of video grids and a final paged section. initData restores
 * banners, likes and sections from per-class cache keys, so the page renders before any request.
 * initView then wires the banner, header, section list and like strip in that order, because each
 * step uses views or lists the one before it built. The first visible moment and every
 * pull-to-refresh fetch banners and index data, and load-more pages extra videos into the last
 * section.
 */
package com.ixrira.movie.ui.main;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixrira.movie.R;
import com.ixrira.movie.api.http.ApiMovie;
import com.ixrira.movie.base.BaseFragment;
import com.ixrira.movie.base.EventMessenger;
import com.ixrira.movie.constant.EventConst;
import com.ixrira.movie.controls.RecyclerViewUrDl;
import com.ixrira.movie.controls.RecyclerViewV2;
import com.ixrira.movie.controls.banner.BannerInfoBean;
import com.ixrira.movie.controls.banner.ImageAdapter;
import com.ixrira.movie.ui.main.bean.classidinfo;
import com.ixrira.movie.ui.video.bean.VideoCategoryItemBean;
import com.ixrira.movie.ui.video.bean.VideoInfoBean;
import com.ixrira.movie.utils.ActivityManagerUtils;
import com.ixrira.movie.utils.LocalStorage;
import com.ixrira.movie.utils.PicUtils;
import com.ixrira.movie.utils.UIUtils;
import com.ixrira.movie.utils.http.DataUtils;
import com.ixrira.movie.utils.json.JsonUtils;
import com.ixrira.movie.utils.log.log;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.util.BannerUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MoviePageItemFragment extends BaseFragment implements OnBannerListener {

    /**
     * Renders the sections in data; only one delegate is registered, and it matches type 0.
     */
    private MultiItemTypeAdapter<VideoCategoryItemBean> adapter;
    CommonAdapter adapterlike;
    private Banner banner;


    @BindView(R.id.listView)
    RecyclerViewUrDl listView;

    private LinearLayout bannerContainer;


    private List<VideoCategoryItemBean> data;

    /**
     * Videos shown in rvLike; loadData refills this same list in place, so adapterlike keeps
     * seeing it.
     */
    public List<VideoInfoBean> like;
    private List<VideoInfoBean> lastList;
    private com.zhy.adapter.abslistview.CommonAdapter lastAdapter;
    LinearLayout lin_top;
    RecyclerViewV2 rvLike;
    /**
     * Defaults to "0" until setData runs. The value keys all three caches and decides whether
     * tv_more shows, so setData must run before initView to read the right cache.
     */
    private String classid = "0";
    private int pageIndex;
    private List<BannerInfoBean> bannerData;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_page_item;
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    public void setData(classidinfo classinfo) {
        this.classid = classinfo.classid;
    }

    @Override
    public void initView() {


        lastList = new ArrayList<>();
        // Order matters: initData creates bannerData for the banner adapter, initBanner creates
        // the banner that initTopView adds to lin_ad, and initTopView finds rvLike, which
        // initrvLike configures.
        initData();
        initBanner();
        initTopView();

        adapter = new MultiItemTypeAdapter<>(getActivity(), data);
        adapter.addItemViewDelegate(new ItemViewDelegate<VideoCategoryItemBean>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.video_category_style;
            }

            @Override
            public boolean isForViewType(VideoCategoryItemBean item, int position) {
                if (item.type == 0) {
                    return true;
                }
                return false;
            }

            @Override
            public void convert(ViewHolder holder, VideoCategoryItemBean item, int position) {
                TextView tv_title = holder.getView(R.id.tv_title);
                tv_title.setText(item.name);

                LinearLayout btn_more = holder.getView(R.id.btn_more);
                btn_more.setOnClickListener(v -> {
                    // Posts a SELECT_CLASS event that carries this section's name.
                    postEvent(new EventMessenger(EventConst.SELECT_CLASS, item.name));
                });

                TextView tv_more = holder.getView(R.id.tv_more);

                // The more label shows only on class "0".
                if (!classid.equals("0")) {
                    tv_more.setVisibility(View.GONE);

                } else {
                    tv_more.setVisibility(View.VISIBLE);
                }

                // Sections with an empty name hide the more button entirely.
                if (TextUtils.isEmpty(item.name)) {
                    btn_more.setVisibility(View.GONE);
                } else {
                    btn_more.setVisibility(View.VISIBLE);
                }

                GridView gridView = holder.getView(R.id.gridView);
                // Grids are built only for sections with a list, and each bind creates a new grid
                // adapter.
                if (item.list != null) {
                    com.zhy.adapter.abslistview.CommonAdapter<VideoInfoBean> adapter = new com.zhy.adapter.abslistview.CommonAdapter<VideoInfoBean>(getContext(),
                            R.layout.video_category_style_item, item.list) {
                        @Override
                        protected void convert(com.zhy.adapter.abslistview.ViewHolder holder1, VideoInfoBean itemInfo, int position) {
                            ImageView iv_image = holder1.getView(R.id.iv_image);
                            PicUtils.loadImage(itemInfo.getImage(), iv_image);
                            TextView tv_name = holder1.getView(R.id.tv_name);
                            tv_name.setText(itemInfo.title);
                            holder1.setText(R.id.tv_bz, itemInfo.bz);

                            View view = holder1.getConvertView();
                            view.setOnClickListener(v -> {

                                ActivityManagerUtils.playVideo(getContext(),itemInfo.id);

                            });

                        }
                    };
                    gridView.setAdapter(adapter);
                }


            }
        });


        // The header scrolls with the sections as the list's header view.
        listView.addHeaderView(lin_top);
        listView.setColumns(1);
        listView.setAdapter(adapter);
        listView.isNested(true);

        // Refresh fetches banners and index data again; only getbanners calls finishRefresh, so
        // the refresh ends when banners arrive.
        listView.setRefreshCallback(pageIndex -> {
            getbanners();
            loadData();
        });



        listView.setLoadMoreCallback(pageIndex -> {

            // Shifts the index down by one before the request; for example, a load-more index of 1
            // asks the server for page 0.
            loadData(pageIndex - 1);
        });

        listView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        initrvLike();
    }

    private void initData() {

        // Each cache key carries the class id; for example, class "5" reads m_like_5, m_class_5
        // and m_banner_5.
        String likestr = LocalStorage.getItem("m_like_" + classid);
        String classstr = LocalStorage.getItem("m_class_" + classid);
        String bannerstr = LocalStorage.getItem("m_banner_" + classid);

        // A missing or unparsable cache entry gives an empty list, never null, for like, data and
        // bannerData alike.
        if (!TextUtils.isEmpty(likestr)) {
            like = JsonUtils.convert_array(likestr, VideoInfoBean.class);
            if (like == null) {
                like = new ArrayList<>();
            }
        } else {
            if (like == null) {
                like = new ArrayList<>();
            }
        }

        if (!TextUtils.isEmpty(classstr)) {
            data = JsonUtils.convert_array(classstr, VideoCategoryItemBean.class);
            if (data == null) {
                data = new ArrayList<>();
            }
        } else {
            if (data == null) {
                data = new ArrayList<>();
            }
        }

        if (!TextUtils.isEmpty(bannerstr)) {
            bannerData = JsonUtils.convert_array(bannerstr, BannerInfoBean.class);
            if (bannerData == null) {
                bannerData = new ArrayList<>();
            }
        } else {
            if (bannerData == null) {
                bannerData = new ArrayList<>();
            }
        }

    }

    private void getbanners() {
        ApiMovie.getbanners(classid, res -> {
            if (res == null)
                return;

            List<BannerInfoBean> list = JsonUtils.convert_array(res.data.toString(), BannerInfoBean.class);

            // A body that does not parse keeps the current banners and does not finish the
            // refresh.
            if (list == null) return;
            bannerData.clear();
            bannerData.addAll(list);
            if (banner != null) {
                banner.setDatas(bannerData);
                // After its data changes, the banner moves to item 1 and starts again.
                banner.getViewPager2().setCurrentItem(1);
                banner.start();
            }
            if (listView != null) {
                listView.finishRefresh();
            }
            // Saved after the views are updated, so the next initData shows these banners.
            LocalStorage.setItem("m_banner_" + classid, JsonUtils.toString(bannerData));

        });
    }

    public void loadData() {

        log.write("loaddata.");

        ApiMovie.getindexdata(classid,
                res -> {
                    if (res == null) return;

                    List<VideoCategoryItemBean> list = JsonUtils.convert_array(res.data.toString(), VideoCategoryItemBean.class);
                    if (list == null) return;


                    // the first category holds the "like" videos shown in the header
                    if (list.size() > 0) {

                        // like is cleared and refilled rather than replaced, because adapterlike
                        // was given this list.
                        like.clear();
                        like.addAll(list.get(0).list);

                        adapterlike.notifyDataSetChanged();
                        LocalStorage.setItem("m_like_" + classid, JsonUtils.toString(like));

                        // Removing the like section leaves only the real sections; for example, 4
                        // parsed sections give 3 in data, plus the trailing one.
                        list.remove(0);
                    }

                    data.clear();
                    data.addAll(list);

                    // A trailing section with an empty list is appended; loadData(int) later pages
                    // videos into it and always reads the last element.
                    VideoCategoryItemBean item = new VideoCategoryItemBean();
                    item.name = "更多视频";
                    data.add(item);


                    adapter.notifyDataSetChanged();

                    // The cached list includes the trailing section.
                    LocalStorage.setItem("m_class_" + classid, JsonUtils.toString(data));


                    if (listView != null) {
                        // isHasData is set on every parsed response, even when only the trailing
                        // section remains.
                        listView.isHasData = true;
                    }


                });


    }

    private void loadData(int pageIndex) {

        // Always pages into the last section, so data must not be empty here.
        VideoCategoryItemBean item = data.get(data.size() - 1);

        // Empty filter values ask for the class's unfiltered list.
        ApiMovie.getdatabyclass(classid, "", "", "", pageIndex,
                res -> {
                    if (res == null) return;
                    res.pageIndex = pageIndex;
                    // Loaded pages go into item.list, which the constructor makes an empty list on
                    // the synthetic section; DataUtils receives that field value.
                    DataUtils.loadData(res, listView, item.list, VideoInfoBean.class);
                });
    }


    private void initTopView() {

        // The header is inflated without a parent, and its root becomes lin_top as a LinearLayout.
        View view = View.inflate(getContext(), R.layout.lin_top, null);
        if (view == null) return;

        LinearLayout ad = view.findViewById(R.id.lin_ad);
        if (ad != null) {
            // The banner must already exist here, so initBanner runs first.
            ad.addView(banner);
        }

        rvLike = view.findViewById(R.id.rvLike);

        lin_top = (LinearLayout) view;
    }


    private void initBanner() {
        // The banner adapter gets the list initData loaded from the cache; getbanners refills this
        // same instance.
        // bannerContainer is created but never attached; the banner goes straight into lin_ad.
        bannerContainer = new LinearLayout(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.dp2px(180));
        bannerContainer.setLayoutParams(layoutParams);


        banner = new Banner(getContext());
        banner.setAdapter(new ImageAdapter(bannerData));
        // The banner is 180 dp high and fills the width.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.dp2px(180));
        banner.setLayoutParams(params);
        //指示器
        banner.setIndicator(new CircleIndicator(getActivity()));
        banner.setIndicatorSelectedColorRes(R.color.white);

        banner.setIndicatorNormalColorRes(R.color.gray);

        banner.setIndicatorGravity(IndicatorConfig.Direction.RIGHT);

        //自定义指示器间隙
        banner.setIndicatorSpace((int) BannerUtils.dp2px(10));
        banner.setIndicatorMargins(new IndicatorConfig.Margins((int) BannerUtils.dp2px(10)));
        //自定义指示器大小
        banner.setIndicatorWidth(10, 20);
        //设置点击事件
        banner.setOnBannerListener(this);


        //设置轮播时间
        banner.setLoopTime(5000);
        // With auto-loop on, the banner moves every 5000 ms.
        banner.isAutoLoop(true);

        // Leaves a 5 dp gap below the banner.
        UIUtils.setMargins(banner, 0, 0, 0, UIUtils.dp2px(5));
    }

    @Override
    public void OnBannerClick(Object data, int position) {

        // position indexes bannerData, the list the adapter shows, and the tapped entry's id opens
        // the player.
        BannerInfoBean info = bannerData.get(position);
        ActivityManagerUtils.playVideo(getContext(),info.id);
    }


    private void initrvLike() {
        // rvLike uses 10 columns and nested scrolling, and its adapter is bound to like, which
        // loadData refills.
        rvLike.setColumns(10);
        rvLike.isNested(true);
        adapterlike = new CommonAdapter<VideoInfoBean>(getContext(),
                R.layout.like_videos_item,
                like) {
            @Override
            protected void convert(ViewHolder holder, VideoInfoBean item, int position) {
                TextView tv_name = holder.getView(R.id.tv_name);
                tv_name.setText(item.title);


                ImageView iv_image = holder.getView(R.id.iv_image);
                PicUtils.loadImage(item.getImage(), iv_image);


                View view = holder.getConvertView();
                view.setOnClickListener(v -> {

                    ActivityManagerUtils.playVideo(getContext(),item.id);

                });
            }
        };

        rvLike.setAdapter(adapterlike);


    }

    /**
     * Set on first visibility, so banners and index data load once here; later loads come from
     * refresh and load-more.
     */
    boolean isInit = false;

    @Override
    public void onVisibleChanged(boolean isVisible) {
        if (isVisible) {
            if (!isInit) {
                isInit = true;

                getbanners();
                loadData();
            }
        }
    }

}
