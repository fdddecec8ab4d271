package com.lanletix.ridgid.di;

/**
 * DaggerFragmentComponent implements the members getBus() through getSessionIdProvider().
 */
public interface FragmentComponent extends com.byoutline.secretsauce.di.AppComponentInterface {
}
