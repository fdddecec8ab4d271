/*
 * Binds the required RecyclerView into the edit-presets fragment, and on unbind clears that field.
 * A second unbind throws IllegalStateException.
 */
package com.lanletix.ridgid.fragments.editpresets;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ttigroupna.ridgidRadio.R;

public class EditPresetFragment_ViewBinding implements Unbinder {
    private EditPresetFragment fragment;

    public EditPresetFragment_ViewBinding(EditPresetFragment fragment, View source) {
        this.fragment = fragment;
        // Throws if the id is absent or the view found is not a RecyclerView.
        fragment.mChannelRv = Utils.findRequiredViewAsType(source, R.id.edit_home_channels_rv, "field 'mChannelRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        EditPresetFragment fragment = this.fragment;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulled first so a repeated unbind call is caught by the check above.
        this.fragment = null;
        fragment.mChannelRv = null;
    }
}
