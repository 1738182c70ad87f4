/*
 * Handles the deny button of the favorite-rename popup. It closes the popup, then calls denyClick
 * on the popup's listener when one is set; with no listener, the tap only closes the popup.
 */
package fakegps.fakelocation.gpsfaker.widget;

import android.view.View;

public final class FavoriteRenameDenyListener implements View.OnClickListener {
	final FavoriteRenamePop popup;

	public FavoriteRenameDenyListener(FavoriteRenamePop popup) {
		this.popup = popup;
	}

	@Override
	public final void onClick(View view) {
		int i = FavoriteRenamePop.DEFAULT;
		FavoriteRenamePop favoriteRenamePop = this.popup;
		favoriteRenamePop.getClass();
		favoriteRenamePop.dismiss();
		FavoriteRenamePop.DialogClickListener dialogClickListener = favoriteRenamePop.dialogClickListener;
		if (dialogClickListener != null) {
			dialogClickListener.denyClick();
		}
	}
}
