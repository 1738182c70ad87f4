/*
 * Handles the two buttons of the floating permission pop-up shown by TeleportActivity. Allow opens
 * the system developer settings through the activity's mock-location result launcher when some
 * activity can show that screen; otherwise it starts AlmostThereActivity. Deny reports the refusal
 * back to the activity.
 */
package app.mock

import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Settings
import fakegps.fakelocation.gpsfaker.ui.AlmostThereActivity
import fakegps.fakelocation.gpsfaker.ui.teleport.TeleportActivity
import fakegps.fakelocation.gpsfaker.widget.FloatingPermissionPop

class MockPermissionListener(private val activity: TeleportActivity) : FloatingPermissionPop.DialogClickListener {
    override fun allowClick() {
        try {
            val settings = Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS)
            val open_developer_option =
                Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS)

            // MATCH_DEFAULT_ONLY keeps only activities that accept the default category, so an
            // empty list means the settings intent has no handler.
            val list = activity.packageManager.queryIntentActivities(open_developer_option, PackageManager.MATCH_DEFAULT_ONLY)

            if (list.size > 0) {
                activity.mockLocationResultLauncher.launch(settings)
            } else {
                val intent = Intent(activity, AlmostThereActivity::class.java)
                activity.startActivity(intent)
            }
        } catch (e: Exception) {
        }
    }

    override fun denyClick() {
        activity.reportMockDialog("deny", false)
    }
}
