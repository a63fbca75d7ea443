/*
 * Builds the public folder where the app saves images for the user, creates it when it is missing,
 * and returns its absolute path.
 */
package com.velnoza.libraryplus.config;

import android.os.Environment;

import java.io.File;

/**
 * Where the app saves files for the user.
 */
public class FileUtils {

    private static final String PHOTO_FOLDER = "LibraryPlus";

    /**
     * A folder of the app under the public Pictures folder, created if missing. Saved images go
     * there, so the gallery shows them.
     */
    public static String getPhotoPath() {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), PHOTO_FOLDER);
        if (!folder.exists()) {
            // mkdirs also creates any missing parent folders.
            folder.mkdirs();
        }
        return folder.getAbsolutePath();
    }
}
