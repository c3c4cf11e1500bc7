/*
 * Reads the time from the configured server on a background daemon thread and stores how far the
 * server clock is ahead of the device clock. Set the URL, then call start; each start makes one
 * request.
 */
package com.zaldalor.shipping.general.timeAndLocation.time;

import android.content.Context;

import com.zaldalor.shipping.general.timeAndLocation.ArlTimeAndLocationLoggerProvider;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.joda.time.DateTime;
import org.joda.time.Duration;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Asks the time server for its time in the background and keeps its offset to the device clock.
 * The server answers a GET with its current time as one ISO-8601 line.
 */
public class ArlTimeProvider {

    private static final Logger logger = LoggerFactory.getLogger(ArlTimeProvider.class);

    private static final int timeoutMillis = 10000;

    /**
     * Static and volatile so that every instance and thread sees the value written by the
     * background thread; it stays null until a request succeeds.
     */
    private static volatile Duration offset;

    private String timeServerUrl;

    public static ArlTimeProvider create(Context context) {
        return new ArlTimeProvider();
    }

    public ArlTimeProvider timeServerUrl(String timeServerUrl) {
        this.timeServerUrl = timeServerUrl;
        return this;
    }

    public void start() {
        Thread thread = new Thread(this::synchronize, "ArlTimeProvider");
        thread.setDaemon(true);
        thread.start();
    }

    private void synchronize() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(timeServerUrl).openConnection();
            connection.setConnectTimeout(timeoutMillis);
            connection.setReadTimeout(timeoutMillis);
            try (BufferedReader reader = new BufferedReader(
                    new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
                DateTime serverTime = DateTime.parse(reader.readLine().trim());
                // Positive when the server is ahead. For example, a device time of 10:00:00.000
                // and a server time of 10:00:02.500 give an offset of 2500 ms.
                offset = new Duration(System.currentTimeMillis(), serverTime.getMillis());
                ArlTimeAndLocationLoggerProvider.log("time " + serverTime + " offset " + offset.getMillis() + " ms");
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            logger.warn("Cannot get the time from " + timeServerUrl + ": " + e);
        }
    }
}
