package com.lanletix.ridgid.fragments;

import com.ttigroupna.ridgidRadio.R;

import butterknife.OnClick;

/**
 * Fragment with one click handler, bound to edit_profile_tv through ButterKnife.
 */
public class MyProfileFragment extends BaseFragment {

    @OnClick(R.id.edit_profile_tv)
    public void onEditClick() {
        throw null;
    }
}
