// Stand-in for Firebase Installations (served, but getToken always asks Google's Installations server, which can't be reached here): an auth token.
package com.google.firebase.installations;

public abstract class InstallationTokenResult {
}
