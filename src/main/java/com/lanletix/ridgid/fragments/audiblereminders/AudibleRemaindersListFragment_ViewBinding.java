/*
 * Binds the reminders list view and the edit label to the fragment's fields, and routes clicks on
 * the edit label and the add icon to onEditClick and onAddClick through debouncing listeners. Each
 * clickable view is kept in its own field so unbind can remove its listener later.
 */
package com.lanletix.ridgid.fragments.audiblereminders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ttigroupna.ridgidRadio.R;

public class AudibleRemaindersListFragment_ViewBinding implements Unbinder {
  private AudibleRemaindersListFragment target;

  private View editTvView;

  private View addView;

  public AudibleRemaindersListFragment_ViewBinding(final AudibleRemaindersListFragment target,
      View source) {
    this.target = target;

    View view;
    target.audibleRemainderRv = Utils.findRequiredViewAsType(source, R.id.audile_remainders_rv, "field 'audibleRemainderRv'", RecyclerView.class);
    // The edit label is found once and serves as both the bound field, after a cast check to
    // TextView, and the click source.
    view = Utils.findRequiredView(source, R.id.audible_reminder_edit_tv, "field 'editTv' and method 'onEditClick'");
    target.editTv = Utils.castView(view, R.id.audible_reminder_edit_tv, "field 'editTv'", TextView.class);
    editTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.audible_reminder_add_iv, "method 'onAddClick'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddClick();
      }
    });
  }

  @Override
  public void unbind() {
    AudibleRemaindersListFragment target = this.target;
    // unbind works once; a second call throws because the first nulled target, and the fields are
    // cleared before the listeners are detached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.audibleRemainderRv = null;
    target.editTv = null;

    this.editTvView.setOnClickListener(null);
    this.editTvView = null;
    this.addView.setOnClickListener(null);
    this.addView = null;
  }
}
