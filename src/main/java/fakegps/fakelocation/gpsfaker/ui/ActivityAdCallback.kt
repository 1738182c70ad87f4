/*
 * Shows or hides a native-ad container depending on whether the ad loaded, on the screen that
 * `mode` selects: 0 is HistoryActivity, 1 is MainActivity, 2 is SearchCityActivity, and any other
 * value is SplashActivity. Each branch casts `activity` to the type its mode implies, so the
 * caller must pair each mode with the matching activity. On the splash screen, a failed load
 * brings back the progress bar and textView49. A successful load is shown only when several
 * FenvaLinManager singleton flags allow it, and it then sets those flags so the ad is not shown a
 * second time.
 */
package fakegps.fakelocation.gpsfaker.ui

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import app.databinding.CitySearchBinding
import app.databinding.RecyclerPageBinding
import app.databinding.SplashBinding
import app.log.log
import com.vt.lib.fenvalin.FenvaLinManager

internal class ActivityAdCallback(
    private val activity: AppCompatActivity,
    val mode: Int,
) : FenvaLinManager.NativeAdCallback {
    /**
     * Hides the ad area so no empty space stays on the screen; on splash it also restores the
     * loading views.
     */
    override fun loadFail(linearLayout: LinearLayout) {
        when (mode) {
            0 -> {
                ((activity as HistoryActivity).binding!! as RecyclerPageBinding).adLayout.visibility = View.GONE
                return
            }
            1 -> {
                (activity as MainActivity).dataBinding.mainLayout.adLayout.setVisibility(View.GONE)
                return
            }
            2 -> {
                // Any exception from the cast or the binding access is printed and swallowed, so a
                // failed mode-2 callback does not crash the screen.
                try {
                    ((activity as SearchCityActivity).binding as CitySearchBinding).adLayout.visibility = View.GONE
                    return
                } catch (e: Exception) {
                    e.printStackTrace()
                    return
                }
            }
            else -> {
                log("splash page native ad, loadFail")
                val splashActivity = activity as SplashActivity
                // Cleared before the views are switched, so the splash activity's flag matches a
                // screen with no ad on it.
                splashActivity.showingNativeAd = false
                (splashActivity.dataBinding as SplashBinding).adLayout.visibility = View.GONE
                (splashActivity.dataBinding as SplashBinding).progressBar.visibility = View.VISIBLE
                (splashActivity.dataBinding as SplashBinding).textView49.visibility = View.VISIBLE
            }
        }
    }

    override fun loadSuccess(linearLayout: LinearLayout) {
        when (mode) {
            0 -> {
                ((activity as HistoryActivity).binding!! as RecyclerPageBinding).adLayout.visibility = View.VISIBLE
            }
            1 -> {
                val mainActivity = activity as MainActivity
                mainActivity.getSharedPreferences("VIP", 0).getBoolean("vip", false)
                if (false) {
                    mainActivity.dataBinding.mainLayout.adLayout.visibility = View.VISIBLE
                }
            }
            2 -> {
                ((activity as SearchCityActivity).binding as CitySearchBinding).adLayout.visibility = View.VISIBLE
            }
            else -> {
                log("splash page native ad, loadSuccess")
                val splashActivity = activity as SplashActivity
                // Does nothing when the splash is already finishing or isInMain is set, since the
                // ad would appear on a screen that is going away.
                if (!splashActivity.isFinishing && !FenvaLinManager.getInstance().isInMain) {
                    // Checked first: an open ad already on screen means this native ad is skipped.
                    if (FenvaLinManager.getInstance().isOpenAdShowing) {
                        log("splash page native ad, not need to show, showedAppOpenAd is true")
                    } else if (FenvaLinManager.getInstance().isHotIn && FenvaLinManager.getInstance().isHotInAdShowed) {
                        log("splash page native ad, not need to show, isHotIn=true, isHotInAdShowed=true")
                    } else {
                        splashActivity.showingNativeAd = true
                        // Setting this makes any later loadSuccess hit the isOpenAdShowing check
                        // above and skip. For example, on a hot start with isHotInAdShowed false,
                        // the first success shows the ad and sets both flags, and a second success
                        // is only logged.
                        FenvaLinManager.getInstance().isOpenAdShowing = true
                        if (FenvaLinManager.getInstance().isHotIn) {
                            FenvaLinManager.getInstance().isHotInAdShowed = true
                        }
                        (splashActivity.dataBinding as SplashBinding).adLayout.visibility = View.VISIBLE
                        (splashActivity.dataBinding as SplashBinding).progressBar.visibility = View.GONE
                        (splashActivity.dataBinding as SplashBinding).textView49.visibility = View.GONE
                        log("splash page native ad, show")
                    }
                } else {
                    log("splash page native ad, isFinishing or isInMain")
                }
            }
        }
    }
}
