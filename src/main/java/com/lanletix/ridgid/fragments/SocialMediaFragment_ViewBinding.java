/*
 * Binds the four social labels of a SocialMediaFragment layout: each is looked up as a required
 * view, kept in a field and given a debouncing listener that calls onSocialMediaClick with the
 * tapped view. unbind clears the target, detaches every listener and drops the view references.
 */
package com.lanletix.ridgid.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ttigroupna.ridgidRadio.R;

public class SocialMediaFragment_ViewBinding implements Unbinder {
  private SocialMediaFragment target;

  private View facebookView;

  private View instagramView;

  private View twitterView;

  private View youtubeView;

  public SocialMediaFragment_ViewBinding(final SocialMediaFragment target, View source) {
    this.target = target;

    View view;
    // If facebook_tv is absent from the inflated layout, the quoted description appears in the
    // exception text.
    view = Utils.findRequiredView(source, R.id.facebook_tv, "method 'onSocialMediaClick'");
    facebookView = view;
    // DebouncingOnClickListener ignores any further click, on this or another debounced view,
    // until the re-enable it posts to the main thread has run, so a double tap opens only one
    // page.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSocialMediaClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.instagram_tv, "method 'onSocialMediaClick'");
    instagramView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSocialMediaClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.twitter_tv, "method 'onSocialMediaClick'");
    twitterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSocialMediaClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.youtube_tv, "method 'onSocialMediaClick'");
    youtubeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSocialMediaClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The null check makes a repeated unbind fail fast instead of touching fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    facebookView.setOnClickListener(null);
    facebookView = null;
    instagramView.setOnClickListener(null);
    instagramView = null;
    twitterView.setOnClickListener(null);
    twitterView = null;
    youtubeView.setOnClickListener(null);
    youtubeView = null;
  }
}
