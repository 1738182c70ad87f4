package fakegps.fakelocation.gpsfaker.ui

import fakegps.fakelocation.gpsfaker.widget.FloatingPermissionPop

/**
 * The settings screen's location-permission prompt: allow asks for the permission (or opens the
 * app's settings page once the system no longer asks); deny leaves things as they are.
 */
class SettingPermissionListener(private val activity: SettingActivity) : FloatingPermissionPop.DialogClickListener {
    override fun allowClick() {
        activity.initPermission()
    }

    override fun denyClick() {
    }
}
