/*
 * Two-thumb range bar: a grey rounded track, an orange segment between the thumbs, and an arrow
 * bitmap under each thumb. Thumb positions are pixel x coordinates between thumbHalfWidth and
 * maxPos. A touch-down grabs the thumb within touchSlop, moves drag it without crossing the other,
 * and touch-up snaps the last moved thumb to ticks spaced maxPos / 5 apart. Each change reports a
 * 0 to 100 progress and a pixel offset to the OnRangeChangeListener, and layout values are
 * recomputed on each measure until the first draw.
 */
package com.jalrotro.aibei.widget.app.doublelimit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.jalrotro.aibei.R;
import com.jalrotro.aibei.utils.DensityUtils;

public class DoubleSeekBar extends View {

    private Paint trackPaint;
    private Paint selectedPaint;
    private Paint thumbPaint;
    private Bitmap arrowBitmap;

    private int viewWidth;
    private int leftPos, rightPos;
    private int barHeight;
    private int downX;
    private int thumbHalfWidth;
    private int maxPos;

    private boolean draggingLeft, draggingRight;
    private boolean lastMovedLeft;
    /**
     * Set by onDraw; once it is true, later measures no longer recompute positions, so the thumbs
     * keep their place.
     */
    private boolean hasDrawn;

    private OnRangeChangeListener rangeListener;

    private int leftProgress, rightProgress;

    private int thumbTop;
    private int thumbBottom;

    /**
     * Static, so all instances share the value each constructor sets: 30dp either side of a thumb.
     */
    private static int touchSlop;

