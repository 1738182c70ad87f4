/*
 * Handles the deny button of the floating-permission popup. It dismisses the popup before calling
 * denyClick on the popup's listener, so the listener runs after the popup has closed. With no
 * listener, the tap only closes it.
 */
package fakegps.fakelocation.gpsfaker.widget;

import android.view.View;

public final class FloatingPermissionDenyListener implements View.OnClickListener {
	final FloatingPermissionPop popup;

	public FloatingPermissionDenyListener(FloatingPermissionPop popup) {
		this.popup = popup;
	}

	@Override
	public final void onClick(View view) {
		int i = FloatingPermissionPop.DEFAULT_VALUE;
		FloatingPermissionPop floatingPermissionPop = this.popup;
		floatingPermissionPop.getClass();
		floatingPermissionPop.dismiss();
		FloatingPermissionPop.DialogClickListener dialogClickListener = floatingPermissionPop.dialogClickListener;
		if (dialogClickListener != null) {
			dialogClickListener.denyClick();
		}
	}
}
