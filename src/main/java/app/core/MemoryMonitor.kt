/*
 * Reports device and process memory use to logcat. init stores the application context in a weak
 * reference, and getMemoryStatus depends on it. Before init, or after that context has been
 * collected, getMemoryStatus returns UNKNOWN. getMemoryStatus maps system-wide RAM use from
 * ActivityManager to a MemoryStatus level. logMemoryInfo reads the Java runtime and native heap
 * figures and needs no context.
 */
package app.core

import android.app.ActivityManager
import android.content.Context
import android.os.Debug
import android.util.Log

import fakegps.fakelocation.gpsfaker.utils.MemoryStatus

import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

object MemoryMonitor {
    private var contextRef: WeakReference<Context>? = null
    private val isMonitoring = AtomicBoolean(false)

    fun getMemoryStatus(): MemoryStatus {
        val context = contextRef?.get() ?: return MemoryStatus.UNKNOWN
        
        return try {
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val memoryInfo = ActivityManager.MemoryInfo()
            activityManager.getMemoryInfo(memoryInfo)
            
            val totalMemory = memoryInfo.totalMem
            val availableMemory = memoryInfo.availMem
            val usedMemory = totalMemory - availableMemory
            // This is the fraction of total RAM in use. For example, totalMem of 4096 MB and
            // availMem of 512 MB give 3584 / 4096 = 0.875.
            val memoryUsagePercent = (usedMemory.toFloat() / totalMemory.toFloat())
            // toInt truncates, so 0.875 is logged as 87%. availableMB is likewise rounded down to
            // whole megabytes.
            val usagePercent = (memoryUsagePercent * 100).toInt()
            val availableMB = availableMemory / (1024 * 1024)

            // Log memory usage
            Log.d("MemoryGuard", "Memory usage: ${usagePercent}%, Available: ${availableMB}MB")
            
            // Check thresholds
            when {
                // Checks run from the highest threshold down, so 0.875 returns LOW and 0.96
                // returns CRITICAL. The system lowMemory flag only matters below 0.85. If totalMem
                // were 0, the ratio would be NaN and both comparisons would fail.
                memoryUsagePercent >= 0.95f -> {
                    Log.w("MemoryGuard", "Critical memory usage detected: ${usagePercent}%")
                    MemoryStatus.CRITICAL
                }
                memoryUsagePercent >= 0.85f -> {
                    Log.w("MemoryGuard", "Low memory detected: ${usagePercent}%")
                    MemoryStatus.LOW
                }
                memoryInfo.lowMemory -> {
                    Log.w("MemoryGuard", "System reports low memory")
                    MemoryStatus.LOW
                }
                else -> MemoryStatus.NORMAL
            }
        } catch (e: Exception) {
            // Any failure from the system service gives UNKNOWN instead of propagating.
            Log.e("MemoryGuard", "Error checking memory status", e)
            MemoryStatus.UNKNOWN
        }
    }

    fun init(context: Context) {
        // Keeps only the application context. Calling init again replaces the earlier reference.
        contextRef = WeakReference(context.applicationContext)
        Log.d("MemoryGuard", "MemoryGuard initialized")
    }

    fun logMemoryInfo() {
        try {
            val runtime = Runtime.getRuntime()
            val maxMemory = runtime.maxMemory()
            val totalMemory = runtime.totalMemory()
            val freeMemory = runtime.freeMemory()
            val usedMemory = totalMemory - freeMemory
            
            Log.i("MemoryGuard", "Memory Info:")
            Log.i("MemoryGuard", "  Max: ${maxMemory / (1024 * 1024)}MB")
            Log.i("MemoryGuard", "  Total: ${totalMemory / (1024 * 1024)}MB")
            Log.i("MemoryGuard", "  Used: ${usedMemory / (1024 * 1024)}MB")
            Log.i("MemoryGuard", "  Free: ${freeMemory / (1024 * 1024)}MB")
            // Usage is measured against maxMemory, the heap limit, rather than totalMemory.
            // Multiplying before dividing keeps integer precision, so 64 MB used of 256 MB max
            // prints 25%.
            Log.i("MemoryGuard", "  Usage: ${(usedMemory * 100 / maxMemory)}%")
            
            // Log native heap
            val nativeHeapSize = android.os.Debug.getNativeHeapSize()
            // Native heap figures are in bytes and are divided down to whole megabytes, with
            // fractions truncated.
            val nativeHeapAllocatedSize = android.os.Debug.getNativeHeapAllocatedSize()
            val nativeHeapFreeSize = android.os.Debug.getNativeHeapFreeSize()
            
            Log.i("MemoryGuard", "Native Heap:")
            Log.i("MemoryGuard", "  Size: ${nativeHeapSize / (1024 * 1024)}MB")
            Log.i("MemoryGuard", "  Allocated: ${nativeHeapAllocatedSize / (1024 * 1024)}MB")
            Log.i("MemoryGuard", "  Free: ${nativeHeapFreeSize / (1024 * 1024)}MB")
        } catch (e: Exception) {
            Log.e("MemoryGuard", "Error logging memory info", e)
        }
    }
}
