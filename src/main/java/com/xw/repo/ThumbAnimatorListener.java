/*
 * Finishes a BubbleSeekBar thumb animation, whether it ends normally or is cancelled. The bubble
 * is hidden unless it is already hidden or set to always show. Then progress is recomputed through
 * calculateProgress, BubbleSeekBar.access$202 is called, the touch-seek flag is set and the bar is
 * redrawn. Only a normal end goes on to call the progress listener's getProgressOnFinally.
 */
package com.xw.repo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class ThumbAnimatorListener extends AnimatorListenerAdapter {
    final BubbleSeekBar seekBar;

    public ThumbAnimatorListener(BubbleSeekBar seekBar) {
        this.seekBar = seekBar;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        if (!this.seekBar.isHideBubble && !this.seekBar.isAlwaysShowBubble) {
            this.seekBar.hideBubble();
        }
        this.seekBar.mProgress = this.seekBar.calculateProgress();
        BubbleSeekBar.access$202(this.seekBar);
        // The flag is set after the new progress is stored, so the redraw requested next sees
        // both.
        this.seekBar.isTouchToSeekAnimEnd = true;
        this.seekBar.invalidate();
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        if (!this.seekBar.isHideBubble && !this.seekBar.isAlwaysShowBubble) {
            this.seekBar.hideBubble();
        }

        this.seekBar.mProgress = this.seekBar.calculateProgress();
        BubbleSeekBar.access$202(this.seekBar);
        this.seekBar.isTouchToSeekAnimEnd = true;
        this.seekBar.invalidate();
        if (this.seekBar.mProgressListener != null) {
            BubbleSeekBar.OnProgressChangedListener listener = this.seekBar.mProgressListener;
            this.seekBar.getProgress();
            this.seekBar.getProgressFloat();
            listener.getProgressOnFinally();
        }

    }
}
