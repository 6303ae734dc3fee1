/*
 * Popup that shows the details of one PlayInfoBean. The constructor stores the bean after the
 * BasePopWindow constructor runs. initView copies title, director, starring, a combined
 * year/diqu/bz line and intro into TextViews, which MovieInfoPopWindow_ViewBinding assigns. The
 * close button calls close().
 */
package com.ixrira.movie.ui.video.pop;

import android.app.Activity;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrira.movie.R;
import com.ixrira.movie.base.BasePopWindow;
import com.ixrira.movie.ui.video.bean.PlayInfoBean;

public class MovieInfoPopWindow  extends BasePopWindow{

    @BindView(R.id.tv_daoyan) TextView tv_daoyan;
    @BindView(R.id.tv_yanyuan) TextView tv_yanyuan;
    @BindView(R.id.tv_des) TextView tv_des;
    @BindView(R.id.tv_desp) TextView tv_desp;
    @BindView(R.id.tv_title) TextView tv_title;

    private PlayInfoBean info;

    public MovieInfoPopWindow(Activity context, PlayInfoBean info)
    {
        super(context);
        this.info = info;
    }

    @Override
    public int getLayoutId() {
        return R.layout.movie_info_pop_window;
    }

    @Override
    public void initView() {

        // Each view is null-checked first, so a field already cleared by unbind is skipped instead
        // of throwing.
        if(tv_title != null)
        {
            tv_title.setText(info.title);
        }

        if(tv_daoyan != null)
        {
            tv_daoyan.setText(info.director);
        }

        if(tv_yanyuan != null)
        {
            tv_yanyuan.setText(info.starring);
        }


        if(tv_des != null)
        {
            // Joins three fields with " | ": year "a", diqu "b" and bz "c" give "a | b | c", and a
            // null field prints as "null".
            String str =  String.format("%s | %s | %s", info.year,info.diqu,info.bz);
            tv_des.setText(str);
        }

        if(tv_desp != null)
        {
            tv_desp.setText(info.intro);
        }
    }

    /**
     * Reached through the binding's debouncing listener; it only closes the popup.
     */
    @OnClick(R.id.btn_close) public  void btn_close()
    {
        close();
    }
}
