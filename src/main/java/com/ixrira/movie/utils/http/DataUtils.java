/*
 * Merges a paged HttpResponse into a list owned by the caller and refreshes the view. Each
 * overload returns early when the code is not Ok or when JsonUtils.convert_array yields null.
 * Otherwise it parses the string form of res.data as an array of clazz, replaces or appends to the
 * list, and calls notifyDataSetChanged. The RecyclerViewUrDl overload also reports network errors
 * and the size of each page back to the list view.
 */
package com.ixrira.movie.utils.http;

import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrira.movie.controls.RecyclerViewUrDl;
import com.ixrira.movie.controls.RecyclerViewV2;
import com.ixrira.movie.utils.json.JsonUtils;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

/**
 * 封装的手动加载 RecyclerView,listView,gridView 的 一些通用操作，主要用于手动的分页加载数据
 */

public class DataUtils {
    public  static <T> void loadData (HttpResponse res, RecyclerViewUrDl listView, List<T> data, Class clazz)
    {
        // Only this overload tells the view about a failed response, through onNetException.
        if(res.code != HttpResult.Ok)
        {
            if(listView != null)
                listView.onNetException();
            return;
        }

        // res.data must be non-null here, because toString is called on it.
        List<T> list = JsonUtils.convert_array(res.data.toString(),clazz);

        if(list == null)
        {
            return;
        }

        // Page 0 replaces the list and later pages append: pageIndex 2 with 10 parsed items grows
        // a 20-item list to 30.
        if(res.pageIndex == 0)
        {
            data.clear();
        }
        data.addAll(list);

        //暂时使用全局刷新，没有局部刷新
        RecyclerView.Adapter adapter = listView != null ? listView.getAdapter() : null;
        if(adapter != null)
            adapter.notifyDataSetChanged();

        if(listView != null)
            listView.loadDataCompleted(list.size());
    }

    public  static <T> void loadData (HttpResponse res, RecyclerViewV2 listView, MultiItemTypeAdapter<T> adapter, List<T> data, Class clazz)
    {
        if(res.code != HttpResult.Ok)
        {
            return;
        }

        List<T> list = JsonUtils.convert_array(res.data.toString(),clazz);

        if(list == null)
        {
            return;
        }

        // Always replaces the data; pageIndex is not used in this overload.
        data.clear();
        data.addAll(list);

        //暂时使用全局刷新，没有局部刷新
        adapter.notifyDataSetChanged();
    }

    public  static <T> void loadData (HttpResponse res, GridView listView, CommonAdapter adapter, List<T> data, Class clazz)
    {
        if(res.code != HttpResult.Ok)
        {
            return;
        }

        List<T> list = JsonUtils.convert_array(res.data.toString(),clazz);

        if(list == null)
        {
            return;
        }

        // Same page rule as the first overload: page 0 clears the list, other pages append.
        if(res.pageIndex == 0)
        {
            data.clear();
        }
        data.addAll(list);
        adapter.notifyDataSetChanged();
    }

}
