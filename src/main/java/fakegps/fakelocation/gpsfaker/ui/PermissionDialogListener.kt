package fakegps.fakelocation.gpsfaker.ui

import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Settings
import fakegps.fakelocation.gpsfaker.widget.FloatingPermissionPop

/**
 * Handles the buttons of the floating permission dialog on MockLocationActivity.
 */
class PermissionDialogListener(private val owner:MockLocationActivity) : FloatingPermissionPop.DialogClickListener {
    /**
     * The activity query checks that some app can open the developer settings screen before it is
     * launched.
     */
    override fun allowClick() {
        try {
            val baseIntent = Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS)
            val list = owner.packageManager.queryIntentActivities(
                Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS),
                PackageManager.MATCH_DEFAULT_ONLY
            )
            // When such an app exists, the settings screen opens through the owner's result
            // launcher, so MockLocationActivity gets control back afterwards. Otherwise the user
            // is sent to AlmostThereActivity.
            if (list.size > 0) {
                owner.mockLocationResultLauncher.launch(baseIntent)
            } else {
                owner.startActivity(Intent(owner, AlmostThereActivity::class.java))
            }
        } catch (e: java.lang.Exception) {
        }
    }

    override fun denyClick() {
        // Declining is only reported, tagged "deny" with false.
        owner.reportMockDialog("deny", false)
    }
}
