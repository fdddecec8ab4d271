/*
 * Declares the pair and skip click handlers that PairRadioSettingsFragment_ViewBinding attaches to
 * the pair_rl and skip_tv views.
 */
package com.lanletix.ridgid.fragments.pairradio;

import butterknife.OnClick;

import com.ttigroupna.ridgidRadio.R;
import com.lanletix.ridgid.fragments.BaseFragment;

public class PairRadioSettingsFragment extends BaseFragment {

    @OnClick(R.id.pair_rl)
    public void onPairClick() {
        throw null;
    }

    @OnClick(R.id.skip_tv)
    public void onSkipClick() {
        throw null;
    }
}
