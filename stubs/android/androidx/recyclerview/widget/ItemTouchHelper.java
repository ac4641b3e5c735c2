// Stands in for androidx.recyclerview.widget.ItemTouchHelper (recyclerview, Android only, not served here): drag to
// reorder over the stand-in RecyclerView. attachToRecyclerView adds the helper to the list as an item decoration
// (so getItemDecorationAt finds it); startDrag picks up a holder. There is no touch
// tracking here: dragTo(position) (not in the real class) moves the picked-up holder one place at a time towards
// position, calling the callback's onMove for each step as a finger moving over the rows would, and drop() (not in
// the real class) lets go of it, calling clearView as the real helper does when the finger is lifted.
package androidx.recyclerview.widget;

public class ItemTouchHelper extends RecyclerView.ItemDecoration {
    public static final int UP = 1;
    public static final int DOWN = 1 << 1;
    public static final int LEFT = 1 << 2;
    public static final int RIGHT = 1 << 3;
    public static final int START = LEFT << 2;
    public static final int END = RIGHT << 2;

    private final Callback callback;
    private RecyclerView recyclerView;
    private RecyclerView.ViewHolder selected;

    public ItemTouchHelper(Callback callback) {
        this.callback = callback;
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        if (this.recyclerView == recyclerView) {
            return;
        }
        if (this.recyclerView != null) {
            drop();
            this.recyclerView.removeItemDecoration(this);
        }
        this.recyclerView = recyclerView;
        if (recyclerView != null) {
            recyclerView.addItemDecoration(this);
        }
    }

    public void startDrag(RecyclerView.ViewHolder viewHolder) {
        if (selected != null && selected != viewHolder) {
            drop();
        }
        selected = viewHolder;
    }

    // Not in the real class: moves the dragged holder towards position; returns the position it reached, or
    // RecyclerView.NO_POSITION when nothing is being dragged.
    public int dragTo(int position) {
        if (selected == null) {
            return RecyclerView.NO_POSITION;
        }
        int current = selected.getBindingAdapterPosition();
        while (current != RecyclerView.NO_POSITION && current != position) {
            RecyclerView.ViewHolder target = recyclerView.findViewHolderForAdapterPosition(current < position ? current + 1 : current - 1);
            if (target == null || !callback.onMove(recyclerView, selected, target)) {
                break;
            }
            int now = selected.getBindingAdapterPosition();
            if (now == current) {
                break;
            }
            current = now;
        }
        return current;
    }

    // Not in the real class: ends the drag like lifting the finger.
    public void drop() {
        RecyclerView.ViewHolder holder = selected;
        if (holder == null) {
            return;
        }
        selected = null;
        callback.clearView(recyclerView, holder);
    }

    public abstract static class Callback {
        public abstract boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target);

        public abstract void onSwiped(RecyclerView.ViewHolder viewHolder, int direction);

        public boolean isLongPressDragEnabled() {
            return true;
        }

        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            viewHolder.itemView.setTranslationX(0f);
            viewHolder.itemView.setTranslationY(0f);
        }
    }

    /** Every caller drags rows up and down and swipes none, which is all this helper does. */
    public abstract static class SimpleCallback extends Callback {
        /**
         * dragDirs and swipeDirs are ignored; the real SimpleCallback reports them as the allowed
         * movement directions.
         */
        public SimpleCallback(int dragDirs, int swipeDirs) {
        }
    }
}
