/*
 * Builds a title-less, undimmed dialog with a transparent, full-width, content-height window
 * centered on screen, and shows the dialog_loading layout in it. All window setup runs in init, so
 * the dialog can be shown as soon as it is constructed.
 */
package app.loading

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import fakegps.fakelocation.mocklocation.gpsfaker.R

class LoadingDialog(context: Context) : Dialog(context) {

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.setGravity(Gravity.CENTER)
            it.decorView.setPadding(0, 0, 0, 0)
            val lp = it.attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            it.setDimAmount(0f)
            lp.horizontalMargin = 0f
            // Edits to lp take effect only once the attributes are assigned back to the window.
            it.attributes = lp
        }

        val view: View = layoutInflater.inflate(R.layout.dialog_loading, null)
        super.setContentView(view)
    }
}
