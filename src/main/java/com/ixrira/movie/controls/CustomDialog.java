/*
 * Shows a translucent loading dialog with a message, which the back key cannot close. The
 * constructor applies the dialog style and builds the view. show(String) sets the text before
 * showing, and show1 creates and shows a dialog in one call, returning it even if showing failed.
 */
package com.ixrira.movie.controls;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixrira.movie.R;

public class CustomDialog extends Dialog {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public CustomDialog(Context context) {
        super(context, R.style.CustomDialog);
        initView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key press is consumed, back included, so no key reaches the default Dialog
        // handling that would cancel it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return true;
    }

    private void initView(){
        setContentView(R.layout.controls_loading_pop_window);

        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Window alpha 0.8 makes the whole dialog window 80% opaque.
        lp.alpha = 0.8f;
        getWindow().setAttributes(lp);
        // With cancelable false, Dialog also ignores the touch-outside setting above, because that
        // check requires the dialog to be cancelable.
        setCancelable(false);
    }

    public void show(String msg){
        TextView tv_text = findViewById(R.id.tv_text);
        tv_text.setText(msg);
        show();
    }

    @Override
    public void hide(){
        // hide dismisses rather than only hiding, so the window is removed and must be shown again
        // through show.
        dismiss();
    }

    public static Dialog show1(Context context, final String msg){
        CustomDialog dialog = new CustomDialog(context);

        // Any exception from showing is printed and the unshown dialog is still returned to the
        // caller.
        try {
            dialog.show(msg);
        }catch (Exception e){
            e.printStackTrace();
        }

        return dialog;
    }
}
