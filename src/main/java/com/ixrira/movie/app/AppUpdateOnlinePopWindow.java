/*
 * Shows a version's name and description in a full-screen popup built by BasePopWindow, with two
 * actions: open the version's url in whatever app handles ACTION_VIEW, or dismiss the popup and
 * notify the caller. initView fills the text fields on each show, which happens after the
 * constructor has stored info.
 */
package com.ixrira.movie.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrira.movie.R;
import com.ixrira.movie.base.BasePopWindow;
import com.ixrira.movie.base.CommonCallback;
import com.ixrira.movie.ui.bean.verinfo;

/**
 * Tells of a newer version: "立即更新" opens its url, "以后再说" closes and calls the callback.
 */
public class AppUpdateOnlinePopWindow extends BasePopWindow {
    @BindView(R.id.tv_vname) TextView tv_vname;
    @BindView(R.id.tv_desp) TextView tv_desp;

    private verinfo info;
    /**
     * May be null; btn_later then only closes the popup.
     */
    private CommonCallback callback;

    public AppUpdateOnlinePopWindow(Activity activity, verinfo info, CommonCallback callback) {
        super(activity);
        this.info = info;
        this.callback = callback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_update_online_pop_window;
    }

    @Override
    public void initView() {
        tv_vname.setText(info.vname);
        tv_desp.setText(info.desp);
    }

    @OnClick(R.id.btn_update)
    public void btn_update() {
        // The popup is left open; only btn_later dismisses it.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(info.url));
        activity.startActivity(intent);
    }

    @OnClick(R.id.btn_later)
    public void btn_later() {
        close();
        if (callback != null) callback.apply(null);
    }
}
