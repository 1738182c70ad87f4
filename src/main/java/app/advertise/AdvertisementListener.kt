/*
 * Handles network service discovery registration callbacks, clearing the advertisement tied to
 * userCode when registration fails or the registered name differs from nsdServiceName.
 */
package app.advertise

import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo

/**
 * Listener to add specific operations on different stages
 * of Advertisement
 */
class AdvertisementListener(private val nsdServiceName: String, private val userCode: String) :
    NsdManager.RegistrationListener {
    override fun onServiceRegistered(info: NsdServiceInfo) {
        // NsdManager may rename a service to resolve a name conflict, so a different name is
        // handled like a failure.
        if (nsdServiceName != info.serviceName) {
            AdvertisementUtil.cleanUpAdvertisementService(userCode)
        }
    }

    override fun onRegistrationFailed(serviceInfo: NsdServiceInfo, errorCode: Int) {
        AdvertisementUtil.cleanUpAdvertisementService(userCode)
    }

    override fun onServiceUnregistered(serviceInfo: NsdServiceInfo) {
        // nothing to do
    }

    override fun onUnregistrationFailed(serviceInfo: NsdServiceInfo, errorCode: Int) {
        // nothing to do
    }
}
