/*
 * Holds single-element attribute id arrays, in the form obtainStyledAttributes accepts, one per
 * custom view attribute.
 */
package com.lanletix.ridgid;

import com.ttigroupna.ridgidRadio.R;

public final class ResourceIds {

  public static final int[] customImageViewAttrs = new int[] {
    R.attr.imageTint
  };

  public static final int[] volumeControlViewAttrs = new int[] {
    R.attr.showRecordAndMute
  };

}
