/*
 * Builds a row of tabs from title strings and marks the selected tab by setting the selected state
 * on every view nested inside its root. setTabData appends one inflated item per title, then
 * selects index 0. Clicking a tab selects its tagged index and then notifies the callback. Only
 * the selected root view is remembered, and getViews walks its subtree recursively to switch the
 * state on or off.
 */
package com.ixrira.movie.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrira.movie.R;

import java.util.ArrayList;
import java.util.List;

public class MyTabLayoutV2 extends LinearLayout {
    String[] titles;
    List<TextView> list;
    View lastSelected;
    int layoutId;
    int tabStyle = LayoutParams.WRAP_CONTENT;
    TabLayoutCallback callback;

    public MyTabLayoutV2(Context context) {
        super(context);
        init();
    }

    public MyTabLayoutV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyTabLayoutV2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init(){
        list = new ArrayList<>();
    }

    public void setTabData(String[] strings){
        // Existing children are kept and new tabs are appended after them, with tags starting
        // again at 0; an empty array adds nothing.
        titles = strings;
        // A layoutId of 0 means unset, so the default tab item layout is used.
        if ( layoutId == 0){
            layoutId = R.layout.layout_tab_item;
        }

        for (int i = 0; i < strings.length; i++) {
            View view = inflate(getContext(), layoutId, null);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(tabStyle, LayoutParams.MATCH_PARENT);
            // MATCH_PARENT width with weight 1 shares the row equally; WRAP_CONTENT sizes each tab
            // to its content.
            if (tabStyle == LayoutParams.MATCH_PARENT){
                layoutParams.weight = 1;
            }
            view.setLayoutParams(layoutParams);


            TextView tv_title = view.findViewById(R.id.tv_name);
            if (tv_title != null) tv_title.setText(strings[i]);
            view.setTag(i);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The index comes from the tag set above, so tapping the second tab gives 1.
                    int index = (int)view.getTag();
                    setCurrentItem(index);
                    if ( callback != null){
                        callback.onClickItem(v, index);
                    }
                }
            });
            addView(view);

        }
        setCurrentItem(0);
    }

    /**
     * 设置控件样式
     * MATCH_PARENT 平均分配宽度
     * WRAP_CONTENT 默认自适应宽度
     */
    public void setTabStyle(int style){
        this.tabStyle = style;
    }

    public View getView(int position){
        // Returns the selected tab's root view, or null before any tab has been selected.
        return lastSelected;
    }

    public void setCurrentItem(int position){
        // Only the descendants of a tab root change state; the root's own selected flag is left as
        // it is.
        if ( lastSelected != null) getViews(lastSelected, false);
        // getChildAt returns null for an out-of-range position, so a bad index only clears the old
        // selection and keeps lastSelected unchanged.
        View currSelect = getChildAt(position);
        if ( currSelect != null){
            getViews(currSelect, true);
            lastSelected = currSelect;
        }
    }

    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    public void setCallback(TabLayoutCallback callback) {
        this.callback = callback;
    }

    /**
     * Sets isSelected on every descendant of a ViewGroup, depth first; a plain View has no
     * children and is left alone. The returned list is always null.
     */
    private List<View> getViews(View view, boolean isSelected){
        List<View> allchildren = null;
        if (view instanceof ViewGroup) {
            ViewGroup vp = (ViewGroup) view;
            for (int i = 0; i < vp.getChildCount(); i++) {
                View viewchild = vp.getChildAt(i);
                viewchild.setSelected(isSelected);
                getViews(viewchild, isSelected);
            }
        }
        return allchildren;
    }

}
