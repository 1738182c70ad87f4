/*
 * Creates non-daemon, normal-priority threads named SafeThread-1, SafeThread-2 and so on from an
 * atomic counter. Each thread runs its task inside SafeRunnable, so anything the task throws ends
 * as a log line.
 */
package app.core

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/**
 * Custom ThreadFactory that creates threads with proper error handling
 */
class SafeThreadFactory : ThreadFactory {
    private val threadNumber = AtomicInteger(1)
    private val namePrefix = "SafeThread-"

    override fun newThread(r: Runnable): Thread {
        val safeRunnable = SafeRunnable(r)
        val thread = Thread(safeRunnable, "$namePrefix${threadNumber.getAndIncrement()}")
        thread.isDaemon = false
        thread.priority = Thread.NORM_PRIORITY
        return thread
    }
}
