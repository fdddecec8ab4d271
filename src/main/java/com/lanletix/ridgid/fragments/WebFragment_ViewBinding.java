/*
 * Binds a WebFragment's views from an inflated layout and clears them again. The constructor looks
 * up a loading indicator, a percent ProgressBar, the WebView and a link TextView by id and writes
 * them into the fragment's fields. unbind must be called exactly once after that.
 */
package com.lanletix.ridgid.fragments;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ttigroupna.ridgidRadio.R;

public class WebFragment_ViewBinding implements Unbinder {
    private WebFragment target;

    public WebFragment_ViewBinding(WebFragment webFragment, View view) {
        this.target = webFragment;
        // ButterKnife's findRequiredView throws when the id is missing from the layout, so a
        // renamed layout id fails here at bind time. This field takes a plain View with no type
        // cast.
        webFragment.progressBar = Utils.findRequiredView(view, R.id.loadingProgressBar, "field 'progressBar'");
        webFragment.percentProgressBar = Utils.findRequiredViewAsType(view, R.id.percentProgressBar, "field 'percentProgressBar'", ProgressBar.class);
        webFragment.webView = Utils.findRequiredViewAsType(view, R.id.web_view, "field 'webView'", WebView.class);
        webFragment.loadedLinkTv = Utils.findRequiredViewAsType(view, R.id.loadedLinkTv, "field 'loadedLinkTv'", TextView.class);
    }

    /**
     * A second call throws because target is already null. The fragment's view fields are nulled
     * so it no longer holds the old view tree.
     */
    @Override
    public void unbind() {
        WebFragment webFragment = target;
        if (webFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
        webFragment.progressBar = null;
        webFragment.percentProgressBar = null;
        webFragment.webView = null;
        webFragment.loadedLinkTv = null;
    }
}
