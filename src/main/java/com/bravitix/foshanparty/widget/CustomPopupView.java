/*
 * Draws a speech-bubble background behind the layout's children: a rectangle in the configured
 * color that starts horn pixels below the top, plus an upward triangle of the same color near the
 * top right corner. The color and horn size are read once from the CustomPopupView styleable in
 * the constructor. onDraw rebuilds the shape from the current width and height on every pass.
 */
package com.bravitix.foshanparty.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.bravitix.foshanparty.R;

public class CustomPopupView extends RelativeLayout {
    private Paint mPaint;
    private int color;
    //角的宽度
    private float horn;

    public CustomPopupView(Context context) {
        this(context, null);
    }

    public CustomPopupView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomPopupView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attributes are read by index, 0 for the color and 1 for the horn size, so they follow
        // the order of the styleable; a missing horn falls back to 10 pixels.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CustomPopupView);
        color = ta.getColor(0, Color.BLACK);
        horn = ta.getDimension(1, 10);
        ta.recycle();

        mPaint = new Paint();
        // A layout draws nothing of its own unless told to.
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Children are drawn after onDraw returns, so they appear on top of the bubble.
        super.onDraw(canvas);

        int left = 0;
        int top = 0;
        float marginRight = horn / 2;
        mPaint.setStyle(Paint.Style.FILL);
        // The top strip is painted clear across the full view, so the background shows in the
        // horn-high band beside the horn; the body below then covers the rest.
        mPaint.setColor(Color.TRANSPARENT);
        RectF rectTop = new RectF();
        rectTop.set(left, top, getWidth(), getHeight());
        canvas.drawRect(rectTop,mPaint);

        // reset clears the style as well as the color, which is why FILL is set again next.
        mPaint.reset();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(color);
        RectF rectBottom = new RectF();
        rectBottom.set(left,top+horn,getWidth(),getHeight());
        canvas.drawRect(rectBottom,mPaint);

        Path path = new Path();
        // With width 200 and horn 10, marginRight is 5, so the triangle's base runs from x 185 to
        // 195 at y 10 and its tip sits at x 190, y 0.
        float right_left = rectBottom.width() - horn - marginRight;
        float right_right = rectBottom.width() - marginRight;
        float right_middle = rectBottom.width() - horn / 2 - marginRight;
        path.moveTo(right_left, horn);
        path.lineTo(right_middle, top);
        path.lineTo(right_right, horn);
        path.close();
        canvas.drawPath(path, mPaint);
    }
}
