/*
 * Installs a process-wide uncaught-exception handler that logs a detailed crash report. It then
 * searches the stack-trace text for listed substrings to pick recovery steps, and finally passes
 * the throwable on to the handler that was installed before it. init must run first: it stores the
 * application context used by the cleanup step and captures the previous default handler. The
 * single instance is reached through getInstance or the instance field. The recovery steps call
 * into FacebookSdkHelper, AdMobMediationHelper, AudienceNetworkCleanup and MemoryMonitor.
 */
package app.core

import android.content.Context
import android.util.Log
import java.io.PrintWriter
import java.io.StringWriter

/**
 * Global crash handler to catch and log app crashes
 * Helps identify native library crashes and other critical errors
 */
class CrashHandler : Thread.UncaughtExceptionHandler {
    
    /**
     * Holds the application context rather than the caller's, so no activity is retained. It is
     * null until init runs, and while it is null the emergency cleanup step is skipped.
     */
    private var context: Context? = null
    
    companion object {
        /**
         * Previous default handler captured by init. It lives in the companion, so every
         * CrashHandler instance shares it.
         */
        private var defaultHandler: Thread.UncaughtExceptionHandler? = null

        // MyApp reads and sets it; a field, so no getter clashes with getInstance().
        @JvmField
        var instance: CrashHandler? = null
        
        /**
         * Lazy creation with two checks. The unlocked read returns an existing instance; the
         * second read inside synchronized stops two threads from each creating one.
         */
        fun getInstance(): CrashHandler {
            return instance ?: synchronized(this) {
                instance ?: CrashHandler().also { instance = it }
            }
        }
    }
    
    /**
     * Initialize crash handler
     */
    fun init(context: Context) {
        this.context = context.applicationContext
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        // The current default is saved before this handler replaces it, so uncaughtException can
        // delegate to it afterwards.
        Thread.setDefaultUncaughtExceptionHandler(this)
        Log.d("CrashHandler", "CrashHandler initialized")
    }
    
    /**
     * Runs on the crashing thread. Each check below is independent, so one trace can trigger
     * several recovery blocks. Delegation to the saved handler comes last.
     */
    override fun uncaughtException(thread: Thread, ex: Throwable) {
        Log.e("CrashHandler", "Uncaught exception in thread ${thread.name}", ex)
        
        // Log detailed stack trace
        val stackTrace = buildString {
            append("Thread: ${thread.name}\n")
            append("Exception: ${ex::class.java.simpleName}\n")
            append("Message: ${ex.message}\n")
            append("Stack trace:\n")
            
            // printStackTrace writes the full trace, including causes, into the StringWriter.
            // Closing the PrintWriter flushes it before the text is read.
            val sw = StringWriter()
            val pw = PrintWriter(sw)
            ex.printStackTrace(pw)
            pw.close()
            append(sw.toString())
        }
        
        Log.e("CrashHandler", "\n=== CRASH REPORT ===\n$stackTrace\n=== END CRASH REPORT ===\n")
        
        // A second rendering of the trace, used only for the substring checks below. The checks
        // ignore case, so "FACEBOOK" and "facebook" both match.
        val stackTraceString = Log.getStackTraceString(ex)
        
        // Check if crash is related to Facebook SDK or AdMob mediation
        val isFacebookRelated = stackTraceString.contains("facebook", ignoreCase = true) ||
                               stackTraceString.contains("FAN:", ignoreCase = true) ||
                               stackTraceString.contains("redexgen", ignoreCase = true) ||
                               stackTraceString.contains("com.google.ads.mediation.facebook", ignoreCase = true) ||
                               stackTraceString.contains("com.applovin.mediation.facebook", ignoreCase = true)
        
        // Failures inside the recovery calls are caught and logged, so they do not prevent the
        // delegation at the end.
        if (isFacebookRelated) {
            Log.e("CrashHandler", "Facebook SDK/AdMob mediation related crash detected!")
            
            // Apply recovery measures
            try {
                FacebookSdkHelper.disableDebugMode()
                AdMobMediationHelper.resetInitialization()
                Log.i("CrashHandler", "Applied Facebook/AdMob mediation crash recovery measures")
            } catch (e: Exception) {
                Log.e("CrashHandler", "Failed to apply crash recovery measures", e)
            }
        }
        
        // Enhanced SIGBUS detection - specifically for Facebook Audience Network issues
        val isSigBusRelated = stackTraceString.contains("SIGBUS", ignoreCase = true) ||
                              stackTraceString.contains("BUS_ADRERR", ignoreCase = true) ||
                              stackTraceString.contains("audience_network.dex", ignoreCase = true) ||
                              stackTraceString.contains("redexgen", ignoreCase = true)
        
        // "redexgen" appears in both substring lists, so a trace containing it enters this block
        // and the one above.
        if (isSigBusRelated) {
            Log.e("CrashHandler", "SIGBUS error detected - likely Facebook Audience Network issue")
            
            // Try to cleanup resources immediately
            try {
                // context is null when init was never called, and the cleanup is then skipped.
                context?.let { ctx ->
                    AudienceNetworkCleanup.removeAfterCrash(ctx)
                }
            } catch (e: Exception) {
                Log.e("CrashHandler", "Error during Facebook Audience Network emergency cleanup", e)
            }
            
            // Log memory status at crash time
            MemoryMonitor.logMemoryInfo()
            Log.e("CrashHandler", "Memory status during SIGBUS: ${MemoryMonitor.getMemoryStatus()}")
            
            // Perform emergency garbage collection
            try {
                // System.gc and runFinalization only request work from the runtime. Either outcome
                // is logged and the handler continues.
                System.gc()
                System.runFinalization()
                Log.d("MemoryGuard", "Garbage collection performed")
            } catch (e: Exception) {
                Log.e("MemoryGuard", "Error during garbage collection", e)
            }
            
            // Log crash context for analysis
            Log.e("CrashHandler", "Thread: ${thread.name}, Exception: ${ex::class.java.simpleName}")
            Log.e("CrashHandler", "Stack trace contains Facebook Audience Network references")
        }
        
        // Check if crash is related to memory issues
        if (ex is OutOfMemoryError) {
            // Matches by type, so subclasses of OutOfMemoryError match too. An OutOfMemoryError
            // that is only the cause of another throwable does not match.
            Log.e("CrashHandler", "OutOfMemoryError detected")
            
            // Log memory status
            MemoryMonitor.logMemoryInfo()
            
            // Perform emergency garbage collection
            try {
                System.gc()
                System.runFinalization()
                Log.d("MemoryGuard", "Garbage collection performed")
            } catch (e: Exception) {
                Log.e("MemoryGuard", "Error during garbage collection", e)
            }
        }
        
        // Call default handler
        defaultHandler?.uncaughtException(thread, ex)
    }
}
