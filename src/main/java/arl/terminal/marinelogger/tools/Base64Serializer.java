/*
 * Converts a Serializable to Base64 text of its Java serialization and back; null round-trips as
 * null.
 */
package arl.terminal.marinelogger.tools;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Turns an object into a Base64 string of its Java serialization and back; null included.
 */
public final class Base64Serializer {

    public static String toString(Serializable object) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The stream is closed before toByteArray so its buffered data is flushed into bytes.
        try (ObjectOutputStream output = new ObjectOutputStream(bytes)) {
            output.writeObject(object);
        }
        // NO_WRAP keeps the text on one line; fromString decodes with the same flag.
        return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
    }

    public static Object fromString(String value) throws IOException, ClassNotFoundException {
        try (ObjectInputStream input = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(value, Base64.NO_WRAP)))) {
            // The result comes back as Object for the caller to cast; a class missing from the
            // classpath throws ClassNotFoundException.
            return input.readObject();
        }
    }
}
