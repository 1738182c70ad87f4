/*
 * Holds one TenjinSDK instance for the app and sends events through it. initialize has to run
 * first: until then instance is null, and trackPurchase and trackEvent do nothing. Any exception
 * from the SDK is printed and not thrown on.
 */
package app.fenvalin

import android.content.Context

import com.tenjin.android.TenjinSDK

import java.util.Locale

object TenjinTracker {

    private var instance: com.tenjin.android.TenjinSDK? = null

    fun initialize( context: Context) {
        try {
            instance = TenjinSDK.getInstance(context, "YOUR_TENJIN_API_KEY")
            val defaultLocale = Locale.getDefault()
            // Only a default locale in the US country opts in. For example, en_US opts in, while
            // en_GB or a locale with no country opts out.
            if (defaultLocale.country.equals(Locale.US.country, ignoreCase = true)) {
                instance?.optIn()
            } else {
                instance?.optOut()
            }
            instance?.connect()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun trackPurchase(amount: Int) {
        try {
            // The amount is sent as the integer value of the "PurchasedSuccess" event.
            instance?.eventWithNameAndValue("PurchasedSuccess", amount)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    fun trackEvent(event: String) {
        try {
            instance?.eventWithName(event)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
}
