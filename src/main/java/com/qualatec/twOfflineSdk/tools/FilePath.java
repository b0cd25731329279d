/*
 * Builds external-storage paths once at class load: a pay-type logo folder, plus four files in a
 * hidden userMsg folder for the user, third-party user, UUID and date records. The fields are
 * public and not final.
 */
package com.qualatec.twOfflineSdk.tools;

import android.os.Environment;

public class FilePath {

	public static String Pic_Path = Environment
			.getExternalStorageDirectory()
			+ "/.qualatec/game/payTypeLogo/";

	public static String User_Path = Environment.getExternalStorageDirectory()
			+ "/.com/game/userMsg/twUserTxt.txt";

	public static String ThirdUser_Path = Environment
			.getExternalStorageDirectory()
			+ "/.com/game/userMsg/twThirdUserTxt.txt";

	public static String UUID_Path = Environment.getExternalStorageDirectory()
			+ "/.com/game/userMsg/twUuidTxt.txt";

	public static String DATE_Path = Environment.getExternalStorageDirectory()
			+ "/.com/game/userMsg/twDateTxt.txt";

}
