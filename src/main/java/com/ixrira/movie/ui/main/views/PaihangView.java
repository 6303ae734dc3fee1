/*
 * A LinearLayout version of the ranking list. It draws into a MyGridView using an
 * AbsListView-style adapter rather than a RecyclerView. Construction inflates paihang_view, binds
 * the views, builds the adapter and requests data at once. The first fetch therefore uses the
 * classid passed to the (Context, String) constructor, or the empty default for the XML
 * constructors. loadData refills the shared data list in place, then notifies the adapter and asks
 * for a redraw.
 */
package com.ixrira.movie.ui.main.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrira.movie.R;
import com.ixrira.movie.api.http.ApiMovie;
import com.ixrira.movie.controls.MyGridView;
import com.ixrira.movie.controls.RecyclerViewV2;
import com.ixrira.movie.ui.main.bean.SearchPaiHangInfo;
import com.ixrira.movie.ui.main.bean.SearchPaiHangItemInfo;
import com.ixrira.movie.utils.json.JsonUtils;
import com.ixrira.movie.utils.log.log;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PaihangView extends LinearLayout {

    CommonAdapter adapter;
    List<SearchPaiHangItemInfo> data;
    String classid="";

    public class PaiHangInfo
    {
        public String title;
    }
    @BindView(R.id.gridView)
    MyGridView gridView;
    @BindView(R.id.listView)
    RecyclerViewV2 listView;
    public PaihangView(Context context, String classid) {
        super(context);
        // classid is assigned before init because init calls loadData, which reads it right away.
        this.classid=classid;
        init();
    }

    public PaihangView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PaihangView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }
    private void init() {

        View root = inflate(getContext(), R.layout.paihang_view, this);
        ButterKnife.bind(this, root);
        initview();
    }
    /**
     * Affects only later loadData calls; the fetch made during construction has already used the
     * earlier value.
     */
    public void setData(String classid){
        this.classid =classid;
    }
    private void initview() {
        data = new ArrayList<>();
        // The adapter keeps a reference to data, so loadData must refill this list rather than
        // replace it.
        adapter = new CommonAdapter<SearchPaiHangItemInfo>(getContext(), R.layout.paihang_view_item, data) {


            @Override
            protected void convert(ViewHolder holder, SearchPaiHangItemInfo item, int position) {

                // Ranks start at 1: position 0 shows "1" on the red badge, and position 3 shows
                // "4" on gray.
                int seq = position + 1;
                holder.setText(R.id.tv_seq, seq + "");
                LinearLayout lin_seq_bk = holder.getView(R.id.lin_seq_bk);

                // Only the top three ranks get a colored badge; later rows, recycled or not, show
                // the layout's gray badge.
                if (position == 0) {
                    lin_seq_bk.setBackgroundColor(Color.parseColor("#E93731"));
                } else if (position == 1) {
                    lin_seq_bk.setBackgroundColor(Color.parseColor("#FF8804"));
                } else if (position == 2) {
                    lin_seq_bk.setBackgroundColor(Color.parseColor("#FDC402"));
                } else {
                    lin_seq_bk.setBackgroundResource(R.color.gray);
                }

                TextView tv_title = holder.getView(R.id.tv_title);
                tv_title.setText(item.title);
                log.write(item.title+"_"+classid);
                // The convert view is reused as rows scroll, so its listener is set again on every
                // bind.
                View videoView = holder.getConvertView();
                videoView.setOnClickListener(v ->
                        {

                        }
                );
            }
        };
        // The adapter is attached before loadData, so the callback's notifyDataSetChanged
        // refreshes a grid that is already showing it.
        gridView.setAdapter(adapter);
        loadData();
    }

    public void loadData(){
        log.write("classid:"+classid);
        ApiMovie.getsearchpaihang(classid, res -> {
            if (res == null)
                return;
            // res.data is turned back into a JSON string and parsed. A null result or a null list
            // returns before data is touched, so the current rows stay.
            SearchPaiHangInfo item = JsonUtils.convert(res.data.toString(), SearchPaiHangInfo.class);
            if (item == null)
                return;
            if (item.list == null) {
                return;
            }
            data.clear();
            data.addAll(item.list);
            log.write("data"+data.size());
            adapter.notifyDataSetChanged();
            // postInvalidate queues a redraw and can be called from any thread.
            this.postInvalidate();
        });
    }
}
