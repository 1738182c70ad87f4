/*
 * Wraps Facebook SDK setup and app-event logging so that failures are logged rather than thrown.
 * initialize runs once under initLock, turning off auto-init, automatic event logging and
 * advertiser-ID collection before starting the SDK, and records success in the shared
 * isInitialized flag. logEvent reads that flag before it logs anything. Any failure in either
 * method clears the flag, so logEvent then skips events until initialize succeeds again.
 */
package app.core

import android.content.Context
import android.os.Bundle
import android.util.Log

import com.facebook.FacebookSdk
import com.facebook.LoggingBehavior
import com.facebook.appevents.AppEventsLogger

/**
 * Helper class to handle Facebook SDK initialization and safe event logging.
 * Events requested from thread-pool threads are skipped.
 */
object FacebookSdkHelper {

    private const val TAG = "FacebookSdkHelper"
    /**
     * Volatile so that the unlocked read in initialize and the reads in logEvent see a value
     * written by another thread.
     */
    @Volatile
    private var isInitialized = false
    private val initLock = Any()

    /**
     * Initialize Facebook SDK if not already initialized
     */
    fun initialize(context: Context, debugMode: Boolean = false) {
        // Fast path without taking the lock. The second check inside the lock stops two racing
        // callers from both running setup.
        if (isInitialized) return

        synchronized(initLock) {
            if (isInitialized) return

            try {
                // If something else already started the SDK, the disabling settings below are not
                // applied and only the flag is set.
                val isAlreadyInit = FacebookSdk.isInitialized()
                if (!isAlreadyInit) {
                    // Disable auto-initialization and automatic event logging
                    FacebookSdk.setAutoInitEnabled(false)
                    FacebookSdk.setAutoLogAppEventsEnabled(false)
                    FacebookSdk.setAdvertiserIDCollectionEnabled(false)
                    
                    try {
                        // Looked up by reflection so setup still works when these classes cannot
                        // be loaded. Any failure, including ClassNotFoundException, is only logged
                        // and setup goes on.
                        val adsClass = Class.forName("com.facebook.ads.AudienceNetworkAds")
                        val disableLoggingMethod = adsClass.getMethod("disableLogging")
                        disableLoggingMethod.invoke(null)
                        Log.d(TAG, "Facebook Audience Network logging disabled")
                    } catch (e: Exception) {
                        Log.w(TAG, "Could not disable Facebook Audience Network logging", e)
                    }

                    // Uses the application context whatever context the caller passed in.
                    FacebookSdk.sdkInitialize(context.applicationContext)
                    FacebookSdk.fullyInitialize()
                    FacebookSdk.setIsDebugEnabled(debugMode)
                    
                    if (debugMode) {
                        FacebookSdk.addLoggingBehavior(com.facebook.LoggingBehavior.APP_EVENTS)
                    }
                    
                    isInitialized = true
                    Log.d(TAG, "Facebook SDK initialized successfully")
                } else {
                    isInitialized = true
                    Log.d(TAG, "Facebook SDK was already initialized")
                }
            } catch (e: Exception) {
                Log.e(TAG, "Failed to initialize Facebook SDK", e)
                // Leaving the flag false means a later initialize call runs the whole setup again.
                // The Error and Throwable branches differ from this one only in their log message.
                isInitialized = false
            } catch (e: Error) {
                // Catch Error as well
                Log.e(TAG, "Fatal error initializing Facebook SDK", e)
                isInitialized = false
            } catch (e: Throwable) {
                // Catch any other throwable
                Log.e(TAG, "Unexpected error initializing Facebook SDK", e)
                isInitialized = false
            }
        }
    }

    /**
     * Safely log Facebook event with comprehensive error handling
     */
    fun logEvent(context: Context, eventName: String, params: Bundle? = null) {
        // Executors' default thread factory names threads like pool-1-thread-2, so such threads
        // return here. Threads made by SafeThreadFactory are named SafeThread-N and pass this
        // check.
        if (Thread.currentThread().name.contains("pool-", ignoreCase = true)) {
            Log.w(TAG, "Skipping Facebook event logging from thread pool to prevent SIGBUS")
            return
        }

        try {
            if (!isInitialized) {
                Log.w(TAG, "Facebook SDK not initialized, skipping event: $eventName")
                return
            }

            if (!FacebookSdk.isInitialized()) {
                Log.w(TAG, "Facebook SDK state inconsistent, reinitializing...")
                initialize(context.applicationContext, false)
                
                if (!isInitialized) {
                    Log.w(TAG, "Failed to reinitialize Facebook SDK, skipping event: $eventName")
                    return
                }
            }

            // Creates a new logger for each event, tied to the given context.
            val logger = AppEventsLogger.newLogger(context)
            
            if (params != null) {
                logger.logEvent(eventName, params)
            } else {
                logger.logEvent(eventName)
            }
            
            Log.d(TAG, "Facebook event logged: $eventName")
            
        } catch (e: Exception) {
            Log.e(TAG, "Failed to log Facebook event: $eventName", e)
            // Clearing the flag makes later logEvent calls return early until initialize succeeds.
            isInitialized = false
        } catch (e: Error) {
            // Catch Error as well
            Log.e(TAG, "Fatal error logging Facebook event: $eventName", e)
            isInitialized = false
        } catch (e: Throwable) {
            // Catch any other throwable
            Log.e(TAG, "Unexpected error logging Facebook event: $eventName", e)
            isInitialized = false
        }
    }

    /**
     * Disable debug mode
     */
    fun disableDebugMode() {
        try {
            // Touches the SDK only after a successful initialize and does nothing otherwise.
            if (isInitialized) {
                FacebookSdk.setIsDebugEnabled(false)
                Log.d(TAG, "Debug mode set to: false")
            }
        } catch (e: Exception) {
            Log.e(TAG, "Failed to set debug mode", e)
        } catch (e: Error) {
            // Catch Error as well
            Log.e(TAG, "Fatal error setting debug mode", e)
        }
    }
}
