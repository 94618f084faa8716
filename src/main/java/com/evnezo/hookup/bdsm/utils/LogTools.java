/*
 * Appends a key/value debug entry to a per-day text file on external storage. Each call starts its
 * own background thread, so callers never wait on disk I/O.
 */
package com.evnezo.hookup.bdsm.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LogTools {
    public static void dailyLog(final String logKey, final String logValue) {
        new Thread() {
            @Override
            public void run() {
                // One Date is used for both the file name and the entry header, so an entry
                // written near midnight lands in the file whose name matches its own header.
                Date date = new Date();
                SimpleDateFormat format_file = new SimpleDateFormat("yyyyMMdd");
                SimpleDateFormat format_log = new SimpleDateFormat("HH:mm:ss:SSS");
                // The path is <external storage>/mylog/debuglog[yyyyMMdd].txt, so every day gets
                // its own file.
                String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "mylog" + File.separator + "debuglog[" + format_file.format(date) + "].txt";
                FileWriter fileWriter = null;

                try {
                    File file = new File(filePath);
                    // Missing folders and the file are created first; any IOException drops the
                    // entry and only prints a stack trace.
                    if (!file.exists()) {
                        if (!file.getParentFile().exists()) {
                            file.getParentFile().mkdirs();
                        }

                        file.createNewFile();
                    }

                    // Append mode keeps earlier entries. Each entry is a newline, a
                    // [yyyyMMdd--HH:mm:ss:SSS] header, "key: value", then two newlines.
                    fileWriter = new FileWriter(file, true);
                    fileWriter.flush();
                    fileWriter.write("\n[" + format_file.format(date) + "--" + format_log.format(date) + "]\n");
                    fileWriter.write(logKey + ": " + logValue);
                    fileWriter.write("\n\n");
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (fileWriter != null) {
                        try {
                            fileWriter.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                }
            }
        }.start();
    }
}
