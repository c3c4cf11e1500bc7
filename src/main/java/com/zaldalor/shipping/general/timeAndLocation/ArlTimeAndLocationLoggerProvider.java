/*
 * Appends each entry to timeAndLocation.log, inside the folder passed to initialize, as one UTF-8
 * line prefixed with the current device time. initialize must run before log. Both methods lock
 * the class, so concurrent callers write whole lines.
 */
package com.zaldalor.shipping.general.timeAndLocation;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

import org.joda.time.DateTime;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Logs the entries of the time and location services, each with the device time, to a file in the
 * system folder.
 */
public final class ArlTimeAndLocationLoggerProvider {

    private static final Logger logger = LoggerFactory.getLogger(ArlTimeAndLocationLoggerProvider.class);

    private static final String logFileName = "timeAndLocation.log";

    private static File logFile;

    public static synchronized void initialize(String systemPath) {
        logFile = new File(systemPath, logFileName);
    }

    public static synchronized void log(String entry) {
        // Creates any missing parent folders so that the first write can open the file.
        logFile.getParentFile().mkdirs();
        // The file is opened in append mode and closed after each entry, so the writer is flushed
        // before log returns.
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(logFile, true), StandardCharsets.UTF_8)) {
            writer.write(DateTime.now() + " " + entry + "\n");
        } catch (IOException e) {
            logger.error("Cannot log " + entry, e);
        }
    }
}
