package fakegps.fakelocation.gpsfaker.ui

import android.content.Intent
import android.net.Uri
import android.provider.Settings

import fakegps.fakelocation.gpsfaker.widget.FloatingPermissionPop

/**
 * The guide's prompt after location was refused for good: allow opens the app's settings page,
 * where the permission can still be granted. Both answers are reported.
 */
class PermissionPopCallback(private val activity: AlmostThereActivity) : FloatingPermissionPop.DialogClickListener {
    override fun allowClick() {
        activity.reportDialogEvent("allow")
        activity.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        )
    }

    override fun denyClick() {
        activity.reportDialogEvent("deny")
    }
}
