/*
 * Radio button that can overlay a red dot: setShowDot stores the flag and invalidates, and onDraw
 * paints the dot over the normal content.
 */
package com.wrq.library.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

/**
 * 右上角可显示小红点的RadioButton
 */
public class MsgRadioButton extends AppCompatRadioButton {
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean showDot;

    public MsgRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        dotPaint.setColor(Color.RED);
    }

    public boolean isShowDot() {
        return showDot;
    }

    public void setShowDot(boolean showDot) {
        this.showDot = showDot;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showDot) {
            // At density 2 the radius is 8 px, the centre 24 px from the right edge and 16 px from
            // the top.
            float radius = 4 * getResources().getDisplayMetrics().density;
            canvas.drawCircle(getWidth() - 3 * radius, 2 * radius, radius, dotPaint);
        }
    }
}
