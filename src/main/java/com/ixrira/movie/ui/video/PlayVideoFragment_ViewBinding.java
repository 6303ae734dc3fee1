/*
 * ButterKnife binding for PlayVideoFragment. The constructor finds each required view under
 * source, casts it into the matching fragment field, and attaches debouncing click listeners that
 * forward to the fragment's handler methods. Eight views get listeners. Five of them (btn_back,
 * btn_back1, iv_ad_4, iv_ad_2, iv_ad_3) are also stored in fragment fields, while
 * btn_play_and_pause, btn_change_screen and btn_pop_desp are looked up only for their clicks.
 * unbind nulls every fragment field and detaches every listener, and a second call throws
 * IllegalStateException.
 */
package com.ixrira.movie.ui.video;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrira.movie.R;
import com.ixrira.movie.controls.MyGridView;
import com.ixrira.movie.controls.MyTabLayoutV1;
import com.ixrira.movie.controls.RecyclerViewV2;
import com.ixrira.movie.utils.ksylive.KsPlayerView;

public class PlayVideoFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null is how a repeated unbind is detected.
     */
    private PlayVideoFragment target;

    /**
     * Clickable views are kept here rather than read back from the fragment. Their listeners can
     * then be cleared after the fragment's fields are nulled, and three of them have no fragment
     * field at all.
     */
    private View btnBackView;
    private View btnBack1View;
    private View ivAd4View;
    private View ivAd2View;
    private View ivAd3View;
    private View btnPlayAndPauseView;
    private View btnChangeScreenView;
    private View btnPopDespView;

    /**
     * There is only a (target, source) constructor, so the caller must supply the root view to
     * search.
     */
    public PlayVideoFragment_ViewBinding(PlayVideoFragment target, View source) {
        this.target = target;

        // view holds the uncast View, so the listener and the stored reference below are set on
        // the same object.
        View view;
        // findRequiredViewAsType throws if the id is missing from source or the view has another
        // class. The layout must therefore contain every id bound here.
        target.view_video = Utils.findRequiredViewAsType(source, R.id.view_video, "field 'view_video'", FrameLayout.class);
        target.ksyPlayerView = Utils.findRequiredViewAsType(source, R.id.ksyPlayerView, "field 'ksyPlayerView'", KsPlayerView.class);
        target.system_status_bar = Utils.findRequiredViewAsType(source, R.id.system_status_bar, "field 'system_status_bar'", LinearLayout.class);
        target.tv_played_time = Utils.findRequiredViewAsType(source, R.id.tv_played_time, "field 'tv_played_time'", TextView.class);
        target.tv_total_time = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'tv_total_time'", TextView.class);
        target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", SeekBar.class);
        target.view_bottom = Utils.findRequiredViewAsType(source, R.id.view_bottom, "field 'view_bottom'", LinearLayout.class);
        target.system_status_bar1 = Utils.findRequiredViewAsType(source, R.id.system_status_bar1, "field 'system_status_bar1'", LinearLayout.class);
        target.view_cover = Utils.findRequiredViewAsType(source, R.id.view_cover, "field 'view_cover'", FrameLayout.class);
        target.view_operation = Utils.findRequiredViewAsType(source, R.id.view_operation, "field 'view_operation'", LinearLayout.class);
        // The description names both the field and the method, so an error for a missing btn_back
        // reports both uses.
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'btn_back_Click'");
        target.btn_back = Utils.castView(view, R.id.btn_back, "field 'btn_back'", LinearLayout.class);
        btnBackView = view;
        // DebouncingOnClickListener ignores further clicks on any debounced view until the main
        // thread runs its re-enable post. A quick double tap therefore calls btn_back_Click once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Only btn_back_Click and btn_play_and_pause_Click receive the clicked view; the
                // other handlers take no argument.
                target.btn_back_Click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_back1, "field 'btn_back1' and method 'btn_back1'");
        target.btn_back1 = Utils.castView(view, R.id.btn_back1, "field 'btn_back1'", LinearLayout.class);
        btnBack1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_back1();
            }
        });
        // The play/pause and screen icons are bound only as images; their clicks are handled
        // through btn_play_and_pause and btn_change_screen below.
        target.iv_change_screen = Utils.findRequiredViewAsType(source, R.id.iv_change_screen, "field 'iv_change_screen'", ImageView.class);
        target.iv_play_and_pause = Utils.findRequiredViewAsType(source, R.id.iv_play_and_pause, "field 'iv_play_and_pause'", ImageView.class);
        target.iv_ad = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'iv_ad'", ImageView.class);
        target.tv_ad_time = Utils.findRequiredViewAsType(source, R.id.tv_ad_time, "field 'tv_ad_time'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_ad_4, "field 'iv_ad_4' and method 'iv_ad_4'");
        target.iv_ad_4 = Utils.castView(view, R.id.iv_ad_4, "field 'iv_ad_4'", ImageView.class);
        ivAd4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.iv_ad_4();
            }
        });
        target.tv_msg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tv_msg'", TextView.class);
        target.lin_loading = Utils.findRequiredViewAsType(source, R.id.lin_loading, "field 'lin_loading'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_ad_2, "field 'iv_ad_2' and method 'iv_ad_2'");
        target.iv_ad_2 = Utils.castView(view, R.id.iv_ad_2, "field 'iv_ad_2'", ImageView.class);
        ivAd2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.iv_ad_2();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_ad_3, "field 'iv_ad_3' and method 'iv_ad_3'");
        target.iv_ad_3 = Utils.castView(view, R.id.iv_ad_3, "field 'iv_ad_3'", ImageView.class);
        ivAd3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.iv_ad_3();
            }
        });
        target.gridView_comment = Utils.findRequiredViewAsType(source, R.id.gridView_comment, "field 'gridView_comment'", MyGridView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_des = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tv_des'", TextView.class);
        target.tab_layout_1 = Utils.findRequiredViewAsType(source, R.id.tab_layout_1, "field 'tab_layout_1'", MyTabLayoutV1.class);
        target.tab_layout_2 = Utils.findRequiredViewAsType(source, R.id.tab_layout_2, "field 'tab_layout_2'", MyTabLayoutV1.class);
        target.lin_play_group = Utils.findRequiredViewAsType(source, R.id.lin_play_group, "field 'lin_play_group'", LinearLayout.class);
        target.tv_title1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tv_title1'", TextView.class);
        target.rvLike = Utils.findRequiredViewAsType(source, R.id.rvLike, "field 'rvLike'", RecyclerViewV2.class);
        // Bound for its click alone. The fragment has no field for this view, so
        // btnPlayAndPauseView is the only reference used to detach it later.
        view = Utils.findRequiredView(source, R.id.btn_play_and_pause, "method 'btn_play_and_pause_Click'");
        btnPlayAndPauseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_play_and_pause_Click(p0);
            }
        });
        // Like btn_play_and_pause, this view exists here only to forward clicks to
        // btn_change_screen_Click.
        view = Utils.findRequiredView(source, R.id.btn_change_screen, "method 'btn_change_screen_Click'");
        btnChangeScreenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_change_screen_Click();
            }
        });
        // btn_pop_desp is also click-only; its handler takes no view argument.
        view = Utils.findRequiredView(source, R.id.btn_pop_desp, "method 'btn_pop_desp'");
        btnPopDespView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_pop_desp();
            }
        });
    }

    /**
     * this.target is cleared first, so a repeated call fails the guard. Then the fragment fields
     * are nulled, and then listeners are detached through the views kept here.
     */
    @Override
    public void unbind() {
        PlayVideoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to the view tree, so the views can be
        // collected after the fragment's view is destroyed.
        target.view_video = null;
        target.ksyPlayerView = null;
        target.system_status_bar = null;
        target.tv_played_time = null;
        target.tv_total_time = null;
        target.seekbar = null;
        target.view_bottom = null;
        target.system_status_bar1 = null;
        target.view_cover = null;
        target.view_operation = null;
        target.btn_back = null;
        target.btn_back1 = null;
        target.iv_change_screen = null;
        target.iv_play_and_pause = null;
        target.iv_ad = null;
        target.tv_ad_time = null;
        target.iv_ad_4 = null;
        target.tv_msg = null;
        target.lin_loading = null;
        target.iv_ad_2 = null;
        target.iv_ad_3 = null;
        target.gridView_comment = null;
        target.tv_title = null;
        target.tv_des = null;
        target.tab_layout_1 = null;
        target.tab_layout_2 = null;
        target.lin_play_group = null;
        target.tv_title1 = null;
        target.rvLike = null;

        // Each anonymous listener holds the fragment through the captured target. Leaving the
        // listeners attached would keep the fragment reachable from its views.
        btnBackView.setOnClickListener(null);
        btnBackView = null;
        btnBack1View.setOnClickListener(null);
        btnBack1View = null;
        ivAd4View.setOnClickListener(null);
        ivAd4View = null;
        ivAd2View.setOnClickListener(null);
        ivAd2View = null;
        ivAd3View.setOnClickListener(null);
        ivAd3View = null;
        btnPlayAndPauseView.setOnClickListener(null);
        btnPlayAndPauseView = null;
        btnChangeScreenView.setOnClickListener(null);
        btnChangeScreenView = null;
        btnPopDespView.setOnClickListener(null);
        btnPopDespView = null;
    }
}
