package fakegps.fakelocation.gpsfaker;

import android.location.LocationManager;
import android.location.provider.ProviderProperties;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Test-only shadow: Robolectric's LocationManager keeps no test providers, so this one remembers
 * which providers were added as test providers and not removed again.
 */
@Implements(LocationManager.class)
public class ShadowTestProviders extends ShadowLocationManager {
    private static final Set<String> TEST_PROVIDERS = ConcurrentHashMap.newKeySet();

    @Implementation
    protected void addTestProvider(String provider, boolean requiresNetwork, boolean requiresSatellite,
            boolean requiresCell, boolean hasMonetaryCost, boolean supportsAltitude, boolean supportsSpeed,
            boolean supportsBearing, int powerRequirement, int accuracy) {
        TEST_PROVIDERS.add(provider);
    }

    @Implementation
    protected void addTestProvider(String provider, ProviderProperties properties) {
        TEST_PROVIDERS.add(provider);
    }

    @Implementation
    protected void removeTestProvider(String provider) {
        TEST_PROVIDERS.remove(provider);
    }

    public static boolean isTestProvider(String provider) {
        return TEST_PROVIDERS.contains(provider);
    }

    @Resetter
    public static void resetTestProviders() {
        TEST_PROVIDERS.clear();
    }
}
