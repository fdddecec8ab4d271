/*
 * Connects an AddAudibleRemainderLabelFragment to its layout: the label EditText goes into
 * mLabelEt, and the delete icon's clicks are routed to onDeleteClick. unbind reverses both.
 */
package com.lanletix.ridgid.fragments.audiblereminders;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ttigroupna.ridgidRadio.R;

public class AddAudibleRemainderLabelFragment_ViewBinding implements Unbinder {
    private AddAudibleRemainderLabelFragment target;

    /**
     * Kept so unbind can detach the click listener from the same view.
     */
    private View deleteView;

    public AddAudibleRemainderLabelFragment_ViewBinding(final AddAudibleRemainderLabelFragment addAudibleRemainderLabelFragment, View view) {
        this.target = addAudibleRemainderLabelFragment;
        addAudibleRemainderLabelFragment.mLabelEt = Utils.findRequiredViewAsType(view, R.id.audible_remainder_label_et, "field 'mLabelEt'", EditText.class);
        View deleteButton = Utils.findRequiredView(view, R.id.edit_delete_iv, "method 'onDeleteClick'");
        this.deleteView = deleteButton;
        // DebouncingOnClickListener collapses rapid repeat taps, so a double tap clears the field
        // once.
        deleteButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view1) {
                addAudibleRemainderLabelFragment.onDeleteClick();
            }
        });
    }

    /**
     * Throws if called twice. The listener is removed so the view no longer references the
     * fragment.
     */
    @Override
    public void unbind() {
        AddAudibleRemainderLabelFragment addAudibleRemainderLabelFragment = target;
        if (addAudibleRemainderLabelFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
        addAudibleRemainderLabelFragment.mLabelEt = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
    }
}
