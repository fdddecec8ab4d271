// Stand-in for SecretSauce's AppComponentInterface (not served by any registry): what BaseApp
// reads from the app's component when it initialises.
package h.a.d.f;

import com.squareup.otto.Bus;

import javax.inject.Provider;

public interface a {
    /** The event bus. */
    Bus a();

    /** The default font name. */
    String b();

    /** The id of the fragment container view. */
    int c();

    /** Provides the session id. */
    Provider<String> d();
}
