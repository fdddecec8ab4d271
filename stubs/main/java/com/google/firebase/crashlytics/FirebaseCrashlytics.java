// Stand-in for Firebase Crashlytics (plain stand-in: Crashlytics needs a build id that only its
// Gradle plugin makes): holds the collection switch; nothing is sent.
package com.google.firebase.crashlytics;

import com.google.firebase.FirebaseApp;

public final class FirebaseCrashlytics {
    private static FirebaseCrashlytics instance;

    private volatile boolean collectionEnabled;

    private FirebaseCrashlytics() {
    }

    /** The instance of the default FirebaseApp, which must be initialised first. */
    public static synchronized FirebaseCrashlytics getInstance() {
        FirebaseApp.getInstance();
        if (instance == null) {
            instance = new FirebaseCrashlytics();
        }
        return instance;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        // Kept in memory only; Crashlytics stores this setting across app restarts.
        collectionEnabled = enabled;
    }
}
