/*
 * Shows the map screen's ad container when a native ad loads and hides it when loading fails;
 * `mode` is stored but neither callback reads it.
 */
package fakegps.fakelocation.gpsfaker.ui

import android.view.View
import android.widget.LinearLayout
import app.databinding.MapControlBinding
import com.vt.lib.fenvalin.FenvaLinManager

internal class MockLocationAdCallback(private val activity: MockLocationActivity, val mode: Int) :
    FenvaLinManager.NativeAdCallback {
    override fun loadFail(linearLayout: LinearLayout) {
        (activity.dataBinding as MapControlBinding).adLayout.visibility = View.GONE
    }

    override fun loadSuccess(linearLayout: LinearLayout) {
        (activity.dataBinding as MapControlBinding).adLayout.visibility = View.VISIBLE
    }
}
