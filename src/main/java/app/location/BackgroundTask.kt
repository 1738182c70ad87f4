package app.location

/**
 * A unit of work for SafeExecutor's background pool.
 */
interface BackgroundTask : Runnable
