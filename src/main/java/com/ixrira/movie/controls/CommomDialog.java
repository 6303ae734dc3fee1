/*
 * Builds a title-and-message dialog on BasePopWindow; which button row it shows depends on the
 * constructor used. The three-argument constructor leaves isTwoButtons false, so initView shows
 * the single OK row. The five-argument constructor sets it, so the OK and cancel row is shown
 * instead. initView runs on each show, after these fields are set.
 */
package com.ixrira.movie.controls;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrira.movie.R;
import com.ixrira.movie.base.BasePopWindow;
import com.ixrira.movie.base.CommonCallback;

/**
 * Message dialog: with only a title and a message it has one OK button (lin_style_1), with the
 * two callbacks it has OK and cancel (lin_style_2). Each click closes it, then calls its callback.
 */
public class CommomDialog extends BasePopWindow {
    @BindView(R.id.tv_title) TextView tv_title;
    @BindView(R.id.tv_msg) TextView tv_msg;
    @BindView(R.id.tv_cancel) TextView tv_cancel;
    @BindView(R.id.tv_ok) TextView tv_ok;
    @BindView(R.id.lin_style_1) LinearLayout lin_style_1;
    @BindView(R.id.lin_style_2) LinearLayout lin_style_2;
    @BindView(R.id.view_line) View view_line;

    private String title;
    private String msg;
    private CommonCallback okCallback;
    private CommonCallback cancelCallback;
    /**
     * Picks the visible button row; the two rows are never shown together.
     */
    private boolean isTwoButtons;

    public CommomDialog(Activity activity, String title, String msg) {
        super(activity);
        this.title = title;
        this.msg = msg;
    }

    public CommomDialog(Activity activity, String title, String msg, CommonCallback okCallback, CommonCallback cancelCallback) {
        // Passes title and msg on, then adds the callbacks and the two-button flag.
        this(activity, title, msg);
        this.okCallback = okCallback;
        this.cancelCallback = cancelCallback;
        this.isTwoButtons = true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.controls_commom_dialog;
    }

    @Override
    public void initView() {
        tv_title.setText(title);
        tv_msg.setText(msg);
        lin_style_1.setVisibility(isTwoButtons ? View.GONE : View.VISIBLE);
        lin_style_2.setVisibility(isTwoButtons ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.tv_cancel)
    public void tv_cancel_Click(View view) {
        // Closing first lets a callback open another popup while this one is already gone.
        close();
        if (cancelCallback != null) cancelCallback.apply(null);
    }

    @OnClick(R.id.tv_ok)
    public void tv_ok_Click(View view) {
        close();
        if (okCallback != null) okCallback.apply(null);
    }

    @OnClick(R.id.tv_ok_1)
    public void tv_ok_1_Click(View view) {
        // OK in the single-button row; okCallback is always null when the three-argument
        // constructor was used.
        close();
        if (okCallback != null) okCallback.apply(null);
    }
}
