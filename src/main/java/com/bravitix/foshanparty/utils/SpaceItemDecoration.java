package com.bravitix.foshanparty.utils;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView子项间距
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int leftRight;
    private final int topBottom;

    /**
     * Both spaces are given in dp and turned into pixels with the context's density. Each item
     * gets half of each space on both of its sides, so neighbouring items are a full space apart.
     */
    public SpaceItemDecoration(int leftRight, int topBottom, Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        this.leftRight = (int) (leftRight * density + 0.5f);
        this.topBottom = (int) (topBottom * density + 0.5f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = leftRight / 2;
        outRect.right = leftRight / 2;
        outRect.top = topBottom / 2;
        outRect.bottom = topBottom / 2;
    }
}
