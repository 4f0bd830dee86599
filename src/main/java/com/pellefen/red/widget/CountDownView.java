/*
 * Draws a circle with an arc that starts at the top and shrinks clockwise as time runs out, with
 * the remaining whole seconds in the middle. While running, it redraws about every 50 ms. The
 * remaining time is worked out from the clock on each frame rather than counted down, so late
 * frames do not make it drift. The listener is called once per run when time reaches zero.
 * Detaching stops the loop without calling it. Before start, the full ring and the full seconds
 * are shown.
 */
package com.pellefen.red.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.pellefen.red.R;

/**
 * 阅后即焚倒计时：圆环随剩余时间缩短，中间显示剩余秒数，结束时回调一次。
 * 时长在每一帧读取，所以 startCountDown() 之后再 setCountdownTime() 也生效。
 */
public class CountDownView extends View {
    /**
     * Milliseconds between redraws, about 20 frames per second.
     */
    private static final long FRAME = 50;

    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    /**
     * Duration in milliseconds, 3000 unless changed.
     */
    private int mCountdownTime = 3000;
    /**
     * Uses uptimeMillis, the same clock that postDelayed schedules against.
     */
    private long mStartTime;
    private boolean mRunning;
    private OnCountDownFinishListener mListener;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            // The view is redrawn before the check, so the last frame shows an empty ring and "0".
            invalidate();
            if (remaining() > 0) {
                postDelayed(this, FRAME);
            } else {
                // Example: with 3000 ms, the first tick at or after 3000 ms elapsed sees 0
                // remaining, stops the loop and calls the listener once.
                mRunning = false;
                if (mListener != null) {
                    mListener.countDownFinished();
                }
            }
        }
    };

    public CountDownView(Context context) {
        this(context, null);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mBgPaint.setColor(0x99000000);
        mRingPaint.setColor(getResources().getColor(R.color.colorAccent));
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(3 * density);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextSize(16 * density);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void startCountDown() {
        // Any pending tick is removed first, so restarting never runs two loops at once.
        removeCallbacks(mTick);
        mStartTime = SystemClock.uptimeMillis();
        mRunning = true;
        postDelayed(mTick, FRAME);
    }

    public void setCountdownTime(int countdownTime) {
        mCountdownTime = countdownTime;
        invalidate();
    }

    public void setAddCountDownListener(OnCountDownFinishListener listener) {
        mListener = listener;
    }

    private long remaining() {
        if (!mRunning) {
            return mCountdownTime;
        }
        // Clamped at 0. Example: 3000 ms duration with 1200 ms elapsed leaves 1800.
        return Math.max(0, mCountdownTime - (SystemClock.uptimeMillis() - mStartTime));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = mRingPaint.getStrokeWidth();
        // The oval is inset by the stroke width so the ring is not clipped at the view's edges.
        mRect.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        canvas.drawOval(mRect, mBgPaint);
        long left = remaining();
        // Example: 1800 of 3000 ms gives 216 degrees. A duration of 0 or less draws no arc and
        // avoids dividing by zero.
        float sweep = mCountdownTime > 0 ? 360f * left / mCountdownTime : 0;
        // -90 degrees is the top of the circle, and a positive sweep runs clockwise.
        canvas.drawArc(mRect, -90, sweep, false, mRingPaint);
        // Rounds up to whole seconds: 3000 shows 3, 1800 shows 2, 1 shows 1 and 0 shows 0.
        String seconds = String.valueOf((left + 999) / 1000);
        // Ascent is negative, so this shifts the baseline to center the text vertically.
        float y = getHeight() / 2f - (mTextPaint.descent() + mTextPaint.ascent()) / 2f;
        canvas.drawText(seconds, getWidth() / 2f, y, mTextPaint);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop without calling the listener.
        removeCallbacks(mTick);
        mRunning = false;
        super.onDetachedFromWindow();
    }

    public interface OnCountDownFinishListener {
        void countDownFinished();
    }
}
