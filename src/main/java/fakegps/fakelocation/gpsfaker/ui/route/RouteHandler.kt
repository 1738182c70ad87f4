/*
 * Main-looper Handler for RouteActivity that holds the activity only through a WeakReference, so
 * queued messages do not keep a destroyed activity in memory.
 */
package fakegps.fakelocation.gpsfaker.ui.route

import android.os.Handler
import android.os.Looper
import android.os.Message

import java.lang.ref.WeakReference

class RouteHandler constructor(activity: RouteActivity) : Handler(Looper.getMainLooper()) {
    private var weakReference: WeakReference<RouteActivity>? = null

    init {
        this.weakReference = WeakReference<RouteActivity>(activity)
    }

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        if (weakReference?.get() != null) {
            val oneWayMode = RouteActivity.ONE_WAY_MODE
        }
    }
}
