/*
 * Connects MovieInfoPopWindow to its inflated layout. The constructor looks up five TextViews and
 * the close button in source, assigns them to the popup's fields and wires the button click.
 * unbind later clears all of these. findRequiredViewAsType throws when an id is missing or has the
 * wrong type, and the quoted field name appears in the message.
 */
package com.ixrira.movie.ui.video.pop;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrira.movie.R;

public class MovieInfoPopWindow_ViewBinding implements Unbinder {
  private MovieInfoPopWindow target;

  /**
   * Kept so that unbind can detach the click listener later.
   */
  private View btnCloseView;

  public MovieInfoPopWindow_ViewBinding(final MovieInfoPopWindow target, View source) {
    this.target = target;

    target.tv_daoyan = Utils.findRequiredViewAsType(source, R.id.tv_daoyan, "field 'tv_daoyan'", TextView.class);
    target.tv_yanyuan = Utils.findRequiredViewAsType(source, R.id.tv_yanyuan, "field 'tv_yanyuan'", TextView.class);
    target.tv_des = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tv_des'", TextView.class);
    target.tv_desp = Utils.findRequiredViewAsType(source, R.id.tv_desp, "field 'tv_desp'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'btn_close'");
    btnCloseView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap gives one btn_close call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_close();
      }
    });
  }

  @Override
  public void unbind() {
    MovieInfoPopWindow target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_daoyan = null;
    target.tv_yanyuan = null;
    target.tv_des = null;
    target.tv_desp = null;
    target.tv_title = null;

    // Removing the listener drops the anonymous class's hold on target, so the popup can be
    // released.
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
  }
}
