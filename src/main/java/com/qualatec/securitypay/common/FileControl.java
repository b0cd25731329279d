/*
 * Checks that the app's internal files directory is writable, and reads or copies files by path.
 */
package com.qualatec.securitypay.common;

import android.content.Context;

import com.qualatec.twOfflineSdk.tools.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class FileControl {

	// 1 可以写，2 存储设备异常
	public static int state;

	public static int fileSystemState(Context context) {
		File dir = context.getFilesDir();
		// mkdirs runs only when the directory is missing; 1 requires an existing, writable
		// directory, and every other case gives 2.
		return dir != null && (dir.isDirectory() || dir.mkdirs()) && dir.canWrite() ? 1 : 2;
	}

	// 文件不存在或读取失败时返回空串
	public static String readFile(String path) {
		String content = new FileUtil().readSDFile(path);
		return content == null ? "" : content;
	}

	public static boolean writeFile(InputStream in, String path) {
		try (OutputStream out = new FileOutputStream(path)) {
			byte[] buf = new byte[4096];
			int n;
			// The loop stops at end of stream (-1); only the output stream is closed here, and the
			// caller's input stays open.
			while ((n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
}
