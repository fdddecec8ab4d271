// Stand-in for Firebase's FirebaseApp (plain stand-in: Crashlytics needs a build id that only
// its Gradle plugin makes, and the project has no API key): the default app, once initialised.
package com.google.firebase;

import android.content.Context;

public final class FirebaseApp {
    private static FirebaseApp instance;

    private FirebaseApp() {
    }

    /** Initialises the default app; a second call returns the app already made. */
    public static synchronized FirebaseApp initializeApp(Context context) {
        // The context is ignored here; Firebase reads options from resources and returns null if
        // there are none.
        if (instance == null) {
            instance = new FirebaseApp();
        }
        return instance;
    }

    /** The default app; initializeApp must have run. */
    public static synchronized FirebaseApp getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
        }
        return instance;
    }
}
