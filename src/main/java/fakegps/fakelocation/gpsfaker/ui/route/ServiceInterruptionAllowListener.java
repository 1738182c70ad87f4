/*
 * Handles the allow button of the service-interruption popup. It dismisses the popup first, then
 * forwards the click to the popup's listener.
 */
package fakegps.fakelocation.gpsfaker.ui.route;

import android.view.View;

public final class ServiceInterruptionAllowListener implements View.OnClickListener {
    final ServiceInterruptionPop popup;

    public ServiceInterruptionAllowListener(ServiceInterruptionPop popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View view) {
        int i = ServiceInterruptionPop.DEFAULT_CODE;
        ServiceInterruptionPop serviceInterruptionPop = this.popup;
        serviceInterruptionPop.getClass();
        serviceInterruptionPop.dismiss();
        ServiceInterruptionPop.DialogClickListener dialogClickListener = serviceInterruptionPop.dialogClickListener;
        // With no listener set, the tap only closes the popup.
        if (dialogClickListener != null) {
            dialogClickListener.allowClick();
        }
    }
}
