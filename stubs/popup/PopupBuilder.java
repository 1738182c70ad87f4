// Stand-in for XPopup's popup builder (not served by the registry), as the app imports it: collects options and applies them to a custom popup.
package popup;

import com.lxj.xpopup.core.CenterPopupView;

public class PopupBuilder {

    private boolean dismissOnTouchOutside = true;

    public PopupBuilder() {
    }

    public PopupBuilder dismissOnTouchOutside(boolean dismissOnTouchOutside) {
        this.dismissOnTouchOutside = dismissOnTouchOutside;
        return this;
    }

    /** Applies the options to the popup and returns it; the caller shows it. */
    public CenterPopupView asCustom(CenterPopupView popupView) {
        popupView.setDismissOnTouchOutside(dismissOnTouchOutside);
        return popupView;
    }
}
