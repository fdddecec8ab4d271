/*
 * Declares a fragment whose one handler, onButtonClick, receives clicks from both the cancel and
 * done views.
 */
package com.lanletix.ridgid.fragments;

import android.view.View;

import butterknife.OnClick;

import com.ttigroupna.ridgidRadio.R;

public class EditProfileFragment extends BaseFragment {

    @OnClick({R.id.edit_profile_cancel_tv, R.id.edit_profile_done_tv})
    public void onButtonClick(final View view) {
        throw null;
    }
}
