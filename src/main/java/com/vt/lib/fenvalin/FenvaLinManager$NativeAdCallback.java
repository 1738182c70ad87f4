package com.vt.lib.fenvalin;

import android.widget.LinearLayout;

/**
 * Both outcomes receive the same LinearLayout the native ad was meant for.
 */
public interface FenvaLinManager$NativeAdCallback {
	void loadSuccess(LinearLayout layout);
	void loadFail(LinearLayout layout);
}
