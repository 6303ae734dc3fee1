/*
 * Builds a row of tabs from title strings, inflating one item layout per title, and tracks a
 * single selected tab. setTabData rebuilds all children and selects index 0. Clicking a tab
 * selects the index stored in its tag and then calls the callback. Selection remembers the
 * previous title view and its index so the old tab's selected state can be cleared on both the
 * title and the tab root. setTabStyle and setLayoutId affect only tabs built by a later setTabData
 * call.
 */
package com.ixrira.movie.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrira.movie.R;

import java.util.ArrayList;
import java.util.List;

public class MyTabLayoutV1 extends LinearLayout {
    String[] titles;
    List<TextView> list;
    TextView lastSelected;
    int lastIndex;
    int layoutId;
    int tabStyle = LayoutParams.WRAP_CONTENT;
    TabLayoutCallback callback;

    public MyTabLayoutV1(Context context) {
        super(context);
        init();
    }

    public MyTabLayoutV1(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyTabLayoutV1(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init(){
        list = new ArrayList<>();
    }

    public void setTabData(String[] strings){
        // An empty array returns at once and leaves the old tabs in place, which also keeps
        // setCurrentItem(0) below from running on an empty list.
        if (strings.length == 0) return;
        titles = strings;
        // A layoutId of 0 means unset, so the default segment layout is used.
        if ( layoutId == 0){
            layoutId = R.layout.layout_tab_segment;
        }
        // Clearing both the list and the children keeps list entry i matched to child i.
        list.clear();
        removeAllViews();
        for (int i = 0; i < strings.length; i++) {
            View view = inflate(getContext(), layoutId, null);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(tabStyle, LayoutParams.MATCH_PARENT);
            // MATCH_PARENT width with weight 1 shares the row equally, e.g. 4 tabs each get a
            // quarter; with WRAP_CONTENT each tab sizes to its text.
            if (tabStyle == LayoutParams.MATCH_PARENT){
                layoutParams.weight = 1;
            }
            view.setLayoutParams(layoutParams);


            TextView tv_title = view.findViewById(R.id.tv_tab_title);
            if (tv_title != null) tv_title.setText(strings[i]);
            view.setTag(i);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The index comes from the tag set above, so tapping the third tab gives 2.
                    int index = (int)view.getTag();
                    setCurrentItem(index);
                    if ( callback != null){
                        callback.onClickItem(v, index);
                    }
                }
            });
            // A missing title view is still added as null to keep indexes aligned; selecting that
            // index then changes nothing.
            list.add(tv_title);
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
        // Returns the root view of the tab last selected through setCurrentItem.
        return getChildAt(lastIndex);
    }

    public void setCurrentItem(int position){
        if ( lastSelected != null) {
            lastSelected.setSelected(false);
            View view = getChildAt(lastIndex);
            if ( view != null) view.setSelected(false);
        }
        // list.get throws for a position outside 0 to size minus 1.
        TextView currSelect = list.get(position);
        if ( currSelect != null){
            currSelect.setSelected(true);
            View view = getChildAt(position);
            if ( view != null) view.setSelected(true);
            lastSelected = currSelect;
            lastIndex = position;
        }
    }

    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    public void setCallback(TabLayoutCallback callback) {
        this.callback = callback;
    }

}
