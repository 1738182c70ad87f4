package ui;

import android.app.Activity;
import android.view.View;

/**
 * Close control of an ad screen: a click finishes the screen.
 */
public final class CloseClickListener implements View.OnClickListener {
    private final Activity activity;

    public CloseClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
