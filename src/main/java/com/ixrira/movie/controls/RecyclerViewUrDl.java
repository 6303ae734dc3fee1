/*
 * Wraps a RecyclerView in a pull-to-refresh layout with load-more paging, an empty view and an
 * optional header that spans the grid. Pull-down and refresh() restart at app.pageIndex and call
 * the refresh callback, while load-more increments pageIndex and calls the load-more callback with
 * it. The caller reports each result through loadDataCompleted(size) or onNetException(), which
 * read optType, set by whichever path ran last, to stop the right animation. Only a result of
 * exactly ApiMovie.PAGE_SIZE items allows another load-more.
 */
package com.ixrira.movie.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.loadingviewfinal.RecyclerViewFinal;

import com.ixrira.movie.R;
import com.ixrira.movie.api.http.ApiMovie;
import com.ixrira.movie.app.app;
import com.ixrira.movie.base.RefreshCallback;
import com.ixrira.movie.utils.log.log;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class RecyclerViewUrDl extends LinearLayout{
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerViewFinal recyclerView;
    @BindView(R.id.view_root)
    LinearLayout view_root;
    @BindView(R.id.view_empty)
    EmptyView view_empty;
    @BindView(R.id.view_footer)
    ClassicsFooter view_footer;
    private RefreshCallback refreshCallback;
    private RefreshCallback loadMoreCallback;
    private SpanSizeCallback spanSizeCallback;
    private View headerView;
    private View loadMoreView;
    private View mEmptyView;

    private boolean isCompleted = true;
    /**
     * Page number passed to the callbacks; it starts at app.pageIndex and grows by one with each
     * load-more that goes ahead.
     */
    private int pageIndex = app.pageIndex;
    private int optType = 0; // 0刷新，1加载更多
    private int completedPageIndex = 0;
    /**
     * Whether another page may exist, set only by setHasLoadMore; it starts false, so no load-more
     * runs before the first result is reported.
     */
    public boolean isHasData = false;

    public RecyclerViewUrDl(Context context) {
        super(context);
        init();
    }

    public RecyclerViewUrDl(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RecyclerViewUrDl(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Inflates the layout into this view itself, then binds the annotated fields before any
        // listener below uses them.
        View mView = inflate(getContext(), R.layout.recyclerview_up_down, this);
        ButterKnife.bind(this, mView);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Without a refresh callback the spinner is stopped at once, because nothing would
                // call finishRefresh later.
                if (refreshCallback != null){
                    refresh();
                }else{
                    refreshlayout.finishRefresh();
                }
            }

        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // optType is set before the early return, so a later loadDataCompleted or
                // onNetException treats the result as a load-more.
                optType = 1;
                if ( !isHasData) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                // pageIndex advances only when load-more goes ahead, so starting from page p the
                // first load-more asks for page p plus 1.
                pageIndex++;
                if (loadMoreCallback != null) {
                    loadMoreCallback.apply(pageIndex);
                } else {
                    refreshLayout.finishLoadMore();
                }            }
        });

        // A vertical list by default; setColumns replaces this with a grid.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);

    }

    /**
     * Reloads the first page as a pull-to-refresh does, whatever pages were loaded before, so the
     * next load-more asks for the page after it.
     */
    public void refresh(){
        optType = 0;
        pageIndex = app.pageIndex;
        if (refreshCallback != null){
            refreshCallback.apply(pageIndex);
        }
    }

    public void setSpanSizeCallback(SpanSizeCallback spanSizeCallback) {
        this.spanSizeCallback = spanSizeCallback;
    }

    public void setRefreshCallback(RefreshCallback refreshCallback) {
        // A null argument is ignored, so once a callback is set it cannot be cleared.
        if ( refreshCallback == null) return;

        this.refreshCallback = refreshCallback;
    }

    public void setLoadMoreCallback(RefreshCallback loadMoreCallback) {
        if ( loadMoreCallback == null) return;

        this.loadMoreCallback = loadMoreCallback;
        // The footer is shown only once a load-more callback exists.
        if ( view_footer != null){
            view_footer.setVisibility(View.VISIBLE);
        }
    }

    public void setColumns(int number){
        // Replaces the layout manager with a grid of number columns; the lookup reads headerView
        // at layout time, so a header added after this call still spans the full row.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), number);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if ( headerView != null) {
                    // The header spans all columns when present; every other item takes one cell,
                    // for example 1 and 3 and 3 with 3 columns, or what a set span size callback
                    // gives.
                    if (position == 0) return number;
                    else return spanSizeCallback != null ? spanSizeCallback.apply(position) : 1;
                }else{
                    // Without a header, position 0 is an ordinary item and takes one cell unless
                    // the callback says otherwise.
                    return spanSizeCallback != null ? spanSizeCallback.apply(position) : 1;
                }
            }
        });
        recyclerView.setLayoutManager(layoutManager);
    }

    public void isNested(boolean flag){
        // Disables nested scrolling on this wrapper only; passing false leaves the current setting
        // unchanged.
        if ( flag) setNestedScrollingEnabled(false);
    }

    public void setHasLoadMore(int size){
        if ( refreshLayout == null) return;
        // Only a full page means more may follow; with a page size of 20, a result of 19 or 21
        // ends paging and 20 keeps it on.
        if ( size < ApiMovie.PAGE_SIZE) {
            isHasData = false; refreshLayout.setNoMoreData(true);
        }
        else if ( size > ApiMovie.PAGE_SIZE) {
            isHasData = false; refreshLayout.setNoMoreData(true);
        }
        else if ( size == ApiMovie.PAGE_SIZE) {
            isHasData = true;
            refreshLayout.setNoMoreData(false);
        }
    }

    public void addHeaderView(View view){
        if ( view == null) return;
        headerView = view;

        // The header goes to RecyclerViewFinal's own header handling, and headerView is kept so
        // the span lookup can give it the whole row.
        recyclerView.addHeaderView(headerView);
    }

    public void setAdapter(RecyclerView.Adapter adapter){
        if ( recyclerView != null){
            recyclerView.setAdapter(adapter);
        }
    }

    public RecyclerView getRecyclerView(){
        return recyclerView;
    }

    /**
     * 空视图处理
     */
    public void setEmptyView(boolean flagl){
        // Both bound views are required, and only view_empty's visibility changes; the list's
        // visibility is not touched.
        if ( view_root != null && view_empty != null){
            if ( flagl){
                view_empty.setVisibility(VISIBLE);
            }else{
                view_empty.setVisibility(GONE);
            }
        }
    }

    public void scrollToPosition(int position){
        recyclerView.scrollToPosition(position);
    }

    public void finishRefresh(){
        if ( refreshLayout != null){
            refreshLayout.finishRefresh();
        }
    }

    public void finishLoadMore(){
        if ( refreshLayout != null){
            refreshLayout.finishLoadMore();
        }
    }

    public RecyclerView.Adapter getAdapter(){
        return recyclerView.getAdapter();
    }

    public boolean isHasData() {
        return isHasData;
    }

    public void loadDataCompleted(int size){
        // 设置是否需要加载更多
        setHasLoadMore(size);

        if (optType == 0){
            // After a refresh, 0 items shows the empty view and any other count hides it; after a
            // load-more the empty view is always hidden.
            if ( size == 0) {
                setEmptyView(true);
            } else if (size > 0) {
                setEmptyView(false);
            }
            finishRefresh();
        }else  if (optType == 1) {
            setEmptyView(false);
            finishLoadMore();
        }
    }

    public void onNetException(){
        // This only stops the animation; pageIndex is not rolled back, so after a failed load-more
        // the next one asks for the page after it.
        if ( optType == 0) {
            finishRefresh();
        }else if ( optType == 1){
            finishLoadMore();
        }
    }

    @Override
    public void setDescendantFocusability(int focusability) {
        // The null check covers calls made before init has bound recyclerView, such as from the
        // superclass constructor; later calls go to the inner list instead of this wrapper.
        if ( recyclerView != null){
            recyclerView.setDescendantFocusability(focusability);
            log.write("setDescendantFocusability");
        }
    }

    /**
     * Returns how many grid columns the item at position spans.
     */
    public interface SpanSizeCallback{
        int apply(int position);
    }
}
