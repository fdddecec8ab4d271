/*
 * Ties two labels on the radios screen to click handlers through @OnClick; the matching binding
 * class makes the actual calls.
 */
package com.lanletix.ridgid.fragments;

import butterknife.OnClick;

import com.ttigroupna.ridgidRadio.R;

public class MyRadiosFragment extends BaseFragment {

    @OnClick(R.id.my_radios_register_tv)
    public void onRegisterClick() {
        throw null;
    }

    @OnClick(R.id.my_radios_add_new_radio_tv)
    public void onAddNewRadioClick() {
        throw null;
    }
}
