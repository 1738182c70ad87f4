/*
 * Configures the Google Mobile Ads SDK at most once per process. initialize sets a request
 * configuration, then starts SDK initialization. The SDK's completion callback,
 * handleInitializationStatus, logs each adapter's state and only then sets the shared
 * isInitialized flag. resetInitialization clears that flag under the same lock, so a later
 * initialize call runs the whole setup again. The flag is volatile so it can be read without the
 * lock, while initLock makes setup and reset exclusive with each other.
 */
package app.core

import android.content.Context
import android.util.Log
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.initialization.AdapterStatus
import com.google.android.gms.ads.initialization.InitializationStatus

/**
 * Helper class to manage AdMob mediation configurations
 * Handles initialization status and mediation adapter setup
 */
object AdMobMediationHelper {
    
    private const val TAG = "AdMobMediationHelper"
    
    /**
     * Only handleInitializationStatus sets this to true, so it stays false between initialize
     * returning and the SDK invoking the callback. Calls made in that window pass both checks and
     * repeat the setup.
     */
    @Volatile
    private var isInitialized = false
    private val initLock = Any()
    
    /**
     * Initialize AdMob mediation configurations
     */
    fun initialize(context: Context) {
        // Unlocked first check; volatile makes a true written by the callback thread visible here
        // without taking the lock.
        if (isInitialized) {
            return
        }
        
        synchronized(initLock) {
            // Second check under the lock catches a setup that finished while this thread was
            // waiting for initLock.
            if (isInitialized) {
                return
            }
            
            try {
                // Set request configuration for mediation
                val requestConfiguration = RequestConfiguration.Builder()
                    .setTagForChildDirectedTreatment(0)
                    .setTagForUnderAgeOfConsent(0)
                    .build()
                
                // Set before MobileAds.initialize, so the configuration is registered before
                // initialization is requested.
                MobileAds.setRequestConfiguration(requestConfiguration)
                
                // Initialize with listener to handle mediation status
                MobileAds.initialize(context.applicationContext) { status -> handleInitializationStatus(status) }
                
            } catch (e: Exception) {
                Log.e(TAG, "Failed to initialize AdMob mediation", e)
                // Every catch branch leaves the flag false, so the next initialize call retries.
                // Throwable, listed after Exception and Error, takes any remaining throwable type.
                isInitialized = false
            } catch (e: Error) {
                Log.e(TAG, "Fatal error initializing AdMob mediation", e)
                isInitialized = false
            } catch (e: Throwable) {
                Log.e(TAG, "Unexpected error initializing AdMob mediation", e)
                isInitialized = false
            }
        }
    }
    
    /**
     * Handle initialization completion and mediation adapter status
     */
    fun handleInitializationStatus(initializationStatus: InitializationStatus) {
        try {
            val statusMap = initializationStatus.adapterStatusMap
            
            // A key whose map entry is null yields a null state and description, which are logged
            // as "null" rather than failing.
            for (adapterClass in statusMap.keys) {
                val status = statusMap[adapterClass]
                val state = status?.initializationState
                val description = status?.description
                
                Log.d(TAG, "Adapter: $adapterClass, Status: $state, Description: $description")
                
                // Log specific status for Facebook Audience Network
                if (adapterClass.contains("facebook", ignoreCase = true)) {
                    // Adapter names containing "facebook" in any case get an extra info line. They
                    // also get a warning when the state's enum name is NOT_READY.
                    Log.i(TAG, "Facebook Audience Network adapter status: ${status?.initializationState}")
                    
                    // Additional logging for troubleshooting
                    if (status?.initializationState?.name == "NOT_READY") {
                        Log.w(TAG, "Facebook Audience Network adapter not ready: ${status?.description}")
                    }
                }
            }
            
            // Reached only if the loop did not throw; an exception leaves the flag false so
            // initialize can run again.
            isInitialized = true
            Log.d(TAG, "AdMob mediation initialized successfully")
            
        } catch (e: Exception) {
            Log.e(TAG, "Error processing AdMob initialization status", e)
        }
    }
    
    /**
     * Reset initialization state
     */
    fun resetInitialization() {
        // Takes initLock so a reset cannot interleave with a setup running inside initialize.
        // CrashHandler calls this from its recovery path.
        synchronized(initLock) {
            isInitialized = false
            Log.d(TAG, "AdMob mediation initialization reset")
        }
    }
}
