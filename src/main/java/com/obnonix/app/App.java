package com.obnonix.app;

import B3.W_2;

import E2.i;

import M0.f_2;
import M0.k_2;

import W0.c_2;

import a1.a_2;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import com.obnonix.app.data.local.db.AppDatabase;
import com.obnonix.app.data.remote.api.ApiService;

import imaging.ImageCacheProvider;

import java.util.Locale;

import remote.ApiClient;

import storage.PreferencesManager;

public final class App extends Application implements f_2 {

    public static App instance;
    public PreferencesManager prefs;
    public AppDatabase database;

    @Override
    public final void attachBaseContext(final Context base) {
        // This runs before onCreate, so prefs is not set yet; the saved language is read straight
        // from the same preferences file.
        SharedPreferences sp = base.getSharedPreferences("obnonix_prefs", 0);
        String lang = sp.getString("current_language", null);
        if (lang == null) {
            // No saved language: follow the system language
            String defaultLang = Locale.getDefault().getLanguage();
            // Any system language other than a zh variant falls back to English.
            lang = defaultLang.startsWith("zh") ? "zh" : "en";
        }
        // Any saved value other than "zh" also selects English.
        Locale locale = lang.equals("zh") ? Locale.SIMPLIFIED_CHINESE : Locale.ENGLISH;
        // This also changes the process-wide default used for formatting, not just resource
        // lookup.
        Locale.setDefault(locale);
        Configuration config = new Configuration(base.getResources().getConfiguration());
        config.setLocale(locale);
        Context localizedContext = base.createConfigurationContext(config);
        super.attachBaseContext(localizedContext);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // instance stays null until onCreate runs.
        instance = this;
        prefs = new PreferencesManager(this, 24);
        database = AppDatabase.Companion.getDatabase(this);
    }

    public final PreferencesManager getPrefs() {
        return prefs;
    }

    public final AppDatabase getDatabase() {
        return database;
    }

    public final ApiService getApiService() {
        return ApiClient.INSTANCE.getService(getPrefs(), getDatabase());
    }

    public final k_2 d() {
        W_2 builder = new W_2(this);
        builder.c = new i(new ImageCacheProvider(this, 0));
        builder.d_3 = new i(new ImageCacheProvider(this, 1));
        a_2 transitionFactory = new a_2(100);
        // The cast assumes builder.b already holds a c_2 made by the W_2 constructor.
        c_2 opt = (c_2) builder.b;
        // Copy the default options, replacing only the transition factory
        builder.b = new c_2(
            opt.a, opt.b, opt.c,
            opt.d, transitionFactory, opt.f, opt.g,
            opt.h, opt.i, opt.j, opt.k, opt.l,
            opt.m, opt.n, opt.o
        );
        return builder.c();
    }
}
