package com.bravitix.foshanparty.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A scroll wheel of text rows. It shows offset rows above and below the middle row, so it is
 * (offset * 2 + 1) rows high; the items are padded with offset blank rows at each end so the first
 * and last item can reach the middle. When a scroll stops the wheel settles on the nearest row,
 * and the row in the middle is the selected one.
 */
public class WheelView extends ScrollView {

    //每一行的高度(dp)
    private static final int ROW_HEIGHT_DP = 40;
    //滑动停止的检测间隔(毫秒)
    private static final int CHECK_DELAY = 50;
    private static final int COLOR_SELECTED = 0xFF333333;
    private static final int COLOR_NORMAL = 0xFFBBBBBB;

    private LinearLayout views;
    //前后补上空白行之后的条目
    private List<String> items = new ArrayList<>();
    private int offset = 1;
    private int itemHeight;
    private int selectedIndex;
    private int lastScrollY;
    private Paint linePaint;
    private OnWheelViewListener onWheelViewListener;

    /**
     * Polls the scroll position until it no longer changes, which covers a fling that goes on
     * after the finger is lifted, then settles on the nearest row.
     */
    private Runnable scrollCheckTask = new Runnable() {
        @Override
        public void run() {
            int y = getScrollY();
            if (y != lastScrollY) {
                lastScrollY = y;
                postDelayed(this, CHECK_DELAY);
                return;
            }
            int row = Math.round(y / (float) itemHeight);
            if (row * itemHeight != y) {
                smoothScrollTo(0, row * itemHeight);
            }
            int index = row + offset;
            if (index != selectedIndex) {
                selectedIndex = index;
                if (onWheelViewListener != null) {
                    onWheelViewListener.onSelected(selectedIndex, items.get(selectedIndex));
                }
            }
        }
    };

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemHeight = (int) (ROW_HEIGHT_DP * context.getResources().getDisplayMetrics().density + 0.5f);
        setVerticalScrollBarEnabled(false);
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        addView(views);
        // The two lines around the middle row are drawn in onDraw, which a ScrollView skips unless
        // told otherwise.
        linePaint = new Paint();
        linePaint.setColor(0xFFDDDDDD);
        linePaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
        setWillNotDraw(false);
    }

    /**
     * The number of rows shown above and below the middle one; set it before setItems.
     */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    /**
     * Fills the wheel and selects the first item, at index offset of the padded rows.
     */
    public void setItems(List<String> list) {
        items = new ArrayList<>();
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        items.addAll(list);
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        views.removeAllViews();
        for (String item : items) {
            TextView tv = new TextView(getContext());
            tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv.setSingleLine(true);
            tv.setText(item);
            views.addView(tv);
        }
        selectedIndex = offset;
        lastScrollY = 0;
        scrollTo(0, 0);
        refreshItemColors(0);
        requestLayout();
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(itemHeight * (offset * 2 + 1), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        refreshItemColors(t);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            lastScrollY = getScrollY();
            removeCallbacks(scrollCheckTask);
            postDelayed(scrollCheckTask, CHECK_DELAY);
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The canvas moves with the scroll, so the lines are placed relative to the scroll
        // position to stay around the middle row.
        float top = getScrollY() + offset * itemHeight;
        canvas.drawLine(0, top, getWidth(), top, linePaint);
        canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, linePaint);
    }

    //中间一行的文字为深色，其余为浅色
    private void refreshItemColors(int scrollY) {
        int middle = Math.round(scrollY / (float) itemHeight) + offset;
        for (int i = 0; i < views.getChildCount(); i++) {
            ((TextView) views.getChildAt(i)).setTextColor(i == middle ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }

    /**
     * Told when the wheel settles on a different row. selectedIndex counts the blank rows before
     * the items, so the first item is reported as offset.
     */
    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }
}
