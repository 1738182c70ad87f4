package consent;

public final class DebugSettings {
    private final int debugGeography;
    private final boolean testDevice;

    /**
     * Constructor for DebugSettings.
     *
     * @param testDevice     Whether this device is treated as a test device.
     * @param debugSettings  Builder holding the debug geography.
     */
    public DebugSettings(boolean testDevice, DebugSettingsBuilder debugSettings) {
        this.testDevice = testDevice;
        this.debugGeography = DebugSettingsBuilder.getDebugGeography(debugSettings);
    }

    /** Gets the debug geography. */
    public final int getDebugGeography() {
        return this.debugGeography;
    }

    /** Gets whether this device is treated as a test device. */
    public final boolean isTestDevice() {
        return this.testDevice;
    }
}
