package com.zaldalor.shipping.general.tools;

import android.util.Log;

import org.joda.time.Duration;

/**
 * Thread helper class
 */
public final class ThreadHelper {

    private final static String LOG_TAG = ThreadHelper.class.getName();

    /**
     * sleep the current working thread
     * @param duration - The duration that the tread will sleep
     *
     * @see Duration
     */
    public static void sleep(Duration duration) {

        try {
            Thread.sleep(duration.getMillis());
        } catch (InterruptedException e) {
            Log.e(LOG_TAG, "Something unpredictable has been happened", e);
            e.printStackTrace();
            Thread.currentThread().interrupt();
        }
    }

}
