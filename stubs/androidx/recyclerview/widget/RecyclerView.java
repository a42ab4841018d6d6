/*
 * Stand-in for androidx's RecyclerView: it really creates and binds one row per item of its adapter,
 * of the item's view type, stacked in a LinearLayout, and binds them again on every data change.
 * No recycling; layout managers and item animators are kept but lay nothing out.
 */
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class RecyclerView extends LinearLayout {
    private Adapter adapter;
    private LayoutManager layoutManager;
    private ItemAnimator itemAnimator;
    private int scrolledTo = -1;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        // A null adapter throws here, where RecyclerView accepts null to clear itself. The
        // previous adapter still points at this view, so its notify calls rebuild the rows from
        // the new adapter.
        adapter.recyclerView = this;
        bindRows();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void setItemAnimator(ItemAnimator animator) {
        itemAnimator = animator;
    }

    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void scrollToPosition(int position) {
        // Only recorded: nothing scrolls, and smoothScrollToPosition does the same without any
        // animation.
        scrolledTo = position;
    }

    public void smoothScrollToPosition(int position) {
        scrolledTo = position;
    }

    /** The position last scrolled to, or -1. */
    public int getScrolledPosition() {
        return scrolledTo;
    }

    @SuppressWarnings("unchecked")
    void bindRows() {
        removeAllViews();
        for (int position = 0; position < adapter.getItemCount(); position++) {
            int viewType = adapter.getItemViewType(position);
            ViewHolder holder = adapter.onCreateViewHolder(this, viewType);
            holder.itemViewType = viewType;
            adapter.onBindViewHolder(holder, position);
            addView(holder.itemView);
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        RecyclerView recyclerView;

        public abstract VH onCreateViewHolder(android.view.ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public final void notifyDataSetChanged() {
            if (recyclerView != null) recyclerView.bindRows();
        }

        /**
         * Rebuilds every row, where RecyclerView binds just the inserted item and animates it in.
         */
        public final void notifyItemInserted(int position) {
            notifyDataSetChanged();
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int itemViewType;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int getItemViewType() {
            return itemViewType;
        }
    }

    public abstract static class LayoutManager {
    }

    public abstract static class ItemAnimator {
        private long addDuration;
        private long removeDuration;

        public void setAddDuration(long duration) {
            addDuration = duration;
        }

        public void setRemoveDuration(long duration) {
            removeDuration = duration;
        }
    }
}
