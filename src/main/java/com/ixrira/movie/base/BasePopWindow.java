package com.ixrira.movie.base;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

/**
 * Popup over the activity's window. The layout is inflated and bound in the constructor;
 * initView runs when the popup is shown, so subclasses may set their fields after super(...).
 */
public abstract class BasePopWindow extends PopupWindow {
    protected Activity activity;

    public BasePopWindow(Activity activity) {
        super(activity);
        this.activity = activity;
        // getLayoutId runs from this constructor, before subclass fields are set, so it must not
        // depend on them.
        View view = View.inflate(activity, getLayoutId(), null);
        // Binding here fills subclass @BindView fields before the subclass constructor body runs.
        ButterKnife.bind(this, view);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // ARGB color: black at alpha 0x66 (102 of 255, about 40%), dimming what lies behind.
        setBackgroundDrawable(new ColorDrawable(0x66000000));
        // Focusable, so the popup takes key input.
        setFocusable(true);
    }

    public abstract int getLayoutId();

    public abstract void initView();

    public void showFromCenter() {
        // initView runs on every show, so field changes made between shows are picked up.
        initView();
        showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    public void showFromBottom() {
        initView();
        // The height stays WRAP_CONTENT for every later show, including showFromCenter.
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public void close() {
        dismiss();
    }
}
