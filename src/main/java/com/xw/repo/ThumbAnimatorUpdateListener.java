/*
 * Applies each animation frame to a BubbleSeekBar. The animated value becomes the thumb's center
 * x, and progress is recomputed. A visible bubble is moved and relabelled; when the bubble is
 * hidden, BubbleSeekBar.access$1600 runs instead. The bar is then redrawn and the progress
 * listener notified.
 */
package com.xw.repo;

import android.animation.ValueAnimator;

public final class ThumbAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final BubbleSeekBar seekBar;

    public ThumbAnimatorUpdateListener(BubbleSeekBar seekBar) {
        this.seekBar = seekBar;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // The animator must produce Float values; any other type makes this cast throw
        // ClassCastException.
        float animatedValue = (Float) animator.getAnimatedValue();
        this.seekBar.mThumbCenterX = animatedValue;
        this.seekBar.mProgress = this.seekBar.calculateProgress();
        if (!this.seekBar.isHideBubble) {
            this.seekBar.mBubbleCenterRawX = this.seekBar.calculateCenterRawXofBubbleView();
            // Adding 0.5 before the int cast rounds non-negative values: 10.6 becomes 11, while
            // 10.4 stays 10.
            this.seekBar.mLayoutParams.x = (int) (this.seekBar.mBubbleCenterRawX + 0.5F);
            // The bubble is relaid out through the window manager only while it has a parent,
            // which avoids updating a view not currently attached.
            if (this.seekBar.mBubbleView.getParent() != null) {
                this.seekBar.mWindowManager.updateViewLayout(this.seekBar.mBubbleView, this.seekBar.mLayoutParams);
            }
            this.seekBar.mBubbleView.setProgressText(this.seekBar.isShowProgressInFloat ? String.valueOf(this.seekBar.getProgressFloat()) : String.valueOf(this.seekBar.getProgress()));
        } else {
            BubbleSeekBar.access$1600(this.seekBar);
        }

        this.seekBar.invalidate();
        if (this.seekBar.mProgressListener != null) {
            BubbleSeekBar.OnProgressChangedListener listener = this.seekBar.mProgressListener;
            this.seekBar.getProgress();
            this.seekBar.getProgressFloat();
            listener.onProgressChanged();
        }

    }
}
