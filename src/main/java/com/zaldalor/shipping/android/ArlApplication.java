package com.zaldalor.shipping.android;

import android.app.Application;

import com.zaldalor.shipping.android.ioc.ArlComponent;

/**
 * Base of the ARL applications: builds the dependency component when the application is created.
 */
public abstract class ArlApplication extends Application {

    protected ArlComponent arlComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs after super.onCreate, so the component exists before any activity of the app is
        // created.
        initialize();
    }

    /**
     * Builds {@link #arlComponent} for this application.
     */
    protected abstract void initialize();
}
