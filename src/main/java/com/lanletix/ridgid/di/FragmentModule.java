/*
 * Supplies what the component hands out: a bus that accepts posts from any thread, the container
 * view id, and empty title and subtitle strings.
 */
package com.lanletix.ridgid.di;

import com.ttigroupna.ridgidRadio.R;
import com.squareup.otto.Bus;

public class FragmentModule {
    public FragmentModule(com.byoutline.secretsauce.BaseApp fragment){}

    Bus provideRouter() {
        return new com.byoutline.ottoeventcallback.PostFromAnyThreadBus();
    }

    int provideContainerId() {
        return R.id.container;
    }

    String provideTitle() {
        return "";
    }

    String provideSubtitle() {
        return "";
    }

}
