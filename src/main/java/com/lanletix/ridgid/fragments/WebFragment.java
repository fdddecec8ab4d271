/*
 * Shows one web address inside a WebView, with a spinner that is hidden when a page finishes and a
 * bar that tracks load percentage. The address comes from the arguments under WebUrl; onCreateView
 * reads it and starts loading only when AppUtils reports a network, and otherwise shows a toast.
 * onViewCreated derives the screen title from the address, and back handling goes through isValid,
 * which steps back in the page history when it can.
 */
package com.lanletix.ridgid.fragments;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ttigroupna.ridgidRadio.R;
import com.lanletix.ridgid.activities.Validatable;
import com.lanletix.ridgid.helpers.AppUtils;

public class WebFragment extends BaseFragment implements Validatable {

    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.loadingProgressBar)
    View progressBar;
    @BindView(R.id.percentProgressBar)
    ProgressBar percentProgressBar;
    @BindView(R.id.loadedLinkTv)
    TextView loadedLinkTv;
    private String url;
    private String title;
    /**
     * Kept in a field so the same client is installed whenever setupWebView runs; only a finished
     * page changes the UI.
     */
    private final WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageFinished(WebView view, String url) {
            // Hides the indeterminate loading view; the percent bar is left as it is.
            com.byoutline.secretsauce.utils.ViewUtils.showView(progressBar, false);

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

    };


    public static WebFragment newInstance(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("WebUrl", url);
        WebFragment fragment = new WebFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void setupWebView() {
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // newProgress runs from 0 to 100, which matches the ProgressBar's default max.
                percentProgressBar.setProgress(newProgress);
            }
        });
        webView.setWebViewClient(webViewClient);
        webView.loadUrl(url);
        // A scale of 0 leaves the initial zoom to the WebView's default behavior.
        webView.setInitialScale(0);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // A wide viewport lets pages use the width from their viewport meta tag.
        webSettings.setUseWideViewPort(true);

    }

    private void loadUrlFromArguments() {
        // Reads back the address that newInstance stored; the link text view is hidden in every
        // case.
        url = getArguments().getString("WebUrl", "");
        com.byoutline.secretsauce.utils.ViewUtils.showView(loadedLinkTv, false);
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_web_fragment, container, false);
        ButterKnife.bind(this, view);
        loadUrlFromArguments();
        // Without a network, the WebView is left unconfigured and nothing loads, but the view is
        // still returned.
        if (AppUtils.isNetworkConnected(getActivity())) {
            setupWebView();
        } else {
            Toast.makeText(getActivity(), R.string.network_not_available, Toast.LENGTH_SHORT).show();
        }

        return view;
    }


    @Override
    public String getScreenTitle() {
        return title;
    }

    /**
     * Runs after onCreateView, so url is already set when the title is chosen.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        int titleRes;
        // Matching is by exact string, so an address with a trailing slash or any other difference
        // falls to the default and gets the register title.
        switch (url) {
            case "https://register.radio.example/apps/faq":
                titleRes = R.string.faq;
                break;
            case "https://register.brand.example/apps/owners-manual":
                titleRes = R.string.owner_s_manual;
                break;
            case "http://www.shop.example/p/jobsite-radio":
                titleRes = R.string.review;
                break;
            case "https://register.brand.example/apps/warranty":
                titleRes = R.string.terms_of_use;
                break;
            case "https://register.brand.example":
            default:
                titleRes = R.string.register;
                break;
        }
        // getScreenTitle returns null until this assignment has run.
        title = getString(titleRes);
    }

    @Override
    public void onPause() {
        // webView.onPause suspends page activity while the fragment is off screen, and onResume
        // below restarts it.
        webView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        webView.onResume();
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // destroy releases the WebView's resources; after this call the WebView cannot be used
        // again.
        super.onDestroyView();
        setDrawerEnabled(false);
        if (webView != null) webView.destroy();
    }

    /**
     * Tries to go back in WebView.
     *
     * @return false if has failed e.g. is at the first page already.
     */
    public boolean goBackInWebView() {
        boolean goingBack = false;
        if (webView != null) {
            goingBack = webView.canGoBack();
            if (goingBack) {
                webView.goBack();
            }
        }
        return goingBack;
    }

    @Override
    public boolean isValid() {
        // Calling isValid also navigates: it returns true only after stepping back one page, and
        // false when the history is empty or the view is gone.
        return goBackInWebView();
    }
}
