package fakegps.fakelocation.gpsfaker.ui

import android.os.Handler
import android.os.Looper
import android.os.Message
import java.lang.ref.WeakReference

/**
 * Receives messages on the main thread for MockLocationActivity. It holds the activity only
 * weakly, so queued messages do not keep a finished activity in memory.
 */
class MockLocationHandler(activity: MockLocationActivity) : Handler(Looper.getMainLooper()) {
    private val weakReference: WeakReference<MockLocationActivity>?
    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        // Both checks are needed: the referent can be collected at any time, and then get()
        // returns null.
        if (weakReference != null && weakReference.get() != null) {
            run { MockLocationActivity.ZERO_VALUE }
        }
    }

    init {
        weakReference = WeakReference(activity)
    }
}
