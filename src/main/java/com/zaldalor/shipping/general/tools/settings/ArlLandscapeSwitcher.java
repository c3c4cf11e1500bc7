package com.zaldalor.shipping.general.tools.settings;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * The stored choice between landscape and portrait screens; portrait unless landscape was stored.
 */
public final class ArlLandscapeSwitcher {

    private static final String LANDSCAPE_ENABLED_KEY = "arl_landscape_enabled";

    public static boolean isLandscapeEnabled(Context context) {
        // No stored value means false, so portrait.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(LANDSCAPE_ENABLED_KEY, false);
    }
}
