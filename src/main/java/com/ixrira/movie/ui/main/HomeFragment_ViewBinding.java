/*
 * Connects HomeFragment's view fields and search button to the inflated layout. The constructor
 * looks up each required view by id, checks its type and writes it straight into the fragment's
 * package-visible fields, so those fields cannot be made private. unbind clears the fields and the
 * click listener; a second call throws because target is already null.
 */
package com.ixrira.movie.ui.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrira.movie.R;
import com.ixrira.movie.controls.MyTabLayoutV1;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    private View btnSearchView;

    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;

        // A missing view or a view of the wrong type throws here, and the message names the field.
        target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", MyTabLayoutV1.class);
        target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
        target.fl_background = Utils.findRequiredViewAsType(source, R.id.fl_background, "field 'fl_background'", FrameLayout.class);
        target.view_scroll = Utils.findRequiredViewAsType(source, R.id.view_scroll, "field 'view_scroll'", HorizontalScrollView.class);
        target.viewpager2 = Utils.findRequiredViewAsType(source, R.id.viewpager2, "field 'viewpager2'", ViewPager2.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_search, "method 'btn_search'");
        btnSearchView = view;
        // The debouncing listener ignores further clicks until the current one has been
        // dispatched, so a fast double tap starts one search request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_search();
            }
        });
    }

    @Override
    public void unbind() {
        HomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so that any later unbind call fails at the check above.
        this.target = null;

        target.tab_layout = null;
        target.ll_content = null;
        target.fl_background = null;
        target.view_scroll = null;
        target.viewpager2 = null;

        // Removing the listener drops its reference back to the fragment.
        btnSearchView.setOnClickListener(null);
        btnSearchView = null;
    }
}
