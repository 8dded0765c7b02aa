package com.jalrotro.aibei.widget.app.doublelimit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Money range control: a DoubleSeekBar whose six ticks stand for six amounts evenly from min to
 * max, and the two amounts its thumbs mark.
 */
public class DoubleLimitView extends LinearLayout implements DoubleSeekBar.OnRangeChangeListener {
    private static final int LAST_TICK = 5;

    private final TextView limitText;
    private final DoubleSeekBar seekBar;
    private int min;
    private int max;
    private int lowTick;
    private int highTick = LAST_TICK;

    public DoubleLimitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        limitText = new TextView(context);
        addView(limitText);
        seekBar = new DoubleSeekBar(context, null);
        seekBar.setOnSeekBarChangeListener(this);
        addView(seekBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setRange(int min, int max) {
        this.min = min;
        this.max = max;
        reset();
    }

    public void reset() {
        seekBar.reset();
        lowTick = 0;
        highTick = LAST_TICK;
        showLimit();
    }

    /**
     * {low, high}: the amounts of the ticks the thumbs mark.
     */
    public int[] getLimitNum() {
        return new int[]{amountOf(lowTick), amountOf(highTick)};
    }

    // the left progress is 1 + 20 per tick from the left
    @Override
    public void onLeftChanged(DoubleSeekBar bar, int leftProgress, int leftValue) {
        lowTick = clamp(Math.round((leftProgress - 1) / 20f));
        showLimit();
    }

    // the right progress is 100 less 20 per tick from the right
    @Override
    public void onRightChanged(DoubleSeekBar bar, int rightProgress, int rightValue) {
        highTick = clamp(Math.round(rightProgress / 20f));
        showLimit();
    }

    private int clamp(int tick) {
        return Math.max(0, Math.min(LAST_TICK, tick));
    }

    private int amountOf(int tick) {
        return min + (int) ((long) (max - min) * tick / LAST_TICK);
    }

    private void showLimit() {
        int[] limit = getLimitNum();
        limitText.setText(limit[0] + " ~ " + limit[1]);
    }
}
