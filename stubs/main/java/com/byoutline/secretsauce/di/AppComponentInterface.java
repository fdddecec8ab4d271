// Stand-in for SecretSauce's AppComponentInterface (not served by any registry): what BaseApp
// reads from the app's component when it initialises.
package com.byoutline.secretsauce.di;

import com.squareup.otto.Bus;

import javax.inject.Provider;

public interface AppComponentInterface {
    /** The event bus. */
    Bus getBus();

    /** The default font name. */
    String getDefaultFontName();

    /** The id of the fragment container view. */
    int getContainerId();

    /** Provides the session id. */
    Provider<String> getSessionIdProvider();
}
