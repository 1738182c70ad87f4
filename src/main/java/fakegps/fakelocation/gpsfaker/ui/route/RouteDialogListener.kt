/*
 * Handles the two buttons of the floating permission popup for RouteActivity: allow opens the
 * system development settings when some activity can handle that intent, else AlmostThereActivity,
 * and deny reports the refusal.
 */
package fakegps.fakelocation.gpsfaker.ui.route

import android.content.Intent
import android.content.pm.PackageManager

import fakegps.fakelocation.gpsfaker.ui.AlmostThereActivity
import fakegps.fakelocation.gpsfaker.widget.FloatingPermissionPop

class RouteDialogListener(private val activity: RouteActivity) : FloatingPermissionPop.DialogClickListener {

    override fun allowClick() {
       try {
           val intent = Intent("android.settings.APPLICATION_DEVELOPMENT_SETTINGS")
           // MATCH_DEFAULT_ONLY limits the query to activities that accept implicit launches;
           // going through mockLocationResultLauncher returns the outcome to the activity's
           // registered callback.
           activity.packageManager
               .queryIntentActivities(Intent("android.settings.APPLICATION_DEVELOPMENT_SETTINGS"),
                   PackageManager.MATCH_DEFAULT_ONLY)
               .also {
                   if (it.size > 0) {
                       activity.mockLocationResultLauncher.launch(intent)
                   } else {
                       activity.startActivity(
                           Intent(
                               activity, AlmostThereActivity::class.java
                           )
                       )
                   }
               }
       } catch (ignored: Exception) {

       }
    }

    override fun denyClick() {
        activity.reportMockDialog("deny", false)
    }


}
