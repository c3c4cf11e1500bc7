/*
 * Checks the device hardware id. It must be 32 uppercase hex characters and stay the same across
 * calls. It must be stored through MediaStore only once. On API 29 it is written as a file under
 * the storage directory joined with the initialized path.
 */
package com.zaldalor.shipping.general.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdentityTest {

    @Test
    public void givesTheSameHexIdOnEveryCall() {
        Context context = RuntimeEnvironment.getApplication();

        String id = DeviceIdentity.getDeviceHWId(context);

        // The id itself is the failure message, so a bad format shows the value produced.
        assertTrue(id, id.matches("[0-9A-F]{32}"));
        assertEquals(id, DeviceIdentity.getDeviceHWId(context));
    }

    @Test
    public void writesTheIdentifierThroughMediaStoreOnce() {
        Context context = RuntimeEnvironment.getApplication();

        String id = DeviceIdentity.getDeviceHWId(context);
        DeviceIdentity.getDeviceHWId(context);

        try (Cursor cursor = context.getContentResolver().query(
                MediaStore.Files.getContentUri("external"), null, null, null, null)) {
            // Two calls leave exactly one row in the external files collection, so the second call
            // reuses the stored id.
            assertEquals(1, cursor.getCount());
        }
        assertEquals(id, DeviceIdentity.getDeviceHWId(context));
    }

    @Test
    public void upToAndroid10TheFileGoesUnderTheInitializedPath() {
        // SDK_INT is forced to Q (API 29) by reflection so the file-based path is taken.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.Q);
        File storage = ReflectionHelpers.getStaticField(DeviceIdentity.class, "storageDirectory");
        storage.mkdirs();
        // The initialized path starts with a slash, yet the file is expected under the storage
        // directory at Terminal/.system/.HWDeviceIdentity.
        DeviceIdentity.initialize("/Terminal/.system");

        assertNotNull(DeviceIdentity.getDeviceHWId(RuntimeEnvironment.getApplication()));
        assertTrue(new File(storage, "Terminal/.system/.HWDeviceIdentity").exists());
    }
}
