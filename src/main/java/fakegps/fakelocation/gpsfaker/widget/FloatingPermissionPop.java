/*
 * Centered popup that shows a caller-supplied message with a deny button and an allow button. Each
 * button's click handler dismisses the popup and then calls the matching method of the listener
 * given to the constructor.
 */
package fakegps.fakelocation.gpsfaker.widget;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;

import fakegps.fakelocation.mocklocation.gpsfaker.R;

public class FloatingPermissionPop extends CenterPopupView {

	public static final int DEFAULT_VALUE = 0;
	DialogClickListener dialogClickListener;
	String message;

	public interface DialogClickListener {
		void allowClick();

		void denyClick();
	}

	/**
	 * The context must be an Activity: it is cast to one, so any other context makes construction
	 * throw ClassCastException.
	 */
	public FloatingPermissionPop(@NonNull Context context, String message, DialogClickListener dialogClickListener) {
		super(context);
		Activity activity = (Activity) context;
		this.message = message;
		this.dialogClickListener = dialogClickListener;
	}

	@Override
	public final void onCreate() {
		((TextView) findViewById(R.id.time_tip)).setText(message);
		findViewById(R.id.cancle).setOnClickListener(new FloatingPermissionDenyListener(this));
		// The view with id rate_stars serves as the allow button, and cancle as the deny button.
		findViewById(R.id.rate_stars).setOnClickListener(new FloatingPermissionAllowListener(this));
	}

	@Override
	public int getImplLayoutId() {
		return R.layout.floating_permission_pop_z;
	}
}
