/*
 * Appends timestamped lines to a per-tag file under external storage and echoes each line to
 * logcat at info level. Nothing happens unless the static debug flag is true. For example, tag
 * "game" writes to the external storage root as game_log.txt.
 */
package com.example.mygame2048;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LogWriter {
	public static boolean debug = false;
	private static String logFileName = "_log.txt";

	public static void log(String tag, String msgStr) {

		if (!debug) {
			return;
		}
		BufferedWriter logWriter = null;
		try {
			String logFile = Environment.getExternalStorageDirectory()
					+ File.separator + tag + logFileName;
			// Append mode keeps earlier lines, so the file grows with every call.
			logWriter = new BufferedWriter(new FileWriter(logFile, true));
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
					"[yy-MM-dd HH:mm:ss]: ");
			String date = simpleDateFormat.format(new Date());
			msgStr = date + msgStr;
			logWriter.write(msgStr + "\n");
			Log.i(tag, msgStr);
		} catch (Exception e) {
			// Write or open failures go to logcat at error level with the exception message.
			Log.e(tag, "\u93c3\u30e5\u7e54\u9350\u6b0f\u53c6\u95bf\u6b12\ue1e4," + e.getMessage());
		} finally {
			// Closing in finally flushes and releases the file even after a failed write, and any
			// close error is ignored.
			if (logWriter != null) {
				try {
					logWriter.close();
				} catch (Exception e) {
				}
			}
		}

	}
	/**
	 * Prefixes the message with the class's simple name and a space, for example "MainActivity
	 * started".
	 */
	public static void log(String tag,Class cls, String msgStr) {
		log(tag, cls.getSimpleName() + " " + msgStr);
	}
}
