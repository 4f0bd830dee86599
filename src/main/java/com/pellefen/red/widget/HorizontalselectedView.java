/*
 * Draws a row of strings five item widths across, with the selected one centred, larger and
 * coloured, and lets the user change it by dragging or tapping. Dragging adds to mOffset and
 * shifts mPosition whenever the offset passes half an item; on release or on a tap, select clamps
 * the position, zeroes the offset so the row snaps into place and tells the listener. A tap
 * reaches performClick with its x kept in mTapX, while keyboard or accessibility clicks leave
 * mTapX NaN.
 */
package com.pellefen.red.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.pellefen.red.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 横向选择器：选中项居中放大，左右拖动或点某一项来选择，松手后回调当前位置
 */
public class HorizontalselectedView extends View {
    private static final int SHOW_COUNT = 5;

    private List<String> mData = new ArrayList<>();
    /**
     * mPosition is the centred index; mOffset is drag distance in pixels not yet turned into a
     * position change.
     */
    private int mPosition;
    private float mOffset;
    private float mDownX;
    private float mLastX;
    /**
     * NaN unless a touch tap is pending; performClick resets it after every click.
     */
    private float mTapX = Float.NaN;
    private boolean mMoved;
    private int mTouchSlop;
    private float mTextSize;
    private float mSelectedTextSize;
    private int mTextColor;
    private int mSelectedColor;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnSelectListener onSelectListener;

    public HorizontalselectedView(Context context) {
        this(context, null);
    }

    public HorizontalselectedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics());
        mSelectedTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, getResources().getDisplayMetrics());
        mTextColor = getResources().getColor(R.color.col_999);
        mSelectedColor = getResources().getColor(R.color.colorAccent);
        mPaint.setTextAlign(Paint.Align.CENTER);
        setClickable(true);
    }

    public void setData(List<String> data) {
        mData = data;
        // An empty list gives min(p, -1) = -1, then max(0, -1) = 0, so mPosition stays 0 with no
        // items.
        mPosition = Math.max(0, Math.min(mPosition, mData.size() - 1));
        invalidate();
    }

    public void setPosition(int position) {
        mPosition = Math.max(0, Math.min(position, mData.size() - 1));
        mOffset = 0;
        invalidate();
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    private float itemWidth() {
        return getWidth() / (float) SHOW_COUNT;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemWidth = itemWidth();
        float centerX = getWidth() / 2f;
        for (int i = 0; i < mData.size(); i++) {
            // Example: width 500 gives item width 100 and centre 250; with mPosition 2 and offset
            // 0, item 3 is drawn at 350. Items more than one item width outside the view are
            // skipped.
            float x = centerX + (i - mPosition) * itemWidth + mOffset;
            if (x < -itemWidth || x > getWidth() + itemWidth) {
                continue;
            }
            boolean selected = i == mPosition;
            mPaint.setTextSize(selected ? mSelectedTextSize : mTextSize);
            mPaint.setColor(selected ? mSelectedColor : mTextColor);
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            // Ascent is negative, so this lowers the baseline by half the text height to centre it
            // vertically.
            float y = getHeight() / 2f - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(mData.get(i), x, y, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData.isEmpty()) {
            return false;
        }
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = x;
                mLastX = x;
                mMoved = false;
                // Keeps parents from taking over the horizontal drag once a touch starts here.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                drag(x);
                break;
            case MotionEvent.ACTION_UP:
                drag(x);
                if (mMoved) {
                    select(mPosition);
                } else {
                    mTapX = x;
                    performClick();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                mOffset = 0;
                invalidate();
                break;
        }
        return true;
    }

    private void drag(float x) {
        // Movement counts only once it leaves the touch slop around the down point; until then the
        // offset stays put.
        if (Math.abs(x - mDownX) > mTouchSlop) {
            mMoved = true;
        }
        if (mMoved) {
            mOffset += x - mLastX;
            float itemWidth = itemWidth();
            // Example: item width 100 and offset 60 moves one item left and leaves offset -40. At
            // either end the loops stop, so the offset can grow past half an item until release
            // snaps it back.
            while (mOffset > itemWidth / 2 && mPosition > 0) {
                mPosition--;
                mOffset -= itemWidth;
            }
            while (mOffset < -itemWidth / 2 && mPosition < mData.size() - 1) {
                mPosition++;
                mOffset += itemWidth;
            }
            invalidate();
        }
        mLastX = x;
    }

    /**
     * 点击：选中点到的那一项；没有触摸位置时（键盘、无障碍）选下一项，到头回到第一项
     */
    @Override
    public boolean performClick() {
        if (!mData.isEmpty()) {
            if (Float.isNaN(mTapX)) {
                select((mPosition + 1) % mData.size());
            } else {
                // Rounds the tap's distance from centre in item widths: width 500 and a tap at 420
                // give 1.7, so two items right; setPosition clamps anything past the ends.
                select(mPosition + Math.round((mTapX - getWidth() / 2f) / itemWidth()));
            }
        }
        mTapX = Float.NaN;
        return super.performClick();
    }

    private void select(int position) {
        setPosition(position);
        if (onSelectListener != null) {
            onSelectListener.setOnSelectListener(mPosition);
        }
    }

    public interface OnSelectListener {
        void setOnSelectListener(int position);
    }
}
