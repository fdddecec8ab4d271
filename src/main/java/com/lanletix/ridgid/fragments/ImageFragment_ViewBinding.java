/*
 * Fills ImageFragment.imageView from the sliding_iv view under a source view, and sets it back to
 * null on unbind.
 */
package com.lanletix.ridgid.fragments;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ttigroupna.ridgidRadio.R;

public class ImageFragment_ViewBinding implements Unbinder {
    private ImageFragment target;

    /**
     * Fails if source has no sliding_iv view.
     */
    public ImageFragment_ViewBinding(ImageFragment target, View source) {
        this.target = target;

        target.imageView = Utils.findRequiredViewAsType(source, R.id.sliding_iv, "field 'imageView'", ImageView.class);
    }

    /**
     * Like the other binding, a second call throws because target is already null.
     */
    @Override
    public void unbind() {
        ImageFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.imageView = null;
        }
    }
}
