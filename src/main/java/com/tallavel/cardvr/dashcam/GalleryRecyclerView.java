/*
 * Setup in the constructor fixes a horizontal LinearLayoutManager and a snap helper, and onLayout
 * sizes the side padding from the first child. Both onLayout and onScrolled call update. update
 * scales and fades each child by its distance from the centre, then reports the nearest child's
 * adapter position when it differs from selectedPosition. The adapter observer resets that field
 * on onChanged, so the same position can be reported again.
 */
package com.tallavel.cardvr.dashcam;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * Horizontal cover-flow gallery: one item comes to rest in the centre, the others shrink and fade
 * with their distance from it, and the listener hears of each new centred item.
 */
public class GalleryRecyclerView extends RecyclerView {
    /**
     * Called by update once per change of the centred adapter position, with the centred child
     * view.
     */
    public interface OnViewSelectedListener {
        void onSelected(View view, int position);
    }

    private boolean canAlpha;
    private boolean canScale;
    /**
     * Scale and alpha a child reaches one item width or more from the centre; 1 leaves children
     * unchanged even when the effect is switched on.
     */
    private float baseScale = 1f;
    private float baseAlpha = 1f;
    private OnViewSelectedListener onViewSelectedListener;
    /**
     * Last position given to the listener; NO_POSITION makes the next update report whatever child
     * is centred.
     */
    private int selectedPosition = NO_POSITION;
    private final AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            // The centred position may hold another item now, so it is reported again.
            selectedPosition = NO_POSITION;
        }
    };

    public GalleryRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));
        // The snap helper settles each scroll on the child nearest the centre, which update then
        // reports.
        new LinearSnapHelper().attachToRecyclerView(this);
        // Children must draw into the side padding that onLayout sets.
        setClipToPadding(false);
    }

    public void setCanAlpha(boolean canAlpha) {
        this.canAlpha = canAlpha;
    }

    public void setCanScale(boolean canScale) {
        this.canScale = canScale;
    }

    public void setBaseScale(float baseScale) {
        this.baseScale = baseScale;
    }

    public void setBaseAlpha(float baseAlpha) {
        this.baseAlpha = baseAlpha;
    }

    public void setOnViewSelectedListener(OnViewSelectedListener onViewSelectedListener) {
        this.onViewSelectedListener = onViewSelectedListener;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        View child = getChildAt(0);
        if (child != null) {
            // Side padding lets the first and the last item reach the centre; the first is
            // laid out again inside it.
            int padding = (getWidth() - child.getWidth()) / 2;
            // setPadding requests a new layout, and this comparison ends that loop once the
            // padding fits; a 1080-wide gallery with 600-wide items gets 240 on each side.
            if (padding != getPaddingLeft()) {
                setPadding(padding, getPaddingTop(), padding, getPaddingBottom());
                scrollToPosition(0);
                super.onLayout(changed, l, t, r, b);
            }
        }
        update();
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        update();
    }

    private void update() {
        float center = getWidth() / 2f;
        View centred = null;
        float nearest = Float.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // fraction is the distance over the item width, capped at 1: with baseScale 0.8, a
            // child half a width off gets 1 - 0.2 × 0.5 = 0.9, and one a full width off gets 0.8.
            float distance = Math.abs((child.getLeft() + child.getRight()) / 2f - center);
            float fraction = Math.min(1f, distance / child.getWidth());
            if (canScale) {
                child.setScaleX(1 - (1 - baseScale) * fraction);
                child.setScaleY(1 - (1 - baseScale) * fraction);
            }
            if (canAlpha) {
                child.setAlpha(1 - (1 - baseAlpha) * fraction);
            }
            // The strict comparison keeps the earlier child on a tie.
            if (distance < nearest) {
                nearest = distance;
                centred = child;
            }
        }
        int position = centred == null ? NO_POSITION : getChildAdapterPosition(centred);
        // Scroll frames within the same item report nothing again; selectedPosition moves even
        // when no listener is set.
        if (position != NO_POSITION && position != selectedPosition) {
            selectedPosition = position;
            if (onViewSelectedListener != null) {
                onViewSelectedListener.onSelected(centred, position);
            }
        }
    }
}
