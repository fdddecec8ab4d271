package com.lanletix.ridgid;

/**
 * Each array holds a single id. The arrays are final, but their contents can still be changed.
 */
public final class ResourceIds {

  public static final int[] firstIds = new int[] {
    2130968991
  };

  public static final int[] secondIds = new int[] {
    2130969281
  };

}
