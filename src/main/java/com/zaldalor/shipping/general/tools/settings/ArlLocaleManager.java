/*
 * Copies the context's configuration, replaces only its locale with the stored language code (or
 * the device default language if none is stored), and returns a new context built on that copy.
 * The original context is left unchanged.
 */
package com.zaldalor.shipping.general.tools.settings;

import android.content.Context;
import android.content.res.Configuration;
import android.preference.PreferenceManager;

import java.util.Locale;

/**
 * Applies the stored language to a context; the device's language unless another was stored.
 */
public final class ArlLocaleManager {

    private static final String LANGUAGE_KEY = "arl_language";

    public static Context onAttach(Context context) {
        String language = PreferenceManager.getDefaultSharedPreferences(context)
                .getString(LANGUAGE_KEY, Locale.getDefault().getLanguage());
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(new Locale(language));
        return context.createConfigurationContext(configuration);
    }
}
