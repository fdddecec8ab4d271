package com.lanletix.ridgid.di;

/**
 * DaggerFragmentComponent implements the members a() through d().
 */
public interface FragmentComponent extends h.a.d.f.a {
}
