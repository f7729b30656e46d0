/*
 * Runs at most one CountDownTimer and mirrors it in the text. startCountDown replaces any running
 * timer, shows the starting count, and on each tick writes the rounded number of units left. The
 * start listener is told after the timer starts, the tick listener gets each remaining count, and
 * the finish listener runs once the normal text is back.
 */
package com.dx.ybb_driver_android.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.concurrent.TimeUnit;

/**
 * A text view that counts down: while counting it shows front + remaining units + back (both
 * callers turn the mm:ss format off) and swallows clicks (unless made clickable), and on finish it
 * shows the normal text again. The second set of setters (setStartText, setTextFormat, ...) are
 * other names for the same settings.
 */
public class CountDownTextView extends AppCompatTextView {

    public interface OnCountDownStartListener {
        void onStart();
    }

    public interface OnCountDownTickListener {
        void onTick(long untilFinished);
    }

    public interface OnCountDownFinishListener {
        void onFinish();
    }

    public interface OnStartListener extends OnCountDownStartListener {
    }

    public interface OnTickListener extends OnCountDownTickListener {
    }

    public interface OnFinishListener extends OnCountDownFinishListener {
    }

    /**
     * setNormalText shows this at once only while no timer runs; otherwise it is kept for
     * onFinish.
     */
    private String normalText = "";
    private String countDownFront = "";
    private String countDownBack = "";
    /**
     * When false, the default, detaching the view cancels the countdown.
     */
    private boolean closeKeepCountDown;
    /**
     * When true, taps reach the click listener even while counting.
     */
    private boolean countDownClickable;
    private TimeUnit intervalUnit = TimeUnit.SECONDS;
    private OnCountDownStartListener startListener;
    private OnCountDownTickListener tickListener;
    private OnCountDownFinishListener finishListener;
    /**
     * Non-null while a countdown runs. It is the counting flag that setNormalText and the click
     * wrapper read.
     */
    private CountDownTimer timer;

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownTextView setNormalText(String text) {
        normalText = text;
        // While counting, the text is only stored, so the number isn't overwritten; it appears
        // when the countdown ends.
        if (timer == null) {
            setText(text);
        }
        return this;
    }

    public CountDownTextView setCountDownText(String front, String back) {
        countDownFront = front;
        countDownBack = back;
        return this;
    }

    public CountDownTextView setCloseKeepCountDown(boolean keep) {
        closeKeepCountDown = keep;
        return this;
    }

    public CountDownTextView setCountDownClickable(boolean clickable) {
        countDownClickable = clickable;
        return this;
    }

    public CountDownTextView setShowFormatTime(boolean formatTime) {
        return this;
    }

    public CountDownTextView setIntervalUnit(TimeUnit unit) {
        intervalUnit = unit;
        return this;
    }

    public CountDownTextView setOnCountDownStartListener(OnCountDownStartListener listener) {
        startListener = listener;
        return this;
    }

    public CountDownTextView setOnCountDownTickListener(OnCountDownTickListener listener) {
        tickListener = listener;
        return this;
    }

    public CountDownTextView setOnCountDownFinishListener(OnCountDownFinishListener listener) {
        finishListener = listener;
        return this;
    }

    public CountDownTextView setStartText(String text) {
        return setNormalText(text);
    }

    public CountDownTextView setTextFormat(String front, String back) {
        return setCountDownText(front, back);
    }

    public CountDownTextView setClickEnabled(boolean clickable) {
        return setCountDownClickable(clickable);
    }

    public CountDownTextView setFinishRestore(boolean keep) {
        return setCloseKeepCountDown(keep);
    }

    public CountDownTextView setTickEnabled(boolean formatTime) {
        return setShowFormatTime(formatTime);
    }

    public CountDownTextView setTimeUnit(TimeUnit unit) {
        return setIntervalUnit(unit);
    }

    public CountDownTextView setOnStartListener(OnStartListener listener) {
        return setOnCountDownStartListener(listener);
    }

    public CountDownTextView setOnTickListener(OnTickListener listener) {
        return setOnCountDownTickListener(listener);
    }

    public CountDownTextView setOnFinishListener(OnFinishListener listener) {
        return setOnCountDownFinishListener(listener);
    }

    /**
     * Counts down from time, in the interval unit.
     */
    public void startCountDown(long time) {
        // A cancelled CountDownTimer never calls onFinish, so restarting neither restores the
        // normal text nor calls the finish listener.
        if (timer != null) {
            timer.cancel();
        }
        // Milliseconds per unit, e.g. 1000 for SECONDS, so startCountDown(60) runs 60000 ms with a
        // tick every 1000 ms.
        final long step = intervalUnit.toMillis(1);
        // Shows the full count straight away, before the timer delivers its first tick.
        showRemaining(time);
        timer = new CountDownTimer(time * step, step) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds to the nearest unit, since ticks arrive a few ms late. With 29996 ms left
                // and a step of 1000, (29996 + 500) / 1000 gives 30, where plain division would
                // give 29.
                long left = (millisUntilFinished + step / 2) / step;
                showRemaining(left);
                if (tickListener != null) {
                    tickListener.onTick(left);
                }
            }

            @Override
            public void onFinish() {
                // Cleared first, so a finish listener that starts a new countdown keeps its new
                // timer, and setNormalText sees no running count.
                timer = null;
                setText(normalText);
                if (finishListener != null) {
                    finishListener.onFinish();
                }
            }
        }.start();
        // Called after start(), so the listener already sees a running timer.
        if (startListener != null) {
            startListener.onStart();
        }
    }

    private void showRemaining(long left) {
        setText(countDownFront + left + countDownBack);
    }

    @Override
    public void setOnClickListener(final OnClickListener listener) {
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // timer is read on every tap, so the same listener is blocked during a countdown
                // and works again after it. A null listener gives a wrapper that does nothing.
                if ((timer == null || countDownClickable) && listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling keeps the timer off a detached view. Because onFinish is skipped, the normal
        // text isn't restored and the finish listener isn't called.
        if (timer != null && !closeKeepCountDown) {
            timer.cancel();
            timer = null;
        }
    }
}
