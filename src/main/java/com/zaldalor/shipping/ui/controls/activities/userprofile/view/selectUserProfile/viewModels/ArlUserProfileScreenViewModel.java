/*
 * Holds the drawable for the user profile screen's background; it is set once in the constructor
 * and only read afterwards.
 */
package com.zaldalor.shipping.ui.controls.activities.userprofile.view.selectUserProfile.viewModels;

import android.graphics.drawable.Drawable;

public class ArlUserProfileScreenViewModel {

    private Drawable appBackground;

    public ArlUserProfileScreenViewModel(Drawable appBackground) {
        this.appBackground = appBackground;
    }

    public Drawable getAppBackground() {
        return appBackground;
    }
}
