/*
 * Applies each frame of a color animation to the host's targetView as its background color, with
 * the host and a variant number fixed at construction.
 */
package app.ui.animation;

import android.animation.ValueAnimator;

public final class ColorAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int variant;
    final ColorAnimationHost host;

    public ColorAnimatorUpdateListener(ColorAnimationHost varHost, int variant) {
        this.variant = variant;
        this.host = varHost;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int variant = this.variant;
        PathwayListAdapter stvProfileListEntryAdapter = this.host;
        // Variant 0 and every other variant set the same background. The animated value is cast to
        // Integer, so the animator must produce Integer color values, or the cast throws
        // ClassCastException.
        switch (variant) {
            case 0:
                stvProfileListEntryAdapter.targetView.setBackgroundColor((Integer) valueAnimator.getAnimatedValue());
                return;
            default:
                stvProfileListEntryAdapter.targetView.setBackgroundColor((Integer) valueAnimator.getAnimatedValue());
                return;
        }
    }
}
