/*
 * Runnable that does one of two UI jobs picked by kind: for 0 it shows a non-cancelable discount
 * dialog over a DiscountActivity and wires its enjoy view to a DiscountDialogClickListener; for
 * any other value it resets the route UI of a TeleportActivity.
 */
package fakegps.fakelocation.gpsfaker.ui.discount

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import fakegps.fakelocation.gpsfaker.ui.teleport.TeleportActivity
import fakegps.fakelocation.mocklocation.gpsfaker.R

class DiscountPopupRunnable(
    val target: AppCompatActivity,
    val kind: Int
    ) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                // The casts assume the caller pairs kind with the matching activity type; a
                // mismatch throws ClassCastException.
                val activity = this.target as DiscountActivity
                val discountPopDefaultYear = DiscountActivity.DEFAULT_CODE
                val dialog = Dialog(activity)
                dialog.window?.setBackgroundDrawable(ColorDrawable(0))
                dialog.requestWindowFeature(1)
                dialog.setCancelable(false)
                dialog.setContentView(R.layout.discount_popup_z)
                // A finishing activity is not given the dialog window, but the click listener
                // below is attached either way.
                if (!activity.isFinishing) {
                    dialog.show()
                }

                val enjoyView: View = dialog.findViewById(R.id.enjoy)
                (enjoyView as TextView).setOnClickListener(DiscountDialogClickListener(dialog, activity, 1))
            }
            else -> TeleportActivity.resetRouteUi(this.target as TeleportActivity)
        }
    }
}
