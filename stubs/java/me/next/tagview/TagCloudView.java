/*
 * Stand-in for the tag-cloud library's TagCloudView: only the members this app calls.
 * setTags puts one TextView child per tag, in the given order, wrapping to a new row when a
 * row is full; a tap on a tag reports its index to the listener set at the time of the tap.
 */
package me.next.tagview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Lays tags out left to right, starting a new row when the next tag would overflow the width; a
 * tag wider than the row is clipped to the row width. Each tag's size, colours, padding, rounded
 * border and the 8dp spacing are fixed in code, and the custom XML attributes are ignored in this
 * stub, unlike the library, which reads its own tcv attributes for text size, colours, spacing and
 * tag background.
 */
public class TagCloudView extends ViewGroup {

    public interface OnTagClickListener {
        void onTagClick(int position);
    }

    private OnTagClickListener onTagClickListener;
    private final int tagSpacing;

    /** The constructor layout inflation uses: every TagCloudView of the app is in a layout. */
    public TagCloudView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tagSpacing = dp(8);
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    /**
     * Replaces the tags shown; child i shows tags.get(i).
     */
    public void setTags(List<String> tags) {
        removeAllViews();
        if (tags == null) {
            return;
        }
        for (int i = 0; i < tags.size(); i++) {
            final int position = i;
            TextView tagView = new TextView(getContext());
            tagView.setText(tags.get(i));
            tagView.setTextSize(14);
            tagView.setTextColor(Color.DKGRAY);
            tagView.setGravity(Gravity.CENTER);
            tagView.setSingleLine(true);
            tagView.setPadding(dp(12), dp(5), dp(12), dp(5));
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(dp(14));
            background.setStroke(dp(1), Color.LTGRAY);
            tagView.setBackgroundDrawable(background);
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onTagClickListener != null) {
                        onTagClickListener.onTagClick(position);
                    }
                }
            });
            addView(tagView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int rowHeight = 0;
        int height = 0;
        int usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int childWidth = Math.min(child.getMeasuredWidth(), maxWidth);
            if (x > 0 && x + childWidth > maxWidth) {
                height += rowHeight + tagSpacing;
                x = 0;
                rowHeight = 0;
            }
            x += childWidth;
            usedWidth = Math.max(usedWidth, x);
            x += tagSpacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        height += rowHeight;
        int width = widthMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec)
                : usedWidth + getPaddingLeft() + getPaddingRight();
        if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(width, MeasureSpec.getSize(widthMeasureSpec));
        }
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidth = Math.min(child.getMeasuredWidth(), maxRight - getPaddingLeft());
            if (x > getPaddingLeft() && x + childWidth > maxRight) {
                y += rowHeight + tagSpacing;
                x = getPaddingLeft();
                rowHeight = 0;
            }
            child.layout(x, y, x + childWidth, y + child.getMeasuredHeight());
            x += childWidth + tagSpacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
