package com.bravitix.foshanparty.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of five stars for a score of whole stars. Touching or dragging over the row sets the score
 * to the star under the finger (at least one star) and tells the listener; a disabled bar only
 * shows its score.
 */
public class CustomRatingbar extends View {

    //星星的个数
    private static final int STAR_COUNT = 5;
    //点亮和未点亮的星星颜色
    private static final int COLOR_FILL = 0xFFFFB400;
    private static final int COLOR_EMPTY = 0xFFDDDDDD;

    private Paint mPaint;
    private Path starPath;
    //星星的边长和星星之间的间距
    private float starSize;
    private float spacing;
    private float rating;
    private OnRatingBarChangeListener onRatingBarChangeListener;

    public CustomRatingbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        starSize = 24 * density;
        spacing = 6 * density;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        starPath = new Path();
        // A five-pointed star inside a starSize square, its points on the outer circle and its
        // notches on a circle of 0.4 times that radius.
        float r = starSize / 2;
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float len = i % 2 == 0 ? r : r * 0.4f;
            float px = r + (float) (len * Math.cos(angle));
            float py = r + (float) (len * Math.sin(angle));
            if (i == 0) {
                starPath.moveTo(px, py);
            } else {
                starPath.lineTo(px, py);
            }
        }
        starPath.close();
    }

    /**
     * Sets the score shown without telling the listener.
     */
    public void setRating(float rating) {
        this.rating = rating;
        invalidate();
    }

    public float getRating() {
        return rating;
    }

    public void setOnRatingBarChangeListener(OnRatingBarChangeListener onRatingBarChangeListener) {
        this.onRatingBarChangeListener = onRatingBarChangeListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (STAR_COUNT * starSize + (STAR_COUNT - 1) * spacing) + getPaddingLeft() + getPaddingRight();
        int height = (int) starSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < STAR_COUNT; i++) {
            mPaint.setColor(i < rating ? COLOR_FILL : COLOR_EMPTY);
            canvas.save();
            canvas.translate(getPaddingLeft() + i * (starSize + spacing), getPaddingTop());
            canvas.drawPath(starPath, mPaint);
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // The star under the finger and all before it light up; left of the first star
                // still counts as one, right of the last as five.
                int index = (int) ((event.getX() - getPaddingLeft()) / (starSize + spacing)) + 1;
                int count = Math.max(1, Math.min(STAR_COUNT, index));
                if (count != rating) {
                    setRating(count);
                    if (onRatingBarChangeListener != null) {
                        onRatingBarChangeListener.onRatingChange(count);
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }

    //评分改变的回调，分数为点亮的星星个数
    public interface OnRatingBarChangeListener {
        void onRatingChange(int ratingCount);
    }
}
