// Stand-in for the vendor list drag helper: an ItemTouchHelper whose drag, swipe and move are set from outside.
package com.calverex.smart.uispecs.component.recyclerView.swipe.touch;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class DefaultItemTouchHelper extends ItemTouchHelper {
    public interface OnItemMoveListener {
        /** Moves the source item to the target's place; false when the move is refused. */
        boolean onItemMove(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target);
    }

    public interface OnItemStateChangedListener {
        void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState);
    }

    private final Callback callback;

    public DefaultItemTouchHelper() {
        this(new Callback());
    }

    private DefaultItemTouchHelper(Callback callback) {
        super(callback);
        this.callback = callback;
    }

    public void setLongPressDragEnabled(boolean enabled) {
        callback.longPressDrag = enabled;
    }

    public void setItemViewSwipeEnabled(boolean enabled) {
        callback.swipe = enabled;
    }

    public void setOnItemMoveListener(OnItemMoveListener listener) {
        callback.moveListener = listener;
    }

    public void setOnItemStateChangedListener(OnItemStateChangedListener listener) {
        callback.stateListener = listener;
    }

    static final class Callback extends ItemTouchHelper.Callback {
        boolean longPressDrag;
        boolean swipe;
        OnItemMoveListener moveListener;
        OnItemStateChangedListener stateListener;

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            int drag = recyclerView.getLayoutManager() instanceof GridLayoutManager
                ? UP | DOWN | LEFT | RIGHT : UP | DOWN;
            return makeMovementFlags(drag, swipe ? LEFT | RIGHT : 0);
        }

        @Override
        public boolean isLongPressDragEnabled() {
            return longPressDrag;
        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            return swipe;
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
            return moveListener != null && moveListener.onItemMove(source, target);
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
            if (stateListener != null) stateListener.onSelectedChanged(viewHolder, actionState);
        }
    }
}
