/*
 * A ListView that reports when the user drags while the list sits at its top or bottom edge. On
 * each ACTION_MOVE with a listener set, dispatchTouchEvent checks the first and last child
 * positions and calls onTop or onBottom, then always passes the event on to ListView so scrolling
 * behaves as usual. The two-argument constructor also installs a scroll listener that only logs
 * reaching either end.
 */
package com.bravitix.foshanparty.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;

public class ListViewCompatPullToRefresh extends ListView {
    public ListViewCompatPullToRefresh(Context context) {
        super(context);
    }

    public ListViewCompatPullToRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOnScrollListener(new OnScrollListener() {

            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            public void onScroll(AbsListView view,
                                 int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                // Example: with 10 items and 5 visible starting at item 5, 5 + 5 equals 10 and the
                // bottom message is logged; while item 0 is visible the top message is logged
                // instead.
                if (firstVisibleItem == 0) {
                    System.out.println("ListView##### 滚动到顶部 #####");
                } else if ((firstVisibleItem + visibleItemCount) == totalItemCount) {
                    System.out.println( "ListView##### 滚动到底部 ######");
                }
            }
        });
    }

    public ListViewCompatPullToRefresh(Context context, AttributeSet attrs,
                                       int defStyle) {
        super(context, attrs, defStyle);
    }

    public ListViewCompatPullToRefresh(Context context, AttributeSet attrs,
                                       int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        System.out.println("FirstVisiblePosition:" + getFirstVisiblePosition());

        // With no children, as for an empty adapter, the checks below are skipped.
        if (getChildAt(getChildCount() - 1) == null) {
            return super.dispatchTouchEvent(ev);
        }
        if (getChildAt(0) == null) {
            return super.dispatchTouchEvent(ev);
        }


        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;

            case MotionEvent.ACTION_MOVE:
                if (getChildAt(0) == null || onTopBottomListener == null) {
                    break;
                }


                // The top case needs both position 0 and its top edge at y 0, so a partly scrolled
                // first row doesn't count; the callback fires on every move event while this
                // holds.
                if (getFirstVisiblePosition() == 0 && getChildAt(0).getTop() == 0) {
                    System.out.println("ListView1##### 滚动到顶部 #####");

                    onTopBottomListener.onTop();
                } else if (getLastVisiblePosition() == (getCount() - 1) && getChildAt(getChildCount() - 1).getBottom() <= getHeight()) {
                    System.out.println("ListView1##### 滚动到底部 ######");
                    onTopBottomListener.onBottom();
                }
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }


    private OnTopBottomListener onTopBottomListener;

    public void setOnTopBottomListener(OnTopBottomListener onTopBottomListener) {
        this.onTopBottomListener = onTopBottomListener;
    }
}
