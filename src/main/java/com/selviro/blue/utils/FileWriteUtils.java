package com.selviro.blue.utils;

import com.selviro.transceiver.MyApp;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Appends time-stamped lines to a text log in the app's files dir.
 */
public class FileWriteUtils {

    public static void initWrite(String msg) {
        initWrite(msg, "blue_log");
    }

    /**
     * fileName names the log file (without ".txt").
     */
    public static void initWrite(String msg, String fileName) {
        // MyApp.getInstance() is null until MyApp.onCreate runs, so this must not be called
        // earlier.
        File file = new File(MyApp.getInstance().getFilesDir(), fileName + ".txt");
        // true opens in append mode. Try-with-resources closes the writer even when the write
        // fails.
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()) + " " + msg + "\n");
        } catch (IOException e) {
            // Write failures are only logged and never reach the caller.
            LogBlueUtils.e("FileWriteUtils: " + e.getMessage());
        }
    }
}
