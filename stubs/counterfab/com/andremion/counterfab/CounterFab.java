// Stand-in for com.andremion:counterfab (not served): a FloatingActionButton that keeps a count and
// draws it as a badge; used by the dashboard and clocking screens' layouts.
package com.andremion.counterfab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class CounterFab extends FloatingActionButton {
    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;

    public CounterFab(Context context) {
        this(context, null);
    }

    public CounterFab(Context context, AttributeSet attrs) {
        this(context, attrs, com.google.android.material.R.attr.floatingActionButtonStyle);
    }

    public CounterFab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Badge and text colours are fixed red and white. Unlike the library, the
        // badgeBackgroundColor and badgeTextColor attributes are ignored, and there are no
        // increase or decrease methods.
        badgePaint.setColor(Color.RED);
        textPaint.setColor(Color.WHITE);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (count <= 0) return;
        float radius = Math.min(getWidth(), getHeight()) / 6f;
        float cx = getWidth() - radius;
        textPaint.setTextSize(radius * (count > 99 ? 0.8f : 1.1f));
        canvas.drawCircle(cx, radius, radius, badgePaint);
        float baseline = radius - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(count > 99 ? "99+" : String.valueOf(count), cx, baseline, textPaint);
    }
}
