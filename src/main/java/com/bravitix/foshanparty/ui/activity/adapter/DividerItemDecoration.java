/*
 * Adds a divider after each item of a RecyclerView. getItemOffsets reserves a strip of size pixels
 * after every item, and onDraw paints that same strip in grey_bg, so the two must use the same
 * size and orientation. onDraw draws only the children currently laid out, on every redraw.
 */
package com.bravitix.foshanparty.ui.activity.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bravitix.foshanparty.R;

/**
 * A thin line between the rows of a RecyclerView: below each row for a vertical list
 * (LinearLayoutManager.VERTICAL, 1), right of each row for a horizontal one.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final int size;
    private final Paint paint = new Paint();

    public DividerItemDecoration(Context context, int orientation) {
        this.orientation = orientation;
        // Thickness is the screen density rounded, with a minimum of one pixel. A density of 2.75
        // gives 3 px, and 0.4 rounds to 0 and is raised to 1 px.
        this.size = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density));
        paint.setColor(ContextCompat.getColor(context, R.color.grey_bg));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Any value other than VERTICAL (1) is treated as horizontal.
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == LinearLayoutManager.VERTICAL) {
                // The line spans the parent's width inside its left and right padding and fills
                // the gap reserved below the child.
                c.drawRect(parent.getPaddingLeft(), child.getBottom(),
                        parent.getWidth() - parent.getPaddingRight(), child.getBottom() + size, paint);
            } else {
                c.drawRect(child.getRight(), parent.getPaddingTop(),
                        child.getRight() + size, parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
