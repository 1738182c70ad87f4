// Stand-in for Firebase Installations (served, but getToken always asks Google's Installations server, which can't be reached here): the installation id and auth token are made on this device; no network.
package com.google.firebase.installations;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.security.SecureRandom;
import java.util.UUID;

public class FirebaseInstallations {

    /** Tokens are valid for an hour, like the server's. */
    private static final long TOKEN_LIFETIME_MS = 60L * 60L * 1000L;

    private static FirebaseInstallations instance;

    private final String id = UUID.randomUUID().toString().replace("-", "");
    private final SecureRandom random = new SecureRandom();
    private Token token;

    private FirebaseInstallations() {
    }

    public static synchronized FirebaseInstallations getInstance() {
        if (instance == null) {
            instance = new FirebaseInstallations();
        }
        return instance;
    }

    /** The installation id, completed on the main looper. */
    public Task<String> getId() {
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(() -> source.setResult(id));
        return source.getTask();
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
            byte[] bytes = new byte[24];
            random.nextBytes(bytes);
            StringBuilder text = new StringBuilder(id).append('.');
            for (byte b : bytes) {
                text.append(String.format("%02x", b));
            }
            token = new Token(text.toString(), now, now + TOKEN_LIFETIME_MS);
        }
        return token;
    }

    private static final class Token extends InstallationTokenResult {
        private final String value;
        private final long creation;
        private final long expiration;

        Token(String value, long creation, long expiration) {
            this.value = value;
            this.creation = creation;
            this.expiration = expiration;
        }

        @Override
        public String getToken() {
            return value;
        }

        @Override
        public long getTokenExpirationTimestamp() {
            return expiration;
        }

        @Override
        public long getTokenCreationTimestamp() {
            return creation;
        }
    }
}
