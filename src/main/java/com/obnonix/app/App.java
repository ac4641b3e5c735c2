/*
 * Builds the app's process-wide setup. Before the base context is attached, it wraps that context
 * in a locale chosen from a saved language setting, or from the system language when none is
 * saved. Once created, it publishes itself in a static field and creates the preferences manager
 * and database. The API service is built from those two objects. It also supplies Coil with an
 * image loader that has memory and disk caches.
 */
package com.obnonix.app;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import com.obnonix.app.data.local.db.AppDatabase;
import com.obnonix.app.data.remote.api.ApiService;

import coil.ImageLoader;
import coil.ImageLoaderFactory;

import imaging.ImageCacheProvider;

import java.util.Locale;

import remote.ApiClient;

import storage.PreferencesManager;

public final class App extends Application implements ImageLoaderFactory {

    public static App instance;
    private PreferencesManager prefs;
    private AppDatabase database;

    @Override
    public final void attachBaseContext(final Context base) {
        // The preferences file is read directly because this runs before onCreate, so the prefs
        // field is still null here.
        SharedPreferences sp = base.getSharedPreferences("obnonix_prefs", Context.MODE_PRIVATE);
        String lang = sp.getString("current_language", null);
        if (lang == null) {
            // No saved language: follow the system language
            String defaultLang = Locale.getDefault().getLanguage();
            // For example, a system language of "zh" gives "zh", while "fr" or "de" gives "en".
            lang = defaultLang.startsWith("zh") ? "zh" : "en";
        }
        // Any saved value other than "zh" falls back to English.
        Locale locale = lang.equals("zh") ? Locale.SIMPLIFIED_CHINESE : Locale.ENGLISH;
        // Changing the process default means later Locale.getDefault calls anywhere in the app
        // return the chosen locale.
        Locale.setDefault(locale);
        // The current configuration is copied so that only the locale differs from it.
        Configuration config = new Configuration(base.getResources().getConfiguration());
        config.setLocale(locale);
        Context localizedContext = base.createConfigurationContext(config);
        super.attachBaseContext(localizedContext);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // The static instance, prefs and database stay null until this runs.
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
        // The service is requested from ApiClient on each call, using the prefs and database
        // created in onCreate.
        return ApiClient.INSTANCE.getService(getPrefs(), getDatabase());
    }

    @Override
    public final ImageLoader newImageLoader() {
        ImageLoader.Builder builder = new ImageLoader.Builder(this);
        builder.memoryCache(new ImageCacheProvider(this, 0));
        builder.diskCache(new ImageCacheProvider(this, 1));
        // Only the transition of the default options changes: a 100 ms crossfade
        builder.crossfade(100);
        return builder.build();
    }
}
