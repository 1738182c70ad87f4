/*
 * Wraps a Runnable so that anything it throws is logged under the SafeThreadHelper tag and
 * swallowed, so the exception is never propagated to the calling thread.
 */
package app.core

import android.util.Log

class SafeRunnable(
    private val runnable: Runnable
) : Runnable {
    override fun run() {
        try {
            runnable.run()
        } catch (e: Exception) {
            Log.e("SafeThreadHelper", "Exception in safe thread execution", e)
        } catch (e: Error) {
            Log.e("SafeThreadHelper", "Error in safe thread execution", e)
        } catch (e: Throwable) {
            Log.e("SafeThreadHelper", "Throwable in safe thread execution", e)
        }
    }
}
