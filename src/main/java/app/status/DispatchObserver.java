package app.status;

import android.view.KeyEvent;

import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.ToastUtils;

// Type 0 shows incoming String messages as a toast; any other type hands a Boolean to the activity.
public final class DispatchObserver implements Observer {
    public final int type;
    public final KeyEvent.Callback target;

    public DispatchObserver(KeyEvent.Callback callback, int i) {
        this.type = i;
        this.target = callback;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                String s = (String) obj;
                // A null value is skipped, so clearing the message never shows an empty toast.
                if (s != null) {
                    ToastUtils.showShort(s);
                }
                return;
            default:
                // Any non-zero type casts target to BaseActivity, so other callbacks throw
                // ClassCastException here.
                BaseActivity.onLoadingChanged((BaseActivity) target, (Boolean) obj);
                return;
        }
    }
}
