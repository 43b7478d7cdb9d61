/*
 * flush writes the current data bytes to a fixed file under external storage, replacing whatever
 * the file held.
 */
package com.zaldelix.zframework;

import android.os.Environment;

import com.zaldelix.zbuild.ZBuildConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Keeps the game's save, which the engine sets in data, in a file in external storage.
 */
public class ZRemoteSaveManager {
    /**
     * Empty until the engine sets it, so an early flush writes an empty file.
     */
    public byte[] data = new byte[0];

    /**
     * Writes the save to its file. Failures are printed and swallowed.
     */
    public void flush() {
        File folder = new File(Environment.getExternalStorageDirectory(), ZBuildConfig.savemanager_folder);
        // Its result is not checked; if the folder is still missing, the stream constructor throws
        // and the catch below takes it.
        folder.mkdirs();
        try {
            FileOutputStream out = new FileOutputStream(new File(folder, ZBuildConfig.savemanager_file));
            try {
                out.write(data);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
