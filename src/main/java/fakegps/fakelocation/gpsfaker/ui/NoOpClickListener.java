/*
 * Click handler whose branches are all empty, so a click has no effect for any type. Attaching it
 * still makes the view clickable, so that view takes the taps.
 */
package fakegps.fakelocation.gpsfaker.ui;

import android.view.View;

/**
 * Click listener that does nothing on click.
 *
 * Usage:
 * <pre>
 *   view.setOnClickListener(new NoOpClickListener(0));
 * </pre>
 */
public final class NoOpClickListener implements View.OnClickListener {

    private final int type;

    public NoOpClickListener(int type) {
        this.type = type;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0: break;
            case 1: break;
            case 2: break;
            case 3: break;
            case 4: break;
            case 5: break;
            case 6: break;
            case 7: break;
            default: break;
        }
    }
}
