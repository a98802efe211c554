/*
 * Stand-in helper (no library class): the pull gesture that the two pull-to-refresh stand-ins,
 * cn.bingoogolapple.refreshlayout.BGARefreshLayout and
 * com.jwenfeng.library.pulltorefresh.PullToRefreshLayout, both follow, and the plain status line
 * they show. A layout makes its status lines here, passes its touch events here and answers the
 * questions below. Its content is its first child that is not a status line.
 * A pull starts once the finger has moved past the touch slop: down while the content is at its
 * top, up (where the layout allows it) while the content is at its end; none starts or ends while
 * the layout is busy refreshing or loading more. Letting go past 60 dp triggers the pull.
 */
package standin;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class PullGesture {

    private static final int DRAG_NONE = 0;
    private static final int DRAG_DOWN = 1;
    private static final int DRAG_UP = 2;

    private final ViewGroup layout;
    private final List<View> statusLines = new ArrayList<>();
    private final int touchSlop;
    private final int triggerDistance;
    private float downY;
    private int dragMode = DRAG_NONE;

    protected PullGesture(ViewGroup layout) {
        this.layout = layout;
        Context context = layout.getContext();
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    /** True while a refresh or load-more runs. */
    protected abstract boolean isBusy();

    /** Whether a pull up may start. */
    protected abstract boolean canPullUp();

    /** A move of the finger during a pull; pastTrigger: letting go now would trigger it. */
    protected abstract void onPull(boolean down, boolean pastTrigger);

    /** The pull ended while not busy; triggered: the finger was let go past the trigger distance. */
    protected abstract void onRelease(boolean down, boolean triggered);

    /** A grey one-line status text for the layout to add, hidden until shown. */
    public TextView statusLine() {
        TextView textView = new TextView(layout.getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.GRAY);
        textView.setTextSize(14);
        int padding = (int) (12 * layout.getResources().getDisplayMetrics().density);
        textView.setPadding(0, padding, 0, padding);
        textView.setVisibility(View.GONE);
        statusLines.add(textView);
        return textView;
    }

    /** The content a pull starts from (null: none). */
    private View getContentView() {
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (!statusLines.contains(child)) {
                return child;
            }
        }
        return null;
    }

    private int dragModeFor(float dy) {
        View content = getContentView();
        if (dy > touchSlop && (content == null || !content.canScrollVertically(-1))) {
            return DRAG_DOWN;
        }
        if (dy < -touchSlop && canPullUp() && (content == null || !content.canScrollVertically(1))) {
            return DRAG_UP;
        }
        return DRAG_NONE;
    }

    /** The layout's onInterceptTouchEvent: takes the events once a pull has started. */
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragMode = DRAG_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isBusy() && dragMode == DRAG_NONE) {
                    dragMode = dragModeFor(ev.getY() - downY);
                }
                return dragMode != DRAG_NONE;
            default:
                break;
        }
        return false;
    }

    /**
     * The layout's onTouchEvent: true for a down, move, up or cancel, which it handles; false for
     * any other event, which the layout leaves to its super class.
     */
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragMode = DRAG_NONE;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (isBusy()) {
                    return true;
                }
                if (dragMode == DRAG_NONE) {
                    dragMode = dragModeFor(dy);
                }
                if (dragMode == DRAG_DOWN) {
                    onPull(true, dy >= triggerDistance);
                } else if (dragMode == DRAG_UP) {
                    onPull(false, -dy >= triggerDistance);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean released = ev.getActionMasked() == MotionEvent.ACTION_UP;
                int mode = dragMode;
                dragMode = DRAG_NONE;
                if (mode != DRAG_NONE && !isBusy()) {
                    boolean down = mode == DRAG_DOWN;
                    onRelease(down, released && (down ? dy : -dy) >= triggerDistance);
                }
                return true;
            default:
                return false;
        }
    }
}
