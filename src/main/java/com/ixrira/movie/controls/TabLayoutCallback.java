/*
 * Receives a tab click with the clicked tab's root view and its zero-based index.
 */
package com.ixrira.movie.controls;

import android.view.View;

public interface TabLayoutCallback {
    void onClickItem(View v, int index);
}
