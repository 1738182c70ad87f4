package fakegps.fakelocation.gpsfaker.ui

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import app.databinding.PermissionTutorialBinding
import fakegps.fakelocation.mocklocation.gpsfaker.R

/**
 * Guide screen with three actions. The grant button calls openDevelopSetting, the already-granted
 * button calls gotoMain, and the back arrow in the included title bar finishes the screen.
 */
class StartupActivity : BaseBindingActivity<PermissionTutorialBinding>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The title and back views are looked up inside the included header layout rather than
        // through direct binding fields.
        binding.include.findViewById<TextView>(R.id.title).text = getString(R.string.guide)
        binding.grant.setOnClickListener {
                openDevelopSetting(this)
        }
        binding.alreadyGranted.setOnClickListener {
            gotoMain()
        }
        binding.include.findViewById<ImageView>(R.id.back).setOnClickListener {
            finish()
        }
    }

    companion object{
        const val ZERO_VALUE=0
    }

    /**
     * The layout id is returned separately from the binding type parameter.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_startup
    }
}
