/*
 * Reads and writes whole UTF-8 text files by path.
 */
package com.qualatec.twOfflineSdk.tools;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class FileUtil {

	// 文件不存在或读取失败时返回null
	public String readSDFile(String path) {
		File file = new File(path);
		// Missing paths and directories return null before any read is attempted.
		if (!file.isFile()) {
			return null;
		}
		try {
			return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public void writeSDFile(String path, String text) {
		File file = new File(path);
		// Missing parent directories are created first; write errors are printed and not rethrown.
		file.getParentFile().mkdirs();
		try {
			Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
