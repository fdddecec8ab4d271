/*
 * Shows the social media screen and opens the matching external page when one of four labels is
 * tapped. ButterKnife binding in onCreateView routes each tap to onSocialMediaClick, which picks a
 * fixed address by view id and passes it to openUrl.
 */
package com.lanletix.ridgid.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ttigroupna.ridgidRadio.R;

public class SocialMediaFragment extends BaseFragment {

    @Override
    public String getScreenTitle() {
        return getString(R.string.ridgid_on_social_media);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_social_media, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick({R.id.facebook_tv, R.id.instagram_tv, R.id.twitter_tv, R.id.youtube_tv})
    public void onSocialMediaClick(View view) {
        // Every id in the @OnClick list has a case, so each tap opens exactly one address; an id
        // outside the list would open nothing.
        switch (view.getId()) {
            case R.id.facebook_tv:
                openUrl("https://www.facebook.com/examplebrand");
                break;
            case R.id.instagram_tv:
                openUrl("https://www.instagram.com/examplebrand/");
                break;
            case R.id.twitter_tv:
                openUrl("https://twitter.com/ExampleBrand");
                break;
            case R.id.youtube_tv:
                openUrl("https://www.youtube.com/playlist?list=PLEXAMPLE000000000");
                break;
        }
    }

    /**
     * Builds an ACTION_VIEW intent for the address and hands it to startActivity; whichever app handles the
     * address shows it.
     */
    private void openUrl(String url) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // startActivity throws ActivityNotFoundException if no installed app accepts the intent.
        startActivity(browserIntent);
    }
}
