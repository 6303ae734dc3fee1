/*
 * Runs a search screen built around the keyword field. Before any search, the history labels and
 * the hot ranking are shown. A search hides the ranking, shows the result list and triggers a
 * refresh. That refresh, like load-more, calls loadData with a page index for ApiMovie to fetch by
 * the stored keyword. Label clicks and deletions arrive as bus events and either rerun a search or
 * remove a history entry; each history change is saved to LocalStorage and redrawn.
 */
package com.ixrira.movie.ui.main;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrira.movie.R;
import com.ixrira.movie.api.http.ApiMovie;
import com.ixrira.movie.base.BaseFragment;
import com.ixrira.movie.base.EventMessenger;
import com.ixrira.movie.constant.EventConst;
import com.ixrira.movie.controls.RecyclerViewUrDl;
import com.ixrira.movie.ui.main.bean.SearchPaiHangInfo;
import com.ixrira.movie.ui.main.views.LabelView;
import com.ixrira.movie.ui.main.views.PaihangFragment;
import com.ixrira.movie.ui.video.bean.VideoInfoBean;
import com.ixrira.movie.utils.ActivityManagerUtils;
import com.ixrira.movie.utils.LocalStorage;
import com.ixrira.movie.utils.PicUtils;
import com.ixrira.movie.utils.http.DataUtils;
import com.ixrira.movie.utils.json.JsonUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.squareup.otto.Subscribe;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Keyword search: paged results, the search history as labels (newest first, no repeats) and the
 * hot ranking, headed by the bname of the "SearchPaiHangInfo" it was opened with.
 */
public class SearchFragment extends BaseFragment {
    /**
     * The history is stored under this key as a JSON array of strings.
     */
    private static final String HISTORY_KEY = "search_history";

    @BindView(R.id.et_search) EditText et_search;
    @BindView(R.id.lin_history) LinearLayout lin_history;
    @BindView(R.id.lin_hot) LinearLayout lin_hot;
    @BindView(R.id.tv_hot_title) TextView tv_hot_title;
    @BindView(R.id.listView) RecyclerViewUrDl listView;

    /**
     * Newest first; search removes a keyword before reinserting it, so entries stay unique.
     */
    private List<String> history;
    /**
     * Shared with the adapter; DataUtils.loadData fills it from each response.
     */
    private final List<VideoInfoBean> data = new ArrayList<>();
    private String keyword = "";

    @Override
    public int getLayoutId() {
        registerEvent();
        return R.layout.fragment_search;
    }

    @Override
    public void initView() {
        // Arguments must exist; if the conversion gives null, the hot title keeps its layout text.
        SearchPaiHangInfo info = JsonUtils.convert(getArguments().getString("SearchPaiHangInfo"), SearchPaiHangInfo.class);
        if (info != null) {
            tv_hot_title.setText(info.bname);
        }
        PaihangFragment paihang = new PaihangFragment();
        paihang.setData("0");
        getChildFragmentManager().beginTransaction().replace(R.id.fl_paihang, paihang).commit();

        // A null result is replaced by an empty list so later add and remove calls work.
        history = JsonUtils.convert_array(LocalStorage.getItem(HISTORY_KEY), String.class);
        if (history == null) {
            history = new ArrayList<>();
        }
        showHistory();

        listView.setColumns(3);
        listView.setAdapter(new CommonAdapter<VideoInfoBean>(getContext(), R.layout.movie_category_fragment_3, data) {
            @Override
            protected void convert(ViewHolder holder, VideoInfoBean item, int position) {
                ImageView iv_image = holder.getView(R.id.iv_image);
                PicUtils.loadImage(item.getImage(), iv_image);
                holder.setText(R.id.tv_name, item.title);
                holder.setText(R.id.tv_bz, item.bz);
                holder.getConvertView().setOnClickListener(v -> ActivityManagerUtils.playVideo(getContext(), item.id));
            }
        });
        // Refresh and load-more share loadData; only the page index passed in differs.
        listView.setRefreshCallback(this::loadData);
        listView.setLoadMoreCallback(this::loadData);
    }

    @OnClick(R.id.btn_search)
    public void btn_search() {
        search(et_search.getText().toString().trim());
    }

    /**
     * Keeps the keyword first in the history and reloads the results from page 0 by a refresh.
     */
    private void search(String key) {
        // btn_search trims the text, so blank input does nothing here.
        if (TextUtils.isEmpty(key)) return;
        keyword = key;
        et_search.setText(key);
        // Moves a repeated keyword to the front: history [a, b, c] with a search for b gives [b,
        // a, c].
        history.remove(key);
        history.add(0, key);
        saveHistory();
        lin_hot.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        SmartRefreshLayout refreshLayout = listView.findViewById(R.id.refreshLayout);
        refreshLayout.autoRefresh();
    }

    private void loadData(int pageIndex) {
        ApiMovie.getdatabykeywords(keyword, pageIndex, res -> {
            // The requested page is stamped on the response before DataUtils merges it into data
            // and updates listView.
            res.pageIndex = pageIndex;
            DataUtils.loadData(res, listView, data, VideoInfoBean.class);
        });
    }

    private void saveHistory() {
        // Saving also redraws the labels, so label positions stay in step with the list.
        LocalStorage.setItem(HISTORY_KEY, JsonUtils.toString(history));
        showHistory();
    }

    private void showHistory() {
        lin_history.removeAllViews();
        for (int i = 0; i < history.size(); i++) {
            LabelView label = new LabelView(getContext());
            label.setText(history.get(i));
            // Positions match indexes in history because the labels are rebuilt after every
            // change.
            label.setPosition(i);
            label.setType(1);
            lin_history.addView(label);
        }
    }

    @Subscribe
    public void onEventMessage(EventMessenger event) {
        if (event.from == EventConst.CONST_CLICK_LABEL) {
            // A clicked label's text becomes the keyword and moves to the front of history.
            search(event.obj.toString());
        } else if (event.from == EventConst.CONST_DEL_LABEL) {
            // The int cast selects List.remove(int index), so obj must be the entry's position,
            // not its text.
            history.remove((int) event.obj);
            saveHistory();
        }
    }
}
