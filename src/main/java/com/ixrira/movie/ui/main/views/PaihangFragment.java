/*
 * A fragment that shows a one-column ranking list. initView builds an adapter over the data list,
 * attaches it to the RecyclerViewV2 and starts loadData. loadData asks ApiMovie.getsearchpaihang
 * for the current classid, parses res.data into SearchPaiHangInfo, swaps the contents of that same
 * list and notifies the adapter. setData only changes the id used by later loadData calls and does
 * not fetch by itself. Tapping a row passes that row's item id to ActivityManagerUtils.playVideo.
 */
package com.ixrira.movie.ui.main.views;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixrira.movie.R;
import com.ixrira.movie.api.http.ApiMovie;
import com.ixrira.movie.base.BaseFragment;
import com.ixrira.movie.controls.RecyclerViewV2;
import com.ixrira.movie.ui.main.bean.SearchPaiHangInfo;
import com.ixrira.movie.ui.main.bean.SearchPaiHangItemInfo;
import com.ixrira.movie.utils.ActivityManagerUtils;
import com.ixrira.movie.utils.json.JsonUtils;
import com.ixrira.movie.utils.log.log;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PaihangFragment extends BaseFragment {

    CommonAdapter adapter;
    List<SearchPaiHangItemInfo> data;
    @BindView(R.id.listView)
    RecyclerViewV2 listView;
    String classid="";
    @Override
    public int getLayoutId() {
        return R.layout.paihang_view;
    }
    public void setData(String classid){
        this.classid =classid;
    }

    @Override
    public void initView() {
        data = new ArrayList<>();
        for(int i=0;i<10;i++) {
            SearchPaiHangItemInfo itemInfo = new SearchPaiHangItemInfo();
            itemInfo.title = "hello,world";
        }
        adapter = new CommonAdapter<SearchPaiHangItemInfo>(getContext(), R.layout.paihang_view_item, data) {


            @Override
            protected void convert(ViewHolder holder, SearchPaiHangItemInfo item, int position) {

                // Ranks start at 1: adapter position 0 shows "1", and position 3 shows "4" on the
                // gray badge.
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
                // The listener is set again on every bind, so a recycled row plays the item it now
                // shows, not the one it was first bound to.
                View videoView = holder.getConvertView();
                videoView.setOnClickListener(v ->
                        {
                            ActivityManagerUtils.playVideo(getContext(),item.id);
                        }
                );
            }
        };
        listView.setColumns(1);
        listView.setAdapter(adapter);
        loadData();
    }

    public void loadData(){
        log.write("classid:"+classid);
        // The callback returns early when the response, the parsed body or its list is null. The
        // previous rows then stay on screen.
        ApiMovie.getsearchpaihang(classid, res -> {
            if (res == null)
                return;
            SearchPaiHangInfo item = JsonUtils.convert(res.data.toString(), SearchPaiHangInfo.class);
            if (item == null)
                return;
            if (item.list == null) {
                return;
            }
            // clear and addAll change the same list object the adapter holds, which is why
            // notifyDataSetChanged is enough. Assigning a new list to data would leave the adapter
            // showing the old one.
            data.clear();
            data.addAll(item.list);
            adapter.notifyDataSetChanged();
        });
    }
}
