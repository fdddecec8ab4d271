/*
 * Wires the clear-name icon in the rename layout to the fragment's onDeleteClick through a
 * debouncing listener, and fails at bind time if the id is missing. unbind detaches the listener
 * and releases both references. A second call throws IllegalStateException because the fragment
 * reference is cleared first.
 */
package com.lanletix.ridgid.fragments.editpresets;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ttigroupna.ridgidRadio.R;

public class RenamePresetFragment_ViewBinding implements Unbinder {
    private RenamePresetFragment fragment;
    private View deleteView;

    public RenamePresetFragment_ViewBinding(final RenamePresetFragment fragment, View source) {
        this.fragment = fragment;
        this.deleteView = Utils.findRequiredView(source, R.id.rename_delete_name_iv, "method 'onDeleteClick'");
        this.deleteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onDeleteClick();
            }
        });
    }

    @Override
    public void unbind() {
        if (this.fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.fragment = null;
        this.deleteView.setOnClickListener(null);
        this.deleteView = null;
    }
}
