/*
 * A fragment whose only member is imageView, bound to sliding_iv.
 */
package com.lanletix.ridgid.fragments;

import android.widget.ImageView;

import butterknife.BindView;

import com.ttigroupna.ridgidRadio.R;

public class ImageFragment extends BaseFragment {
    @BindView(R.id.sliding_iv) ImageView imageView;
}
