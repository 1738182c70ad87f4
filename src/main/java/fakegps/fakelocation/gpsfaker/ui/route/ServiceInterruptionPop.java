/*
 * Centered popup that shows a message with two buttons, built from the service_interruption_pop
 * layout. It puts the constructor's message into a text view and attaches listeners that hold this
 * popup to the two buttons. The DialogClickListener interface is the allow and deny contract that
 * ServiceInterruptionListener implements.
 */
package fakegps.fakelocation.gpsfaker.ui.route;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;

import fakegps.fakelocation.mocklocation.gpsfaker.R;

public class ServiceInterruptionPop extends CenterPopupView {
    public static final int DEFAULT_CODE;
    String message;
    DialogClickListener dialogClickListener;

    static {
        DEFAULT_CODE = 0;
    }

    public interface DialogClickListener{
       void allowClick();
       void denyClick();
    }

    public ServiceInterruptionPop(@NonNull Context context, String time, DialogClickListener dialogClickListener) {
        super(context);
       // The cast requires an Activity context; any other Context throws ClassCastException here,
       // before the popup stores anything.
       Activity activity = (Activity) context;
       this.message = time;
        this.dialogClickListener = dialogClickListener;

    }

    @Override
    public final void onCreate() {
        TextView timeTip = findViewById(R.id.time_tip);
        // The text passed to the constructor as time is what the time_tip view shows.
        timeTip.setText(message);
        // cancle gets a ServiceInterruptionDenyListener and rate_stars gets a
        // ServiceInterruptionAllowListener, each holding this popup.
        findViewById(R.id.cancle).setOnClickListener(new ServiceInterruptionDenyListener(this));
        findViewById(R.id.rate_stars).setOnClickListener(new ServiceInterruptionAllowListener(this));

    }
    @Override
    public int getImplLayoutId(){
            return R.layout.service_interruption_pop;
    }

}
