package com.lanletix.ridgid.fragments;

import butterknife.OnClick;

/**
 * Fragment with one click handler, bound by a numeric id through ButterKnife.
 */
public class MyProfileFragment extends BaseFragment {

    @OnClick(2131362005)
    public void onEditClick() {
        throw null;
    }
}
