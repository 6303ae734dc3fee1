/*
 * A removable text label that inflates search_label_view into itself and binds its three children
 * with ButterKnife while it is being built. It talks to the rest of the app only through
 * BusManager events: the delete button posts the stored position, and a tap on the text posts the
 * text. Callers set text, position, type, background and delete-button visibility after
 * construction. setBackground and hideDelBtn check their views for null before using them.
 */
package com.ixrira.movie.ui.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrira.movie.R;
import com.ixrira.movie.base.BusManager;
import com.ixrira.movie.base.EventMessenger;
import com.ixrira.movie.constant.EventConst;

public class LabelView extends LinearLayout {

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.label)
    LinearLayout label;
    @BindView(R.id.btn_del)
    TextView btn_del;

    private int position;//位置

    private int type;

    public LabelView(Context context) {
        super(context);
        init();
    }

    public LabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LabelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Every constructor ends here, so the views are bound before any setter runs; setText has no
     * null check and depends on this.
     */
    private void init() {

        View root = inflate(getContext(), R.layout.search_label_view, this);
        ButterKnife.bind(this, root);
    }

    public void setText(String text){
        tv_name.setText(text);
    }

    public void setPosition(int position){
        this.position = position;
    }

    public void setType(int type){
        this.type = type;
    }

    public int getPosition(){
        return position;
    }
    @OnClick(R.id.btn_del)
    public void btn_del(){
        // CONST_DEL_LABEL carries the position so the receiver knows which label to delete;
        // setPosition must be called first or 0 is sent.
        BusManager.postEvent(new EventMessenger(EventConst.CONST_DEL_LABEL,position));
    }

    @OnClick(R.id.tv_name)
    public void tv_name(){
        // Type 0, the default, makes the label inert; setType must be non-zero for a tap to post
        // CONST_CLICK_LABEL.
        if(type==0)
            return;
        // If tv_name is null, an empty key is posted.
        String key="";
        if(tv_name!=null)
            key = tv_name.getText().toString();
        BusManager.postEvent(new EventMessenger(EventConst.CONST_CLICK_LABEL,key));
    }
    /**
     * Applies the resource to the inner label container, not to this view. The int parameter makes
     * this an overload, so View.setBackground(Drawable) is not replaced.
     */
    public void setBackground(int resId){
        if(this.label!=null)
            this.label.setBackgroundResource(resId);
    }
    /**
     * GONE also frees the button's layout space, so the text can take its width.
     */
    public void hideDelBtn(){
        if(this.btn_del!=null)
            this.btn_del.setVisibility(View.GONE);
    }
}
