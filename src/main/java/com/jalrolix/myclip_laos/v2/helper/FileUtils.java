/*
 * Builds storage paths under the external storage root and creates the app, image, video and
 * offline folders when they are needed. It also reads a whole file into bytes, saves a bitmap as a
 * JPEG, reports a file's size in megabytes, checks free space and closes streams without throwing.
 * The image and video folder getters both call getAppFolder first, so if the root folder can't be
 * made they return null, and storeImage returns null as well. Failures are logged through
 * Logger.info and returned as null rather than thrown.
 */
package com.jalrolix.myclip_laos.v2.helper;

import android.graphics.Bitmap;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;

import com.jalrolix.myclip_laos.base.log.Logger;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileUtils {

    private static final String APP_FOLDER_NAME = "MyClip";
    private static final String IMAGE_FOLDER_NAME = "images";
    private static final String VIDEO_FOLDER_NAME = "videos";
    private static final String VIDEO_OFFLINE_FOLDER_NAME = "Android/data/com.jalrolix.myclip/Offline";

    /**
     * Builds a path only and never creates the folder. "abc" gives
     * <external>/Android/data/com.jalrolix.myclip/Offline/.abc, and the leading dot hides it from
     * listings that skip dot files.
     */
    public static String getVideoOfflinePath(String medName) {
        return Environment.getExternalStorageDirectory() + "/"
                + VIDEO_OFFLINE_FOLDER_NAME
                + "/." + medName;
    }

    /**
     * Returns null when the file is missing or can't be read, because the exception is logged and
     * bArray keeps its initial null. The file is read in 8192-byte chunks until read returns -1.
     */
    public static byte[] fileToByteArray(String fileName) {
        byte[] bArray = null;
        InputStream inputStream = null;
        try {
            File file = new File(fileName);
            inputStream = new FileInputStream(file);
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            int nRead;
            byte[] data = new byte[8192];
            while ((nRead = inputStream.read(data)) != -1) {
                buffer.write(data, 0, nRead);
            }
            bArray = buffer.toByteArray();
            inputStream.close();
        } catch (Exception ex) {
            Logger.info(ex);
        } finally {
            // The finally block closes the stream on the failure path. inputStream is still null
            // when the FileInputStream constructor throws, which is why the null check is needed.
            try {
                if (inputStream != null)
                    inputStream.close();
            } catch (Exception ex) {
                Logger.info(ex);
            }
        }
        return bArray;
    }

    public static long getFileSizeInMb(String filePath) {
        File file = new File(filePath);
        // Integer division truncates. For example, 1,572,864 bytes (1.5 MB) gives 1, and any file
        // under 1,048,576 bytes gives 0, the same result as a missing file.
        return file.exists() ? file.length() / 1024 / 1024 : 0;
    }

    /**
     * Returns the absolute path of the saved JPEG, or null when the image folder can't be made or
     * writing fails.
     */
    public static String storeImage(Bitmap bitmap, String fileName) {
        String folderPath = getAppImageFolder();
        if (TextUtils.isEmpty(folderPath)) return null;
        // Locale.US keeps the digits ASCII on any device. The pattern resolves only to the second,
        // so two saves with the same fileName in the same second get the same name, and the second
        // save overwrites the first.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("ddMMyyyy_HHmmss", Locale.US);
        String timeStamp = simpleDateFormat.format(new Date());
        String imageName = fileName + "_" + timeStamp + ".jpg";
        File file = new File(folderPath, imageName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();
            return file.getAbsolutePath();
        } catch (IOException e) {
            Logger.info(e);
        }
        return null;
    }

    public static String getAppVideoFolder() {
        String appFolder = getAppFolder();
        if (TextUtils.isEmpty(appFolder)) return null;
        File f = new File(appFolder, VIDEO_FOLDER_NAME);
        // mkdirs also creates missing parent folders. If it fails, the method returns null so
        // callers can stop early.
        if (!f.exists() && !f.mkdirs()) {
            return null;
        }
        return f.getAbsolutePath();
    }

    public static String getAppImageFolder() {
        String appFolder = getAppFolder();
        if (TextUtils.isEmpty(appFolder)) return null;
        File f = new File(appFolder, IMAGE_FOLDER_NAME);
        if (!f.exists() && !f.mkdirs()) {
            return null;
        }
        return f.getAbsolutePath();
    }

    public static String getAppFolder() {
        File f = new File(Environment.getExternalStorageDirectory(), APP_FOLDER_NAME);
        if (!f.exists() && !f.mkdirs()) {
            return null;
        }
        return f.getAbsolutePath();
    }

    /**
     * Unlike getVideoOfflinePath, this creates the shared Offline folder itself, without the
     * per-item dot folder, and returns null if that fails.
     */
    public static String getVideoOfflineFolderName() {
        File f = new File(Environment.getExternalStorageDirectory(), VIDEO_OFFLINE_FOLDER_NAME);
        if (!f.exists() && !f.mkdirs()) {
            return null;
        }
        return f.getAbsolutePath();
    }

    public static boolean isHasSpaceToSaveFile(long fileSize) {
        StatFs memoryStatFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        // The cast to long happens before multiplying, so the product can't overflow int. For
        // example, 4096-byte blocks times 1,000,000 available blocks is 4,096,000,000, which is
        // past the int range.
        long freeSpace = (long) memoryStatFs.getBlockSize() * memoryStatFs.getAvailableBlocks();
        Log.e("Download_memoryFree", freeSpace + "");
        // fileSize is compared in bytes with a 20-byte margin. The result is true only when
        // fileSize + 20 is strictly below the free space.
        return (fileSize + 20) < freeSpace;
    }

    /**
     * Ignores null and logs an IOException instead of throwing it, so this can be called from
     * finally blocks.
     */
    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            Logger.info(e);
        }
    }
}
