// Stand-in for Google Play services' Api (the Play services app is not on Robolectric's phone):
// names a service a GoogleApiClient is built with.
package com.google.android.gms.common.api;

/**
 * Not generic here, unlike Play services' Api<O>.
 */
public final class Api {
    private final String name;

    public Api(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
