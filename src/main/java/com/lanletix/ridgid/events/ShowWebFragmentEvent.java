package com.lanletix.ridgid.events;

/**
 * Immutable event carrying the URL for a web view screen.
 */
public class ShowWebFragmentEvent {
    public final String url;

    public ShowWebFragmentEvent(String url) {
        this.url = url;
    }
}
