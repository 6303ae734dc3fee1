/*
 * Builds its tabs in code. setTabData replaces all children with one equal-width vertical tab per
 * title and keeps the icon and label views in parallel arrays. setCurrentItem recolors every tab
 * from those arrays. A tab click highlights that tab first and then notifies the callback, if one
 * is set.
 */
package com.ixrira.movie.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrira.movie.R;

/**
 * Bottom tab bar: one tab per title, each an image over its title; images[i][0] is the normal
 * image and images[i][1] the selected one.
 */
public class TabLayoutView extends LinearLayout {
    /**
     * Indexed like titles; each row needs both a normal and a selected resource id.
     */
    private int[][] images;
    private ImageView[] icons;
    private TextView[] labels;
    private TabLayoutCallback callback;

    public TabLayoutView(Context context) {
        super(context);
    }

    public TabLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabData(int[][] images, String[] titles, int selected) {
        this.images = images;
        icons = new ImageView[titles.length];
        labels = new TextView[titles.length];
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            icons[i] = new ImageView(getContext());
            tab.addView(icons[i], new LayoutParams(dp(24), dp(24)));
            labels[i] = new TextView(getContext());
            labels[i].setText(titles[i]);
            labels[i].setTextSize(11);
            tab.addView(labels[i]);
            final int index = i;
            tab.setOnClickListener(v -> {
                setCurrentItem(index);
                if (callback != null) {
                    callback.onClickItem(v, index);
                }
            });
            // Width 0 with weight 1 gives every tab an equal share: with four tabs, each gets a
            // quarter of the bar.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        setCurrentItem(selected);
    }

    public void setCallback(TabLayoutCallback callback) {
        this.callback = callback;
    }

    /**
     * Requires setTabData to have run. A position outside 0 to length - 1 matches no tab, so every
     * tab shows its normal image and gray text.
     */
    public void setCurrentItem(int position) {
        for (int i = 0; i < icons.length; i++) {
            boolean isSelected = i == position;
            icons[i].setImageResource(images[i][isSelected ? 1 : 0]);
            labels[i].setTextColor(getResources().getColor(isSelected ? R.color.red : R.color.gray));
        }
    }

    private int dp(int value) {
        // Converts dp to pixels and truncates: at density 2.625, dp(24) is 63 px.
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
