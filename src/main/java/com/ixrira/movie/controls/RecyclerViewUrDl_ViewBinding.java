/*
 * Binds RecyclerViewUrDl's five child views by id from source into its fields, without any click
 * handling; unbind sets them back to null.
 */
package com.ixrira.movie.controls;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.finalteam.loadingviewfinal.RecyclerViewFinal;

import com.ixrira.movie.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class RecyclerViewUrDl_ViewBinding implements Unbinder {
    private RecyclerViewUrDl target;

    public RecyclerViewUrDl_ViewBinding(RecyclerViewUrDl target, View source) {
        this.target = target;

        // Each lookup is required and typed: a missing id, or a view of another class, fails here
        // with a message naming the field.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerViewFinal.class);
        target.view_root = Utils.findRequiredViewAsType(source, R.id.view_root, "field 'view_root'", LinearLayout.class);
        target.view_empty = Utils.findRequiredViewAsType(source, R.id.view_empty, "field 'view_empty'", EmptyView.class);
        target.view_footer = Utils.findRequiredViewAsType(source, R.id.view_footer, "field 'view_footer'", ClassicsFooter.class);
    }

    @Override
    public void unbind() {
        RecyclerViewUrDl target = this.target;
        // unbind works only once; the cleared target makes a second call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the control's references to its child views.
        target.refreshLayout = null;
        target.recyclerView = null;
        target.view_root = null;
        target.view_empty = null;
        target.view_footer = null;
    }
}
