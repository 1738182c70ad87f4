package app.core

import android.util.Log

import app.location.BackgroundTask

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Runs background tasks on a shared executor with error handling
 */
object SafeExecutor {
    const val DEFAULT_FLAG = 0
    /**
     * The pool is created on first use. It adds threads on demand and reuses idle ones.
     */
    private val executorService: ExecutorService by lazy {
        Executors.newCachedThreadPool(SafeThreadFactory()) as ExecutorService
    }
    
    // Handler for main thread operations
    private val mainHandler: android.os.Handler by lazy {
        android.os.Handler(android.os.Looper.getMainLooper())
    }

    /**
     * Execute a background task with proper error handling
     */
    fun executeInBackground(runnable: BackgroundTask) {
        try {
            // A rejected submission is logged instead of thrown to the caller.
            executorService.execute(SafeRunnable(runnable))
        } catch (e: Exception) {
            Log.e("SafeThreadHelper", "Failed to execute background task", e)
        }
    }
}
