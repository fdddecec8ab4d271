/*
 * Application subclass that, in onCreate, overrides the default sans-serif font, starts Firebase
 * with Crashlytics collection on, registers the AudibleReminder model with ActiveAndroid, then
 * builds two components and hands the event bus to Settings. The fragment component is built first
 * because its bus is passed into the module of the RadioComponent. That RadioComponent is kept in
 * the static field that getInstance and other classes read, so the field is only usable after
 * initComponent has run.
 */
package com.lanletix.ridgid.radioapplication;

import android.content.Context;

import androidx.multidex.MultiDex;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Configuration;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ttigroupna.ridgidRadio.R;
import com.lanletix.ridgid.di.AppModule;
import com.lanletix.ridgid.di.DaggerFragmentComponent;
import com.lanletix.ridgid.di.FragmentComponent;
import com.lanletix.ridgid.di.FragmentModule;
import com.lanletix.ridgid.di.RadioComponent;
import com.lanletix.ridgid.di.RadioComponentImpl;
import com.lanletix.ridgid.helpers.FontOverride;
import com.lanletix.ridgid.models.AudibleReminder;

import com.byoutline.secretsauce.BaseApp;
import com.byoutline.secretsauce.Settings;
import com.squareup.otto.Bus;

public class RadioApplication extends BaseApp {

    /**
     * Null until setComponent runs; getInstance dereferences it, so calling getInstance earlier
     * throws a NullPointerException.
     */
    public static RadioComponent component;

    private FragmentComponent createBaseComponent() {
        return DaggerFragmentComponent.builder()
                .fragmentModule(new FragmentModule(this))
                .build();
    }
    private RadioComponent createAppComponent(Bus eventBus) {
        return RadioComponentImpl.builder()
                .appModule(new AppModule(this, eventBus))
                .build();
    }

    public static RadioApplication getInstance() {
        return component.getRadioApplication();
    }

    @Override
    protected boolean isDebug() {
        return false;
    }

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // Runs before onCreate so that classes in secondary dex files can load once onCreate
        // starts.
        MultiDex.install(this);

    }

    public void initComponent() {
        FragmentComponent baseComponent = createBaseComponent();
        setComponent(createAppComponent(baseComponent.getBus()), baseComponent);
    }

    /**
     * Synchronized on the application instance, so two callers cannot interleave the field write
     * and the init call.
     */
    public synchronized void setComponent(RadioComponent component, FragmentComponent fragmentComponent) {
        RadioApplication.component = component;
        init(fragmentComponent);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        FontOverride.INSTANCE.overrideDefaultFont(this,
                "SANS_SERIF", R.font.main_font);
        FirebaseApp.initializeApp(this);
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
        ActiveAndroid.initialize(new Configuration.Builder(this).addModelClasses(AudibleReminder.class).create());

        initComponent();

        // Must follow initComponent, since it reads the event bus from the static component.
        Settings.set(this, false, R.id.container, component.getEventBus(), "", null);

    }

}
