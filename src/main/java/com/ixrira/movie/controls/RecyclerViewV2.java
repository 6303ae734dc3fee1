/*
 * A RecyclerView that can lay items out in a grid where an optional header at position 0 spans
 * every column. addHeaderView only records the view and does not add it to the adapter. The span
 * lookup created by setColumns checks that view at layout time.
 */
package com.ixrira.movie.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewV2 extends RecyclerView {
    private View headerView;

    public RecyclerViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewV2(Context context) {
        super(context);
    }

    public void addHeaderView(View view){
        headerView = view;
    }

    public void setColumns(int number){
        setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), number);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if ( headerView != null) {
                    // With 3 columns and a header, the spans run 3, 1, 1, 1, so the header has its
                    // own row and the items fill rows of three after it.
                    if (position == 0) return number;
                    else return 1;
                }
                return 1;
            }
        });
        setLayoutManager(layoutManager);
    }

    public void isNested(boolean flag){
        if ( flag) setNestedScrollingEnabled(false);
    }
}
