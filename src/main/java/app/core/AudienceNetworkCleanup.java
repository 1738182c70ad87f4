package app.core;

import android.content.Context;
import android.util.Log;

import java.io.File;

/**
 * The app's own start-up helpers. removeAtStart and removeAfterCrash remove the Audience Network
 * dex files that the ads SDK unpacks into the app's data folders, whose corruption causes the
 * SIGBUS crashes CrashHandler looks for.
 */
public final class AudienceNetworkCleanup {

    private static final String TAG = "FANBlocker";

    private AudienceNetworkCleanup() {
    }

    /** At start-up: removes Audience Network dex files left by an earlier run. */
    public static void removeAtStart(Context context) {
        int removed = deleteAudienceNetworkFiles(context);
        Log.d(TAG, "start-up cleanup removed " + removed + " Audience Network file(s)");
    }

    /** After a crash: the same removal, so the next start unpacks fresh files. */
    public static void removeAfterCrash(Context context) {
        int removed = deleteAudienceNetworkFiles(context);
        Log.w(TAG, "emergency cleanup removed " + removed + " Audience Network file(s)");
    }

    /**
     * Deletes, in the app's data folder and the folders one level below it, every file or folder
     * whose name contains "audience_network". Returns how many were deleted.
     */
    private static int deleteAudienceNetworkFiles(Context context) {
        File dataDir = context.getApplicationContext().getFilesDir().getParentFile();
        if (dataDir == null) {
            return 0;
        }
        int removed = 0;
        File[] children = dataDir.listFiles();
        if (children == null) {
            return 0;
        }
        for (File child : children) {
            if (child.getName().contains("audience_network")) {
                removed += deleteRecursively(child) ? 1 : 0;
            } else if (child.isDirectory()) {
                File[] inner = child.listFiles();
                if (inner == null) {
                    continue;
                }
                for (File file : inner) {
                    if (file.getName().contains("audience_network")) {
                        removed += deleteRecursively(file) ? 1 : 0;
                    }
                }
            }
        }
        return removed;
    }

    private static boolean deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        return file.delete();
    }
}
