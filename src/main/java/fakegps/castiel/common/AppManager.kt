/*
 * Holds one lazily created shared instance that keeps a nullable Application reference.
 */
package fakegps.castiel.common

import android.app.Application

class AppManager {
    var application: Application? = null


    companion object {
        val instance by lazy { AppManager() }
    }
}
