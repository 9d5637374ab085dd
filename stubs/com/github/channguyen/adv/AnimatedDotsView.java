// Stand-in for the AnimatedDotsView library (not available here): a row of dots;
// startAnimation() starts the animation, one dot lit in turn.
package com.github.channguyen.adv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class AnimatedDotsView extends View {
    private static final int DOTS = 5;
    private static final long STEP_MS = 200;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int lit = -1;
    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            lit = (lit + 1) % DOTS;
            invalidate();
            postDelayed(this, STEP_MS);
        }
    };

    public AnimatedDotsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAnimation() {
        lit = 0;
        postDelayed(step, STEP_MS);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(step);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float spacing = getWidth() / (float) DOTS;
        float radius = Math.min(spacing, getHeight()) / 4;
        for (int i = 0; i < DOTS; i++) {
            paint.setColor(i == lit ? Color.WHITE : Color.DKGRAY);
            canvas.drawCircle(spacing * (i + 0.5f), getHeight() / 2f, radius, paint);
        }
    }
}
