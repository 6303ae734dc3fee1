/*
 * Stand-in for com.zhy:base-rvadapter's ItemViewDelegate (not served by Maven Central): one kind
 * of row of a MultiItemTypeAdapter, its layout and how it binds.
 */
package com.zhy.adapter.recyclerview.base;

public interface ItemViewDelegate<T> {
    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(ViewHolder holder, T t, int position);
}
