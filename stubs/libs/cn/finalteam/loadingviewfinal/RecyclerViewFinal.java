/*
 * Stand-in for RecyclerViewFinal of pengjianbo's LoadingViewFinal (not served by Maven Central):
 * a RecyclerView whose header view, added before the adapter, is the first row before the
 * adapter's rows. The adapter is wrapped; getAdapter returns the wrapper, and the adapter's
 * notifyDataSetChanged passes through it.
 */
package cn.finalteam.loadingviewfinal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewFinal extends RecyclerView {
    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    private View headerView;

    public RecyclerViewFinal(Context context) {
        super(context);
    }

    public RecyclerViewFinal(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addHeaderView(View view) {
        headerView = view;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(new HeaderAdapter(adapter));
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private class HeaderAdapter extends Adapter<ViewHolder> {
        private final Adapter inner;

        HeaderAdapter(Adapter inner) {
            this.inner = inner;
            // Only onChanged is passed on to the wrapper. Item range notices such as
            // notifyItemInserted or notifyItemRemoved on the wrapped adapter, which a plain
            // RecyclerView acts on, do not refresh the rows here.
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }
            });
        }

        private int offset() {
            return headerView == null ? 0 : 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (position < offset()) return TYPE_HEADER;
            return inner.getItemViewType(position - offset());
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEADER) return new ViewHolder(headerView) {
            };
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (position >= offset()) inner.onBindViewHolder(holder, position - offset());
        }

        @Override
        public int getItemCount() {
            return inner.getItemCount() + offset();
        }
    }
}
