package permission;

/**
 * Fixed settings of the app.
 */
public final class AppConstants {

    /** The least time between two remote-config fetches: one hour. */
    public static final long REMOTE_CONFIG_INTERVAL_SECONDS = 3600L;

    private AppConstants() {
    }
}
