// Stand-in for Firebase Installations (served, but getToken always asks Google's Installations server, which can't be reached here): auth tokens are made on this device; no network.
package com.google.firebase.installations;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class FirebaseInstallations {

    /** Tokens are valid for an hour, like the server's. */
    private static final long TOKEN_LIFETIME_MS = 60L * 60L * 1000L;

    private static FirebaseInstallations instance;

    private Token token;

    private FirebaseInstallations() {
    }

    public static synchronized FirebaseInstallations getInstance() {
        if (instance == null) {
            instance = new FirebaseInstallations();
        }
        return instance;
    }

    /**
     * The current token, or a new one when forced or expired; completed on the main looper.
     */
    public Task<InstallationTokenResult> getToken(boolean forceRefresh) {
        TaskCompletionSource<InstallationTokenResult> source = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(() -> source.setResult(currentToken(forceRefresh)));
        return source.getTask();
    }

    private synchronized Token currentToken(boolean forceRefresh) {
        long now = System.currentTimeMillis();
        if (forceRefresh || token == null || token.expiration <= now) {
            token = new Token(now + TOKEN_LIFETIME_MS);
        }
        return token;
    }

    private static final class Token extends InstallationTokenResult {
        private final long expiration;

        Token(long expiration) {
            this.expiration = expiration;
        }
    }
}
