package com.lanletix.ridgid.di;

import com.google.gson.f;

@SuppressWarnings("all")
public final class GsonProvider implements j.a.a<f> {
    private final ApplicationComponent module;

    public GsonProvider(ApplicationComponent module) {
        this.module = module;
    }

    public static GsonProvider create(ApplicationComponent module) {
        return new GsonProvider(module);
    }

    public static f provideGson(ApplicationComponent instance) {
        f gson = instance.provideGson();
        i.a.b.c(gson);
        return gson;
    }

    @Override
    public f get() {
        return provideGson(module);
    }
}
