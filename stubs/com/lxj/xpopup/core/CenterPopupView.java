// Stand-in for XPopup (not served by the registry): a popup centred over the host Activity's content, with a dimmed backdrop.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class CenterPopupView extends FrameLayout {

    private static final String TAG = "CenterPopupView";

    private View implView;
    private boolean created;
    private boolean dismissOnTouchOutside = true;

    public CenterPopupView(Context context) {
        super(context);
        setBackgroundColor(Color.argb(0x7F, 0, 0, 0));
        setClickable(true);
    }

    /** The layout shown in the middle of the popup; 0 shows nothing. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Called once, on the first show, after the layout is inflated. */
    protected void onCreate() {
    }

    /** Whether a touch outside the popup's content dismisses it (true unless a builder said otherwise). */
    public void setDismissOnTouchOutside(boolean dismissOnTouchOutside) {
        this.dismissOnTouchOutside = dismissOnTouchOutside;
    }

    /**
     * Inflates the layout (first time only, then onCreate), and adds this popup over the host
     * Activity's content. Showing a popup already shown does nothing.
     */
    public CenterPopupView show() {
        if (getParent() != null) {
            return this;
        }
        Activity activity = findActivity(getContext());
        if (activity == null) {
            Log.w(TAG, "show(): the popup's context is not an Activity; nothing shown");
            return this;
        }
        if (!created) {
            created = true;
            int layoutId = getImplLayoutId();
            if (layoutId != 0) {
                implView = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(implView.getLayoutParams());
                params.gravity = Gravity.CENTER;
                addView(implView, params);
            }
            onCreate();
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(this, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return this;
    }

    /** Removes the popup from the screen; it can be shown again. */
    public void dismiss() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && dismissOnTouchOutside && isOutsideContent(event)) {
            dismiss();
        }
        // The popup is modal: touches never reach the screen below.
        return true;
    }

    private boolean isOutsideContent(MotionEvent event) {
        if (implView == null) {
            return true;
        }
        float x = event.getX();
        float y = event.getY();
        return x < implView.getLeft() || x > implView.getRight() || y < implView.getTop() || y > implView.getBottom();
    }

    /** The Activity the popup's context belongs to, or null. */
    public Activity getActivity() { return findActivity(getContext()); }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
