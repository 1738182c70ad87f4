/*
 * Dispatches one callback signature to different targets by kind. Countdown ticks go to
 * MainActivity, UpgradeActivity or DiscountActivity, or are formatted into a TextView. The other
 * kinds render a collection element, append to a string list or concatenate strings. target must
 * have the type its kind expects, or the cast throws ClassCastException.
 */
package fakegps.fakelocation.gpsfaker.ui

import android.widget.TextView

import fakegps.fakelocation.gpsfaker.ui.discount.DiscountActivity
import fakegps.fakelocation.gpsfaker.ui.discount.TimeFormatter

import java.util.ArrayList

// A single Function1 whose behaviour is selected by kind
class SwitchFunction1(val target: Any?, val kind: Int) : Function1<Any?, Any?> {

    override fun invoke(obj: Any?): Any? {
        return when (kind) {
            0 -> {
                MainActivity.onCountdownChanged(target as MainActivity, obj as Long?)
                Unit
            }

            1 -> {
                UpgradeActivity.onCountdownChanged(target as UpgradeActivity, obj as Long?)
                Unit
            }

            2 -> {
                val view = target as TextView
                val number = obj as Long?
                if (number != null) {
                    view.text = TimeFormatter.formatMilliseconds(number)
                }
                Unit
            }

            3 -> {
                DiscountActivity.onCountdownChanged(target as DiscountActivity, obj as Long?)
                Unit
            }

            // Matches AbstractCollection.toString, which prints a collection that contains itself
            // as (this Collection) rather than recursing forever.
            4 -> if (obj === target as AbstractCollection<*>) "(this Collection)" else obj.toString()

            5 -> {
                val list = target as ArrayList<String>
                list.add(obj as String)
                Unit
            }

            else -> {
                val str = target as String
                val newData = obj as String
                // Returns a new string and leaves target unchanged: with target "ab" and obj "c",
                // the result is "abc".
                str + newData
            }
        }
    }
}
