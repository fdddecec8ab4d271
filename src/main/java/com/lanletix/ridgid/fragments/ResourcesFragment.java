/*
 * Shows the resources screen: it inflates the layout, binds four labels with ButterKnife, writes a
 * version name into version_tv once the view exists, and turns label clicks into
 * ShowWebFragmentEvent posts on the injected Otto bus.
 */
package com.lanletix.ridgid.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ttigroupna.ridgidRadio.R;
import com.lanletix.ridgid.events.ShowWebFragmentEvent;
import com.lanletix.ridgid.radioapplication.RadioApplication;

import javax.inject.Inject;

public class ResourcesFragment extends BaseFragment {
    @Inject
    com.squareup.otto.Bus eventBus;

    @Override
    public String getScreenTitle() {
        // getString resolves the string resource, here the resources screen title.
        return getString(R.string.resources);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_resources, container, false);
        // Binding here is what makes onLabelClick fire for the four ids listed in its annotation.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        showVersion(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // eventBus is only injected here, so no label click may be handled before onCreate runs.
        RadioApplication.component.injectResourcesFragment(this);
    }

    /**
     * Called from onViewCreated with the inflated root, so findViewById searches this fragment's
     * own layout.
     */
    private void showVersion(View view) {
        TextView versionTv = view.findViewById(R.id.version_tv);
        String appVersionName = "2.1.5";
        versionTv.setText(appVersionName);
    }

    @OnClick({R.id.contact_tv, R.id.owners_manual_tv, R.id.privacy_tv, R.id.terms_of_use_tv})
    public void onLabelClick(View view) {
        String url = "";
        // Branches on the tapped view's id; for example, a tap on terms_of_use_tv matches the
        // second case and posts the warranty address.
        switch (view.getId()) {
            case R.id.owners_manual_tv:
                url = "https://register.brand.example/apps/owners-manual";
                break;
            case R.id.terms_of_use_tv:
                url = "https://register.brand.example/apps/warranty";
                break;
        }
        // Posting hands the address to subscribers on the bus rather than opening a screen from
        // this fragment.
        eventBus.post(new ShowWebFragmentEvent(url));
    }
}
