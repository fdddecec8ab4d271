package com.lanletix.ridgid;

import android.util.SparseIntArray;

import androidx.databinding.d;

import java.util.ArrayList;
import java.util.List;

/**
 * Provides the mapper list for this module; it holds only the base-adapters mapper.
 */
public class DataBinderMapperImpl extends d {

  static {
    new SparseIntArray(0);
  }

  @Override
  public List<d> a() {
    // Capacity 1 because exactly one mapper is added.
    ArrayList<d> result = new ArrayList<d>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
