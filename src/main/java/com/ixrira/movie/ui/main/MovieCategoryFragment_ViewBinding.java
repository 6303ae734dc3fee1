/*
 * Binds MovieCategoryFragment's views from source into its fields: the title text and row, the
 * status-bar strip, the content area, two lists of different control types and the ad image.
 * Clicks on the ad image go to iv_ad_1. unbind reverses this, nulling every field and detaching
 * the click listener; that is why the ad image is also kept in ivAd1View.
 */
package com.ixrira.movie.ui.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrira.movie.R;
import com.ixrira.movie.controls.RecyclerViewUrDl;
import com.ixrira.movie.controls.RecyclerViewV2;

public class MovieCategoryFragment_ViewBinding implements Unbinder {
    private MovieCategoryFragment target;

    private View ivAd1View;

    public MovieCategoryFragment_ViewBinding(final MovieCategoryFragment target, View source) {
        this.target = target;

        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.lin_title = Utils.findRequiredViewAsType(source, R.id.lin_title, "field 'lin_title'", LinearLayout.class);
        target.lin_status_height = Utils.findRequiredViewAsType(source, R.id.lin_status_height, "field 'lin_status_height'", FrameLayout.class);
        target.lin_content = Utils.findRequiredViewAsType(source, R.id.lin_content, "field 'lin_content'", LinearLayout.class);
        // Typed lookups fail here if the view at the id is of another class.
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerViewV2.class);
        target.listView1 = Utils.findRequiredViewAsType(source, R.id.listView1, "field 'listView1'", RecyclerViewUrDl.class);
        View view;
        // The ad image is both a field and a click source, so it is found once, cast to ImageView
        // and given the listener.
        view = Utils.findRequiredView(source, R.id.iv_ad_1, "field 'iv_ad_1' and method 'iv_ad_1'");
        target.iv_ad_1 = Utils.castView(view, R.id.iv_ad_1, "field 'iv_ad_1'", ImageView.class);
        ivAd1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.iv_ad_1();
            }
        });
    }

    @Override
    public void unbind() {
        MovieCategoryFragment target = this.target;
        // unbind may run only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.lin_title = null;
        target.lin_status_height = null;
        target.lin_content = null;
        target.listView = null;
        target.listView1 = null;
        target.iv_ad_1 = null;

        ivAd1View.setOnClickListener(null);
        ivAd1View = null;
    }
}
