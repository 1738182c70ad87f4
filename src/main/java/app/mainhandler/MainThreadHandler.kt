/*
 * Provides a coroutine dispatcher for the main looper that is backed by an asynchronous Handler,
 * so its messages are not held back by synchronization barriers. If building the handler throws,
 * mainHandler is null.
 */
package app.mainhandler

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

import androidx.annotation.VisibleForTesting

import kotlinx.coroutines.android.asCoroutineDispatcher

object MainThreadHandler {
  @JvmStatic @Volatile private var choreographer: Choreographer? = null

  val mainHandler = runCatching { Looper.getMainLooper().asHandler().asCoroutineDispatcher() }.getOrNull()

  @VisibleForTesting
  @JvmStatic
  fun Looper.asHandler(): Handler {
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
      // From API 28, the public static Handler.createAsync is called through reflection.
      return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
        .invoke(null, this) as Handler
    }

    // On older versions this tries the hidden constructor that takes an async flag, and uses a
    // plain synchronous Handler if that constructor is missing.
    return try {
      Handler::class.java.getDeclaredConstructor(
        Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType
      ).newInstance(this, null, /* async = */ true)
    } catch (e: NoSuchMethodException) {
      Handler(this)
    }
  }
}