    public DoubleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = DensityUtils.dp2px(30);
        trackPaint = new Paint();
        trackPaint.setColor(ContextCompat.getColor(context, R.color.gray_btn_bg));
        trackPaint.setAntiAlias(true);
        selectedPaint = new Paint();
        selectedPaint.setColor(ContextCompat.getColor(context, R.color.orange_dark));
        selectedPaint.setAntiAlias(true);
        thumbPaint = new Paint();
        arrowBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_arrow_up);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        viewWidth = measureWidth(widthMeasureSpec);

        initPositions();
        int viewHeight = measureHeight(heightMeasureSpec);

        setMeasuredDimension(viewWidth, viewHeight);
    }

    private void initPositions() {
        // Recomputed on every measure until the first draw.
        if (!hasDrawn) {
            thumbHalfWidth = arrowBitmap.getWidth() / 2;
            // Example: a 600 px wide view and a 40 px bitmap give thumbHalfWidth 20 and maxPos
            // 580, so the thumbs start at 20 and 580.
            maxPos = viewWidth - thumbHalfWidth;
            barHeight = DensityUtils.dp2px(5);
            resetPositions();

            thumbTop = DensityUtils.dp2px(15);
            thumbBottom = thumbTop + arrowBitmap.getHeight();
        }
    }

    private void resetPositions() {
        leftProgress = 0;
        rightProgress = 100;
        leftPos = thumbHalfWidth;
        rightPos = viewWidth - thumbHalfWidth;
    }


    /**
     * Returns the spec size in every mode, so the width follows what the parent offers.
     */
    private int measureWidth(int widthMeasureSpec) {
        int result;
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int size = MeasureSpec.getSize(widthMeasureSpec);
        if (mode == MeasureSpec.EXACTLY) {
            result = size;
        } else {
            //WRAP_CONTENT time
            result = size;
        }
        return result;
    }

    private int measureHeight(int measureSpec) {
        int result;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        // thumbBottom is set by initPositions, which onMeasure calls before this.
        int padding = thumbBottom;
        // Without an exact height the view is just tall enough for the thumbs: 15dp plus the
        // bitmap height.
        if (mode == MeasureSpec.AT_MOST) {
            result = padding;
        } else if (mode == MeasureSpec.EXACTLY) {
            result = size;
        } else {
            //UNSPECIFIED time
            result = padding;
        }
        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                // The right thumb is tested first, so when both are within touchSlop of the finger
                // only the right one is dragged.
                draggingRight = isTouching(x, rightPos);
                draggingLeft = !draggingRight && isTouching(x, leftPos);
                break;

            case MotionEvent.ACTION_MOVE:
                if (draggingLeft) {
                    // The left thumb is clamped to thumbHalfWidth through rightPos; the right one
                    // below is clamped to leftPos through maxPos.
                    if (x < thumbHalfWidth)
                        leftPos = thumbHalfWidth;
                    else
                        leftPos = x;

                    leftPos = Math.min(leftPos, rightPos);
                    leftProgress = getLeftProgressValue();
                    invalidate();
                    notifyLeftChanged();
                    lastMovedLeft = true;
                } else if (draggingRight) {
                    if (x > maxPos)
                        rightPos = maxPos;
                    else
                        rightPos = x;

                    rightPos = Math.max(rightPos, leftPos);
                    rightProgress = getRightProgressValue();
                    invalidate();
                    notifyRightChanged();
                    lastMovedLeft = false;
                }
                break;

            case MotionEvent.ACTION_UP:
                // Snaps the thumb last moved in any gesture, or the right one if none has moved
                // yet, even when this gesture grabbed no thumb.
                if (lastMovedLeft)
                    snapLeft();
                else
                    snapRight();

                invalidate();
                break;
        }

        // Always claims the event so the view keeps receiving the rest of the gesture.
        return true;
    }

    private int getRightProgressValue() {
        // Integer arithmetic: with maxPos 580, rightPos 580 gives 100 and rightPos 348 gives 60.
        return rightPos * 100 / maxPos;
    }

    private int getLeftProgressValue() {
        // Measured from the track start and offset by one: with thumbHalfWidth 20 and maxPos 580,
        // leftPos 20 gives 1 and leftPos 252 gives 41.
        return (leftPos - thumbHalfWidth) * 100 / maxPos + 1;
    }

    private void snapLeft() {
        // Nearest tick from the left end: with tick width 116 and leftPos 250, (250 - 20) / 116 is
        // about 1.98, which rounds to 2 and puts leftPos at 252.
        int snapToTick = Math.round(1f * (leftPos - thumbHalfWidth) / getOneOfWidth());

        int leftRelPos = leftPos - thumbHalfWidth;
        //两个滑块距离过近时，回退一格
        if (rightPos - (leftRelPos + thumbHalfWidth) <= thumbHalfWidth) {
            --snapToTick;
            if (snapToTick > 4) {
                snapToTick = 4;
            }
            if (snapToTick < 0) {
                snapToTick = 0;
            }
        }
        leftPos = snapToTick * getOneOfWidth() + thumbHalfWidth;
        leftProgress = getLeftProgressValue();
        notifyLeftChanged();
    }

    /**
     * Integer division drops any remainder; maxPos 580 gives ticks 116 apart.
     */
    private int getOneOfWidth() {
        //总共分5份
        return maxPos / 5;
    }

    private void snapRight() {
        //算出应该在第几个选择点
        int snapToTick = Math.round((maxPos - rightPos) * 1f / getOneOfWidth());

        int rightRelPos = maxPos - rightPos;
        //两个滑块距离过近时，回退一格
        if (maxPos - rightRelPos - leftPos <= thumbHalfWidth) {
            --snapToTick;
            if (snapToTick > 4) {
                snapToTick = 4;
            }
            if (snapToTick < 0) {
                snapToTick = 0;
            }
        }
        int rightRelWidth = snapToTick * getOneOfWidth();
        rightPos = maxPos - rightRelWidth;
        // Example: with maxPos 500 and snapToTick 0, rightPos is 500 and the progress is 100.
        rightProgress = getRightProgressValue();
        notifyRightChanged();
    }

    private void notifyLeftChanged() {
        int leftValue = leftPos - thumbHalfWidth;
        if (rangeListener != null)
            rangeListener.onLeftChanged(this, leftProgress, leftValue);
    }

    private void notifyRightChanged() {
        // With maxPos 580 and rightPos 348 the listener gets progress 60 and value -232.
        int rightValue = maxPos - rightPos;
        if (rangeListener != null)
            rangeListener.onRightChanged(this, rightProgress, -rightValue);
    }

    private boolean isTouching(int x, int location) {
        return x > location - touchSlop && x < location + touchSlop;
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        // track
        canvas.drawRoundRect(new RectF(thumbHalfWidth + getPaddingLeft(), 0, maxPos - getPaddingRight(), barHeight), 200, 200, trackPaint);

        // selected
        canvas.drawRoundRect(new RectF(leftPos + getPaddingLeft(), 0, rightPos - getPaddingRight(), barHeight), 200, 200, selectedPaint);

        // Each bitmap is centred horizontally on its thumb and spans thumbTop to thumbBottom,
        // below the bars drawn from the top edge.
        Rect leftBound = new Rect(leftPos - thumbHalfWidth + getPaddingLeft(), thumbTop, leftPos + thumbHalfWidth + getPaddingLeft(), thumbBottom);
        canvas.drawBitmap(arrowBitmap, null, leftBound, thumbPaint);

        Rect rightBound = new Rect(rightPos - thumbHalfWidth - getPaddingRight(), thumbTop, rightPos + thumbHalfWidth - getPaddingRight(), thumbBottom);
        canvas.drawBitmap(arrowBitmap, null, rightBound, thumbPaint);

        hasDrawn = true;
    }

    /**
     * Moves both thumbs back to the ends using the last measured width, without telling the
     * listener.
     */
    public void reset() {
        resetPositions();
        invalidate();
    }

    /**
     * Callback listener interface to notify about changed range values.
     */
    interface OnRangeChangeListener {
        /**
         * Called when the left progress value changes.
         *
         * @param bar           The DoubleSeekBar whose progress has changed
         * @param leftProgress  The current left progress value.
         * @param leftValue     The left thumb's offset from the start of the track, in pixels.
         */
        void onLeftChanged(DoubleSeekBar bar, int leftProgress, int leftValue);

        /**
         * Called when the right progress value changes.
         *
         * @param bar        The DoubleSeekBar whose progress has changed
         * @param rightProgress The current progress value.
         * @param rightValue The right thumb's offset from the end of the track, in pixels, negated.
         */
        void onRightChanged(DoubleSeekBar bar, int rightProgress, int rightValue);

    }

    /**
     * One listener at a time; passing null stops callbacks, since both notify methods check for
     * it.
     */
    public void setOnSeekBarChangeListener(OnRangeChangeListener rangeListener) {
        this.rangeListener = rangeListener;
    }


}
