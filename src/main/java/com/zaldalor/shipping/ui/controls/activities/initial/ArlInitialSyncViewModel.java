package com.zaldalor.shipping.ui.controls.activities.initial;

import android.graphics.drawable.Drawable;

/**
 * Holds the values shown on the initial synchronisation screen.
 */
public class ArlInitialSyncViewModel {
    /**
     * Public and not final, so it can be replaced after construction; nothing tells a binding when
     * it changes.
     */
    public Drawable appBackground;

    public ArlInitialSyncViewModel(Drawable appBackground) {
        this.appBackground = appBackground;
    }

    public Drawable getAppBackground() {
        return appBackground;
    }
}
