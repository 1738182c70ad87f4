/*
 * Shows a centered popup for renaming a favorite, prefilled with the current name and a live
 * character counter. Cancel goes to FavoriteRenameDenyListener. Confirm goes to confirmRename,
 * which closes the popup, hides the keyboard and hands the edited text to
 * dialogClickListener.allowClick. After that, when the "vip" preference is not set and a GROUP_B
 * rewarded ad is available, it shows that ad.
 */
package fakegps.fakelocation.gpsfaker.widget

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.text.InputFilter
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.vt.lib.fenvalin.FenvaLinManager
import app.dispatch.ComponentDispatcher
import fakegps.fakelocation.gpsfaker.ad.AdRewardedType
import fakegps.fakelocation.mocklocation.gpsfaker.R
import watcher.RenameTextWatcher

class FavoriteRenamePop(
    context: Context, message: String,
    dialogClickListener: DialogClickListener
) :
    CenterPopupView(context) {

    /**
     * The context must be an Activity, otherwise construction throws ClassCastException.
     */
    private var activity: Activity = context as Activity

    private var message: String
    /**
     * The length limit starts at 50 and is raised to the current name's length when that is
     * longer, so the LengthFilter never cuts the existing name.
     */
    internal var maxNum = 50
    @JvmField
    var dialogClickListener: DialogClickListener? = null

    companion object {
        /**
         * Flags value passed to hideSoftInputFromWindow.
         */
        const val DEFAULT = 0

        @JvmStatic
        fun confirmRename(view: FavoriteRenamePop) {
            // The popup is dismissed first, yet its views are still read below to get the window
            // token and the entered text.
            view.dismiss()

            val editTextTime = view.findViewById<EditText>(R.id.time_tip)
            val mgr =
                view.activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            mgr.hideSoftInputFromWindow(editTextTime.windowToken, DEFAULT)
            if (view.dialogClickListener != null) {

                view.dialogClickListener!!.allowClick(view.findViewById<TextView>(R.id.time_tip).text.toString())
            }

            val sp: SharedPreferences =
                view.context.getSharedPreferences("VIP", Context.MODE_PRIVATE)

            // A missing or false "vip" flag in the "VIP" preferences leads to the rewarded-ad
            // path.
            if (!sp.getBoolean("vip", false)) {
                //展示激励广告
                // 激励广告
                if (FenvaLinManager.getInstance()
                        .isRewardedIndependAvaliable(AdRewardedType.GROUP_B.type)
                ) {
                    FenvaLinManager.getInstance()
                        .showRewardedIndependAdWithPlacementAndType(
                            AdRewardedType.GROUP_B.type,
                            ComponentDispatcher(14)
                        )
                }
            }
        }
    }

    init {

        this.message = message

        this.dialogClickListener = dialogClickListener
    }

    override fun onCreate() {
        findViewById<TextView>(R.id.time_tip).text = message
        // Example: a 60-character name sets maxNum to 60, so the counter reads "60/60".
        if (message.length > 50) {
            maxNum = message.length
        }
        findViewById<TextView>(R.id.text_num).text = message.length.toString() + "/" + maxNum

        // Places the cursor after the prefilled name.
        findViewById<EditText>(R.id.time_tip).setSelection(message.length)
        findViewById<EditText>(R.id.time_tip).filters = arrayOf<InputFilter>(
            InputFilter.LengthFilter(
                maxNum
            )
        )
        findViewById<EditText>(R.id.time_tip).addTextChangedListener(RenameTextWatcher(this))

        findViewById<View>(R.id.cancle).setOnClickListener(FavoriteRenameDenyListener(this))
        // The rate_stars view acts as the confirm button.
        findViewById<View>(R.id.rate_stars).setOnClickListener { confirmRename(this) }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.favorite_rename_pop_z
    }

    /**
     * Receives the outcome of the popup: denyClick for cancel, allowClick with the entered name
     * for confirm.
     */
    interface DialogClickListener {
        fun denyClick()
        fun allowClick(settingNickName: String?)
    }
}
