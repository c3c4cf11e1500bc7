package com.zaldalor.shipping.ui.controls.activities.userprofile.view.interfaces;

/**
 * Implemented by screens that list user profiles.
 */
public interface ISelectUserProfileView {
    /**
     * Forces the view to refresh its adapter.
     */
    void refreshAdapter();
}
