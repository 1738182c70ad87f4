package app.history;

import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.maps.model.Marker;

/**
 * Click handling for a button inside a map info window. The map shows the window as a picture, so
 * the button gets its touches forwarded by MapWrapperLayout, or a plain click; a press released
 * inside the button calls onClickConfirmed with the marker whose window holds it. Nothing happens
 * while no marker is set.
 */
public abstract class ConfirmableClickListener implements View.OnTouchListener, View.OnClickListener {

    /** The marker whose info window holds the button; set each time the window is filled. */
    public Marker marker;

    public ConfirmableClickListener(View view) {
        if (view != null) {
            view.setOnTouchListener(this);
            view.setOnClickListener(this);
        }
    }

    public abstract void onClickConfirmed(Marker marker);

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean inside = event.getX() >= 0 && event.getX() <= v.getWidth()
                && event.getY() >= 0 && event.getY() <= v.getHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                v.setPressed(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!inside) {
                    v.setPressed(false);
                }
                return true;
            case MotionEvent.ACTION_UP:
                boolean pressed = v.isPressed();
                v.setPressed(false);
                if (pressed && inside) {
                    onClick(v);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                v.setPressed(false);
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onClick(View v) {
        if (marker != null) {
            onClickConfirmed(marker);
        }
    }
}
