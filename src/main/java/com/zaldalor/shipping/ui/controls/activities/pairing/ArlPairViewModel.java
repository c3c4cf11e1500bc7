package com.zaldalor.shipping.ui.controls.activities.pairing;

import android.graphics.drawable.Drawable;

/**
 * Holds the values shown on the pairing screens: the logo, the background and the name of the
 * scope (depot) the device pairs with.
 */
public class ArlPairViewModel {
    /**
     * All three are public and mutable with no change notification; a binding sees a new value
     * only when it rebinds.
     */
    public Drawable appLogo;
    public Drawable appBackground;
    public CharSequence scopeName;

    public ArlPairViewModel(Drawable appLogo, Drawable appBackground, CharSequence scopeName) {
        this.appLogo = appLogo;
        this.appBackground = appBackground;
        this.scopeName = scopeName;
    }

    public Drawable getAppLogo() {
        return appLogo;
    }

    public Drawable getAppBackground() {
        return appBackground;
    }

    public CharSequence getScopeName() {
        return scopeName;
    }
}
