/*
 * Produces a hexadecimal hardware ID for the device by hashing a random UUID that is stored once
 * on shared storage and read back on later calls. getDeviceHWId hashes whatever
 * getHWDeviceIdentity returns. That method picks a storage path by API level: above Q it looks up,
 * and if needed inserts, a MediaStore document under Documents; at Q or below it uses a plain file
 * under the external storage root. On both paths a read follows any write, so the returned value
 * is what storage actually holds. initialize() replaces the static folder path and file references
 * used by the file path, so it takes effect only for calls made after it.
 */
package com.zaldalor.shipping.general.tools;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DeviceIdentity {

    private static final Logger logger = LoggerFactory.getLogger(DeviceIdentity.class);

    /**
     * Charset used both when writing and when reading the file-based identity, so the stored bytes
     * decode back to the same UUID text.
     */
    private static final String identityEncoding = "UTF-8";

    /**
     * The folder of the identity file under the storage directory; initialize() can change it.
     */
    private static String deviceIdentityFolderPath = "/ARL/.system";
    private static final String deviceIdentityFileName = ".HWDeviceIdentity";

    /**
     * Used only on the MediaStore path, where it is joined under the Documents directory as the
     * document's relative path.
     */
    private static final String deviceIdentityMediaStoreFolderPath = "/ARL/system";
    private static final String deviceIdentityMediaStoreFileName = "HWDeviceIdentity.jpg";

    /**
     * Read once at class load; both file-based helpers and initialize() build their paths from
     * this root.
     */
    private static final File storageDirectory = Environment.getExternalStorageDirectory();

    /**
     * Built at class load from the default folder and again by each initialize() call.
     */
    private static File deviceIdentityFile = new File(
            storageDirectory + deviceIdentityFolderPath, deviceIdentityFileName);

    /**
     * Cached path string opened by the file streams; initialize() rebuilds it together with
     * deviceIdentityFile so the two stay in step.
     */
    private static String deviceIdentityFileAbsolutePath =
            deviceIdentityFile.getAbsolutePath();

    /**
     * A null argument keeps the current folder, so only the file references are rebuilt; for
     * example, initialize("/X") points the file at <storage root>/X/.HWDeviceIdentity. No
     * directory is created here.
     */
    public static void initialize(String deviceIdentityFolderPath) {
        DeviceIdentity.deviceIdentityFolderPath =
                deviceIdentityFolderPath != null ? deviceIdentityFolderPath : DeviceIdentity.deviceIdentityFolderPath;
        deviceIdentityFile = new File(storageDirectory + DeviceIdentity.deviceIdentityFolderPath, deviceIdentityFileName);
        deviceIdentityFileAbsolutePath = deviceIdentityFile.getAbsolutePath();
    }

    /**
     * Joins manufacturer and model with one space.
     */
    public static String getDeviceNameBase() {
        return String.format("%s %s", Build.MANUFACTURER, Build.MODEL);
    }

    /**
     * Returns the MD5 digest of the stored identity as 32 uppercase hex characters, since 16
     * digest bytes give two characters each. Any exception, including one from a null identity, is
     * logged and yields null.
     */
    public static String getDeviceHWId(Context context) {

        String hardwareDeviceIdentity = null;

        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            StringBuilder hashValue = new StringBuilder();
            byte[] digestBytes = digest.digest(getHWDeviceIdentity(context).getBytes());
            for (byte digestByte : digestBytes) {
                // %02X pads each byte to two digits and prints negative bytes as their unsigned
                // value, so 0x0A gives "0A" and -1 gives "FF".
                hashValue.append(String.format("%02X", digestByte));
            }
            hardwareDeviceIdentity = hashValue.toString();
        } catch (Exception e) {
            Log.e("ARL_DEVICE_IDENTITY", "Can't get HW ID", e);
        }

        return hardwareDeviceIdentity;
    }

    private static String getHWDeviceIdentity(Context context) {

        // Above Q means API 30 and later. The first read only tests for presence; the second read
        // returns the stored content, including right after a create.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q)
        {
            if (readHWDeviceIdentity(context) == null)
                createAndWriteHWDeviceIdentity(context);

            return readHWDeviceIdentity(context);
        }
        else
        {

            // The older path tests only whether the file exists, not its content, before reading
            // it.
            if (!deviceIdentityFile.exists())
                createAndWriteHWDeviceIdentity();

            return readHWDeviceIdentity();
        }
    }

    /**
     * Inserts a new MediaStore row named HWDeviceIdentity.jpg under Documents/ARL/system and
     * writes a fresh UUID string into it. Each call inserts another row. A failed write is logged
     * and not rethrown.
     */
    private static void createAndWriteHWDeviceIdentity(Context context)
    {
        ContentResolver resolver = context.getContentResolver();
        // The insert targets the primary external volume, while readHWDeviceIdentity(Context)
        // queries all external volumes.
        Uri fileUri = MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);

        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, deviceIdentityMediaStoreFileName);
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOCUMENTS + deviceIdentityMediaStoreFolderPath);
        Uri uri = resolver.insert(fileUri, values);

        try {
            OutputStream outputStream = context.getContentResolver().openOutputStream(uri);
            outputStream.write(UUID.randomUUID().toString().getBytes());
            outputStream.close();
            logger.error("File created successfully");
        } catch (IOException e) {
            logger.error("Fail to create file", e);
        }
    }

    /**
     * Queries every file row with no selection, then scans the rows for the first display name
     * equal to the identity file name and reads that document as UTF-8. It returns null when there
     * are no rows, no match, or an I/O error, which tells the caller to create the document.
     */
    private static String readHWDeviceIdentity(Context context)
    {
        Uri fileUri = MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL);

        String[] projection = new String[]{
                MediaStore.Files.FileColumns._ID,
                MediaStore.Files.FileColumns.DISPLAY_NAME
        };

        Cursor cursor = context.getContentResolver().query(
                fileUri,
                projection,
                null,
                null,
                null
        );

        if(cursor.getCount() == 0)
        {
            logger.error("File not found");
            cursor.close();
            return null;
        }

        Uri deviceIdentityFileUri = null;

        while(cursor.moveToNext())
        {
            int idColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns._ID);
            String fileName = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DISPLAY_NAME));

            if (deviceIdentityMediaStoreFileName.equals(fileName))
            {
                // Builds the document's content URI by appending its _ID to the collection URI
                // that was queried.
                deviceIdentityFileUri =
                        ContentUris.withAppendedId(
                                fileUri,
                                cursor.getLong(idColumn));
                break;
            }
        }
        cursor.close();

        if (deviceIdentityFileUri == null)
        {
            logger.error(deviceIdentityMediaStoreFileName + " not found");
            return null;
        }

        try {
            InputStream inputStream = context.getContentResolver().openInputStream(deviceIdentityFileUri);
            // The buffer is sized from available() before the single read, then decoded as UTF-8.
            byte[] inputBuffer = new byte[inputStream.available()];
            inputStream.read(inputBuffer);
            inputStream.close();
            return new String(inputBuffer, StandardCharsets.UTF_8);
        } catch (IOException e) {
            logger.error("Fail to read file", e);
            return null;
        }
    }

    /**
     * Returns without writing if the storage root is not writable. Otherwise it creates the parent
     * folders if needed and writes a new UUID with identityEncoding, replacing any existing file
     * content. Exceptions are logged.
     */
    private static void createAndWriteHWDeviceIdentity() {
        try {
            if (!storageDirectory.canWrite()) {
                logger.warn("Cannot get write access to storage directory.");
                return;
            }

            File parentDir = new File(storageDirectory + deviceIdentityFolderPath);
            if (!parentDir.exists())
                parentDir.mkdirs();

            String deviceIdentity = UUID.randomUUID().toString();
            FileOutputStream fileOutputStream = new FileOutputStream(deviceIdentityFileAbsolutePath);
            fileOutputStream.write(deviceIdentity.getBytes(identityEncoding));
            fileOutputStream.close();
        } catch (Exception e) {
            logger.error("Cannot create hardware device identity", e);
        }
    }

    /**
     * Returns null when the storage root or the identity file cannot be read, or when reading
     * throws. Otherwise it returns the file content decoded with identityEncoding.
     */
    private static String readHWDeviceIdentity() {
        String hardwareDeviceIdentity = null;

        if (!storageDirectory.canRead()) {
            logger.warn("Cannot get read access to storage directory.");
            return null;
        }

        if (!deviceIdentityFile.canRead()) {
            logger.warn("Cannot get read access to device identity file.");
            return null;
        }

        try {
            FileInputStream inputStream = new FileInputStream(deviceIdentityFileAbsolutePath);
            byte[] inputBuffer = new byte[inputStream.available()];
            inputStream.read(inputBuffer, 0, inputStream.available());
            inputStream.close();
            hardwareDeviceIdentity = new String(inputBuffer, identityEncoding);
        } catch (Exception e) {
            logger.error("Cannot read hardware device identity", e);
        }

        return hardwareDeviceIdentity;
    }
}
