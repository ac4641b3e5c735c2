// Stands in for androidx.recyclerview.widget.RecyclerView (recyclerview, Android only, not served here): a view
// group that creates and binds one view holder for every adapter position and shows them in order, one under the
// other (LinearLayoutManager), side by side (horizontal LinearLayoutManager) or in rows of spans (GridLayoutManager
// with its SpanSizeLookup). It neither scrolls nor recycles: every item is laid out. Item decorations add their
// offsets and draw; adapter changes are applied at once, and a ListAdapter's moved items keep their holders, so a
// holder's position follows a drag.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class RecyclerView extends ViewGroup {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int NO_POSITION = -1;

    private final ArrayList<ViewHolder> holders = new ArrayList<>();
    private final ArrayList<ItemDecoration> decorations = new ArrayList<>();
    private final ArrayList<Integer> rowSizes = new ArrayList<>();
    private final RecyclerViewDataObserver observer = new RecyclerViewDataObserver();
    private final State state = new State();
    private Adapter adapter;
    private LayoutManager layout;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
        rebuild();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    /**
     * The layout manager is taken from any RecyclerView it was attached to without complaint in
     * this stub, unlike RecyclerView, which throws IllegalArgumentException when the manager is
     * already attached elsewhere.
     */
    public void setLayoutManager(LayoutManager layout) {
        if (this.layout != null) {
            this.layout.recyclerView = null;
        }
        this.layout = layout;
        if (layout != null) {
            layout.recyclerView = this;
        }
        rebuild();
    }

    public LayoutManager getLayoutManager() {
        return layout;
    }

    public void addItemDecoration(ItemDecoration decor) {
        decorations.add(decor);
        requestLayout();
        invalidate();
    }

    public void removeItemDecoration(ItemDecoration decor) {
        decorations.remove(decor);
        requestLayout();
        invalidate();
    }

    public int getItemDecorationCount() {
        return decorations.size();
    }

    public ItemDecoration getItemDecorationAt(int index) {
        return decorations.get(index);
    }

    /**
     * Any view that is not an item view gives null here, unlike RecyclerView, which throws
     * IllegalArgumentException when the view has a different parent.
     */
    public ViewHolder getChildViewHolder(View child) {
        for (ViewHolder holder : holders) {
            if (holder != null && holder.itemView == child) {
                return holder;
            }
        }
        return null;
    }

    public ViewHolder findViewHolderForAdapterPosition(int position) {
        return position >= 0 && position < holders.size() ? holders.get(position) : null;
    }

    // Drops every holder and builds the list again from the adapter.
    private void rebuild() {
        for (ViewHolder holder : holders) {
            release(holder);
        }
        holders.clear();
        sync();
    }

    private void release(ViewHolder holder) {
        if (holder == null) {
            return;
        }
        holder.position = NO_POSITION;
        holder.bound = false;
        if (holder.itemView.getParent() == this) {
            removeView(holder.itemView);
        }
    }

    // Creates the missing holders, binds the stale ones and puts their views in adapter order.
    private void sync() {
        if (adapter == null || layout == null) {
            for (ViewHolder holder : holders) {
                release(holder);
            }
            holders.clear();
            return;
        }
        int count = adapter.getItemCount();
        while (holders.size() > count) {
            release(holders.remove(holders.size() - 1));
        }
        while (holders.size() < count) {
            holders.add(null);
        }
        for (int position = 0; position < count; position++) {
            ViewHolder holder = holders.get(position);
            int type = adapter.getItemViewType(position);
            if (holder != null && holder.itemViewType != type) {
                release(holder);
                holder = null;
            }
            if (holder == null) {
                // This stub does not check that the created item view has no parent, unlike
                // RecyclerView, which throws IllegalStateException when onCreateViewHolder returns
                // an attached view.
                holder = adapter.onCreateViewHolder(this, type);
                holder.itemViewType = type;
                holders.set(position, holder);
            }
            holder.position = position;
            if (!holder.bound) {
                holder.bound = true;
                adapter.onBindViewHolder(holder, position);
            }
            View view = holder.itemView;
            if (position >= getChildCount() || getChildAt(position) != view) {
                if (view.getParent() == this) {
                    removeView(view);
                }
                addView(view, position);
            }
        }
        while (getChildCount() > count) {
            removeViewAt(getChildCount() - 1);
        }
        requestLayout();
        invalidate();
    }

    private int spanCount() {
        return layout instanceof GridLayoutManager ? Math.max(1, ((GridLayoutManager) layout).getSpanCount()) : 1;
    }

    private boolean horizontal() {
        return layout instanceof LinearLayoutManager && ((LinearLayoutManager) layout).getOrientation() == HORIZONTAL;
    }

    private void decorInsets(View child, Rect out) {
        out.setEmpty();
        Rect rect = new Rect();
        for (ItemDecoration decor : decorations) {
            rect.setEmpty();
            decor.getItemOffsets(rect, child, this, state);
            out.left += rect.left;
            out.top += rect.top;
            out.right += rect.right;
            out.bottom += rect.bottom;
        }
    }

    private static MarginLayoutParams margins(View child) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        return lp instanceof MarginLayoutParams ? (MarginLayoutParams) lp : new MarginLayoutParams(lp);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int padH = getPaddingLeft() + getPaddingRight();
        int padV = getPaddingTop() + getPaddingBottom();
        int spans = spanCount();
        boolean horizontal = horizontal();
        int widthMode = MeasureSpec.getMode(widthSpec);
        int columnWidth = widthMode == MeasureSpec.UNSPECIFIED ? 0 : Math.max(0, MeasureSpec.getSize(widthSpec) - padH) / spans;
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        Rect insets = new Rect();
        rowSizes.clear();
        int along = 0;
        int across = 0;
        boolean rowOpen = false;
        int rowFill = 0;
        int rowSize = 0;
        for (ViewHolder holder : holders) {
            View child = holder.itemView;
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = margins(child);
            decorInsets(child, insets);
            int extraH = lp.leftMargin + lp.rightMargin + insets.left + insets.right;
            int extraV = lp.topMargin + lp.bottomMargin + insets.top + insets.bottom;
            if (horizontal) {
                child.measure(getChildMeasureSpec(widthSpec, padH + extraH, lp.width), getChildMeasureSpec(heightSpec, padV + extraV, lp.height));
                along += child.getMeasuredWidth() + extraH;
                across = Math.max(across, child.getMeasuredHeight() + extraV);
                continue;
            }
            // A span size above the span count is cut down to fit a row in this stub, unlike
            // GridLayoutManager, which throws IllegalArgumentException for an item that needs more
            // spans than it has.
            int span = Math.min(spans, Math.max(1, spanSize(holder.position)));
            if (!rowOpen || rowFill + span > spans) {
                if (rowOpen) {
                    rowSizes.add(rowSize);
                    along += rowSize;
                }
                rowOpen = true;
                rowFill = 0;
                rowSize = 0;
            }
            rowFill += span;
            int cellSpec = columnWidth == 0 ? unspecified : MeasureSpec.makeMeasureSpec(columnWidth * span, MeasureSpec.EXACTLY);
            child.measure(getChildMeasureSpec(cellSpec, extraH, lp.width), getChildMeasureSpec(unspecified, extraV, lp.height));
            rowSize = Math.max(rowSize, child.getMeasuredHeight() + extraV);
            across = Math.max(across, (child.getMeasuredWidth() + extraH) * spans / span);
        }
        if (rowOpen) {
            rowSizes.add(rowSize);
            along += rowSize;
        }
        int width = horizontal ? along : across;
        int height = horizontal ? across : along;
        setMeasuredDimension(resolveSize(width + padH, widthSpec), resolveSize(height + padV, heightSpec));
    }

    private int spanSize(int position) {
        return layout instanceof GridLayoutManager ? ((GridLayoutManager) layout).getSpanSizeLookup().getSpanSize(position) : 1;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int spans = spanCount();
        boolean horizontal = horizontal();
        int columnWidth = Math.max(0, getWidth() - getPaddingLeft() - getPaddingRight()) / spans;
        Rect insets = new Rect();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int row = -1;
        int rowFill = 0;
        for (ViewHolder holder : holders) {
            View child = holder.itemView;
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = margins(child);
            decorInsets(child, insets);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (horizontal) {
                int left = x + lp.leftMargin + insets.left;
                int top = y + lp.topMargin + insets.top;
                child.layout(left, top, left + w, top + h);
                x = left + w + lp.rightMargin + insets.right;
                continue;
            }
            int span = Math.min(spans, Math.max(1, spanSize(holder.position)));
            if (row < 0 || rowFill + span > spans) {
                if (row >= 0) {
                    y += rowSizes.get(row);
                }
                row++;
                rowFill = 0;
            }
            int left = getPaddingLeft() + rowFill * columnWidth + lp.leftMargin + insets.left;
            int top = y + lp.topMargin + insets.top;
            child.layout(left, top, left + w, top + h);
            rowFill += span;
        }
    }

    @Override
    public void onDraw(Canvas c) {
        super.onDraw(c);
        for (ItemDecoration decor : decorations) {
            decor.onDraw(c, this, state);
        }
    }

    @Override
    public void draw(Canvas c) {
        super.draw(c);
        for (ItemDecoration decor : decorations) {
            decor.onDrawOver(c, this, state);
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // This works without a layout manager here, unlike RecyclerView, which asks its
        // LayoutManager and throws IllegalStateException when none is set.
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        // As with the default parameters, no layout manager is needed in this stub, whereas
        // RecyclerView throws IllegalStateException when none is set.
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    private final class RecyclerViewDataObserver extends AdapterDataObserver {
        @Override
        public void onChanged() {
            for (ViewHolder holder : holders) {
                if (holder != null) {
                    holder.bound = false;
                }
            }
            sync();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            for (int i = positionStart; i < positionStart + itemCount && i < holders.size(); i++) {
                if (holders.get(i) != null) {
                    holders.get(i).bound = false;
                }
            }
            sync();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            for (int i = 0; i < itemCount; i++) {
                holders.add(Math.min(positionStart, holders.size()), null);
            }
            sync();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            for (int i = 0; i < itemCount && positionStart < holders.size(); i++) {
                release(holders.remove(positionStart));
            }
            sync();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            if (fromPosition < holders.size() && toPosition < holders.size()) {
                // itemCount is ignored and only one holder moves in this stub, unlike
                // RecyclerView, which rejects a move of more than one item with
                // IllegalArgumentException; out-of-range positions are skipped silently here.
                holders.add(toPosition, holders.remove(fromPosition));
            }
            sync();
        }

        // A new list from a ListAdapter: oldPositions[p] is where the item now at p was before (-1 if new).
        void onListUpdate(int[] oldPositions, boolean[] changed) {
            ArrayList<ViewHolder> next = new ArrayList<>();
            boolean[] kept = new boolean[holders.size()];
            for (int p = 0; p < oldPositions.length; p++) {
                int old = oldPositions[p];
                ViewHolder holder = old >= 0 && old < holders.size() ? holders.get(old) : null;
                if (holder != null) {
                    kept[old] = true;
                    if (changed[p]) {
                        holder.bound = false;
                    }
                }
                next.add(holder);
            }
            for (int i = 0; i < kept.length; i++) {
                if (!kept[i]) {
                    release(holders.get(i));
                }
            }
            holders.clear();
            holders.addAll(next);
            sync();
        }
    }

    public static class State {
    }

    public static class LayoutParams extends MarginLayoutParams {
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    public abstract static class LayoutManager {
        RecyclerView recyclerView;

        public void requestLayout() {
            if (recyclerView != null) {
                recyclerView.requestLayout();
            }
        }
    }

    public abstract static class ItemDecoration {
        public void onDraw(Canvas c, RecyclerView parent, State state) {
            onDraw(c, parent);
        }

        @Deprecated
        public void onDraw(Canvas c, RecyclerView parent) {
        }

        public void onDrawOver(Canvas c, RecyclerView parent, State state) {
            onDrawOver(c, parent);
        }

        @Deprecated
        public void onDrawOver(Canvas c, RecyclerView parent) {
        }

        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.set(0, 0, 0, 0);
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = NO_POSITION;
        int itemViewType;
        boolean bound;

        /**
         * A null itemView is accepted in this stub, unlike RecyclerView, which throws
         * IllegalArgumentException.
         */
        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int getBindingAdapterPosition() {
            return position;
        }

        @Deprecated
        public final int getAdapterPosition() {
            return position;
        }

        public final int getItemViewType() {
            return itemViewType;
        }

        @Override
        public String toString() {
            return getClass().getSimpleName() + "{" + Integer.toHexString(hashCode()) + " position=" + position + "}";
        }
    }

    public abstract static class AdapterDataObserver {
        public void onChanged() {
        }

        public void onItemRangeChanged(int positionStart, int itemCount) {
        }

        public void onItemRangeInserted(int positionStart, int itemCount) {
        }

        public void onItemRangeRemoved(int positionStart, int itemCount) {
        }

        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private final ArrayList<AdapterDataObserver> observers = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public void registerAdapterDataObserver(AdapterDataObserver observer) {
            // A duplicate observer is added again here, and a null one is accepted, unlike
            // RecyclerView's adapter, which throws IllegalStateException for an observer already
            // registered and IllegalArgumentException for null.
            observers.add(observer);
        }

        public void unregisterAdapterDataObserver(AdapterDataObserver observer) {
            // Removing an observer that was never registered does nothing here, unlike
            // RecyclerView's adapter, which throws IllegalStateException.
            observers.remove(observer);
        }

        public final void notifyDataSetChanged() {
            for (AdapterDataObserver observer : new ArrayList<>(observers)) {
                observer.onChanged();
            }
        }

        public final void notifyItemChanged(int position) {
            for (AdapterDataObserver observer : new ArrayList<>(observers)) {
                observer.onItemRangeChanged(position, 1);
            }
        }

        // Used by ListAdapter: RecyclerViews keep the holders of moved items, other observers see a change.
        void dispatchListUpdate(int[] oldPositions, boolean[] changed) {
            for (AdapterDataObserver observer : new ArrayList<>(observers)) {
                if (observer instanceof RecyclerViewDataObserver) {
                    ((RecyclerViewDataObserver) observer).onListUpdate(oldPositions, changed);
                } else {
                    observer.onChanged();
                }
            }
        }
    }
}
