/*
 * Stand-in for the vertical-pager library's YViewPager: only the members this app calls
 * (setDirection, and setAdapter/setCurrentItem inherited from ViewPager).
 * A support ViewPager; with direction 0 (vertical) its pages are stacked top to bottom by a page
 * transform and a vertical drag is handed to the ViewPager as a horizontal one. Direction 1 is
 * the plain horizontal ViewPager.
 */
package cn.youngkaaa.yviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class YViewPager extends ViewPager {

    private static final int VERTICAL = 0;

    private boolean vertical;

    /** The constructor layout inflation uses: the app's YViewPager is in a layout. */
    public YViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDirection(int direction) {
        vertical = direction == VERTICAL;
        if (vertical) {
            setOverScrollMode(OVER_SCROLL_NEVER);
            setPageTransformer(false, new PageTransformer() {
                @Override
                public void transformPage(View page, float position) {
                    // Undo the horizontal offset and move the page up or down by as much.
                    page.setTranslationX(page.getWidth() * -position);
                    page.setTranslationY(page.getHeight() * position);
                }
            });
        } else {
            setPageTransformer(false, null);
        }
    }

    /**
     * Swaps the event's x and y, scaled to the other axis' length.
     */
    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        if (width > 0 && height > 0) {
            ev.setLocation(ev.getY() / height * width, ev.getX() / width * height);
        }
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!vertical) {
            return super.onInterceptTouchEvent(ev);
        }
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // Give the event back its own coordinates for the children.
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!vertical) {
            return super.onTouchEvent(ev);
        }
        return super.onTouchEvent(swapXY(ev));
    }

    /**
     * ViewPager asks this with swapped coordinates before taking a drag; when vertical, a child
     * under the finger that can still scroll vertically keeps the drag.
     */
    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        if (!vertical || getWidth() == 0 || getHeight() == 0) {
            return super.canScroll(v, checkV, dx, x, y);
        }
        int realX = (int) ((float) y * getWidth() / getHeight());
        int realY = (int) ((float) x * getHeight() / getWidth());
        return canScrollVerticallyAt(v, checkV, dx, realX, realY);
    }

    private boolean canScrollVerticallyAt(View v, boolean checkV, int dy, int x, int y) {
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            int scrollX = v.getScrollX();
            int scrollY = v.getScrollY();
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                int childX = x + scrollX - child.getLeft();
                int childY = y + scrollY - child.getTop();
                if (childX >= 0 && childX < child.getWidth() && childY >= 0 && childY < child.getHeight()
                        && canScrollVerticallyAt(child, true, dy, childX, childY)) {
                    return true;
                }
            }
        }
        return checkV && v.canScrollVertically(-dy);
    }
}
