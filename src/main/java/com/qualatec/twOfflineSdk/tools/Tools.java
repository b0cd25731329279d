/*
 * Gathers static helpers used across the SDK: device and network queries through Android system
 * services, XML readers for files in the app's assets, date formatting, and JSON conversion with
 * Gson. The asset readers share one pattern: open the asset, walk the pull parser to the end, keep
 * the text of matching tags, log any exception and close the stream through closeQuietly.
 * getLoginUserBean and setLoginUserBean form a pair: one writes the user record through
 * Des.encryption, the other reads it through Des.decrypt and validates it, at paths taken from
 * FilePath. genarateUUID and genarateDate create and store a value only when readSDFile gives
 * null.
 */
package com.qualatec.twOfflineSdk.tools;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.util.Xml;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.google.gson.Gson;
import com.qualatec.analytics.common.Des;
import com.qualatec.twOfflineSdk.bean.TwOfflineSettingBean;
import com.qualatec.twOfflineSdk.bean.UserBean;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

public class Tools {

	/**
	 * 判断是否有网络
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isNetworkAvailable(Context context) {

		// Returns true as soon as any network in the list reports connected; a missing
		// connectivity service or a null list both fall through to false.
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) {

			// 获取网络连接管理的对象
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null) {
				for (int i = 0; i < info.length; i++) {
					if (info[i].isConnected()) {

						return true;
					}
				}
			}
		}

		return false;
	}

	/**
	 * 设置设备屏幕尺寸大小
	 * 
	 * @param context
	 * @return
	 */
	@SuppressWarnings("deprecation")
	public static String getDisplayMetrics(Context context) {
		// 屏幕尺寸
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		// Width and height come from the deprecated Display getters in pixels, joined as for
		// example "720 * 1280"; they follow the current rotation, so landscape puts the larger
		// number first.
		int screenWidth = display.getWidth();
		int screenHeight = display.getHeight();
		return screenWidth + " * " + screenHeight;
	}

	/**
	 * 获取手机的IMEI中国移动支付
	 */
	public static String getMoblieImei(Context cx) {

		TelephonyManager telephonyManager = (TelephonyManager) cx
		.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = telephonyManager.getDeviceId();
		return imei;
	}

	// 获取设备基本信息
	public static String[] getDeviceInfo(Context context) {
		// The result order is fixed as IMEI, IMSI, MAC; the IMSI slot is always the empty string,
		// and the MAC is read from the current Wi-Fi connection info.
		TelephonyManager mTelephonyMgr = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// 获取手机IMEI
		String imei = mTelephonyMgr.getDeviceId();
		// 不获取IMSI，留空
		String imsi = "";
		// 获取手机的mac
		WifiManager wm = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wm.getConnectionInfo();
		String macAddress = info.getMacAddress();
		return new String[] { imei, imsi, macAddress };
	}


	/**
	 * 保存图片
	 * 
	 * @param strFileName
	 *            路径 + 名称
	 * @param mBitmap
	 * @return
	 * @throws IOException
	 */
	public static File saveMyBitmap(String strFileName, Bitmap mBitmap)
			throws IOException {
		// mkdirs on the full path creates the parent folders plus a folder named like the file;
		// the delete below removes that empty folder, or an older file, so the stream can create a
		// fresh file at the path.
		File f = new File(strFileName);
		if (!f.exists())
			f.mkdirs();
		if (f.exists())
			f.delete();

		FileOutputStream fOut = null;
		try {
			// An open failure is logged and rethrown to the caller; later flush and close failures
			// are only logged, and the file is still returned.
			fOut = new FileOutputStream(f);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			throw e;
		}
		// PNG is lossless, so the quality argument of 100 does not change the output.
		mBitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);

		try {
			fOut.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			fOut.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return f;
	}
	public static String game_key = "gameBean";

	/**
	 * 通过http路径获取图片名称
	 * 
	 * @param server_path
	 * @return
	 */
	public static String getPath_picName(String server_path) {
		// lastIndexOf gives -1 when there is no slash, so the +1 makes the start 0 and the whole
		// string comes back; "a/b/logo.png" gives "logo.png", and a trailing slash yields an empty
		// name.
		String picName = server_path.substring(
				server_path.lastIndexOf("/") + 1, server_path.length());

		return picName;
	}

	/**
	 * 时间
	 * 
	 * @return
	 */
	@SuppressLint("SimpleDateFormat")
	public static String getDate() {
		// Fourteen-digit local timestamp from year down to seconds; a new formatter is built on
		// each call.
		SimpleDateFormat sDateFormat = new SimpleDateFormat(
				"yyyyMMddHHmmss");
		String date = sDateFormat.format(new Date());
		return date;
	}

	/**
	 * 计算时间差
	 * 
	 * @param beginTime
	 * @param endTime
	 * @return
	 */
	@SuppressLint("SimpleDateFormat")
	public static int getDatesDiff(String beginTime, String endTime) {
		// Both inputs must start with eight-digit yyyyMMdd text, the same shape genarateDate
		// stores.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
		Date date1 = null;
		Date date2 = null;
		try {
			date1 = simpleDateFormat.parse(beginTime);
			date2 = simpleDateFormat.parse(endTime);
		} catch (ParseException e) {
			// A parse failure is only logged, leaving that date null when it reaches setTime
			// below.
			e.printStackTrace();
		}

		GregorianCalendar cal1 = new GregorianCalendar();
		GregorianCalendar cal2 = new GregorianCalendar();
		cal1.setTime(date1);
		cal2.setTime(date2);
		// Two dates one day apart differ by 86,400,000 ms, giving 1; integer division truncates,
		// so a span short of a full 24 hours, as across a clock change, counts one day less, and
		// an end before the start gives a negative count.
		int dayCount = (int) ((cal2.getTimeInMillis() - cal1.getTimeInMillis()) / (1000 * 3600 * 24));// 从间隔毫秒变成间隔天数
		System.out.println("\n\ufffd\ufffd\ufffd" + dayCount + "\ufffd\ufffd");
		return dayCount;

	}

	public static void showToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 获取sim卡运营商
	 * 
	 * @param context
	 * @return
	 */
	public static String getOperatorSign(Context context) {
		TelephonyManager telManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// getSimOperator returns the operator's MCC+MNC string; the listed codes map to the three
		// labels, and any other value gives the empty string.
		String operator = telManager.getSimOperator();
		if (operator.equals("46001")) {
			return "CUCC";
		} else if (operator.equals("46003")) {
			return "CTCC";
		} else if (operator.equals("46000") || operator.equals("46002")
				|| operator.equals("46007")) {
			return "CMCC";
		} else {
			return "";
		}

	}

	/**
	 * 获取缺省的渠道号
	 * 
	 * @param fileName
	 *            assets中的配置文件名
	 * @return
	 */
	public static String getChannelFromAssets(Context mContext, String fileName) {
		// Each channelClass element overwrites the previous result, so the last one in the file
		// wins; a missing asset, a parse error or no such tag all leave null.
		String channelName = null;
		InputStream in = null;
		try {
			in = mContext.getResources().getAssets().open(fileName);

			XmlPullParser pullParser = Xml.newPullParser();
			pullParser.setInput(in, "UTF-8");

			int event = pullParser.getEventType();

			while (event != XmlPullParser.END_DOCUMENT) {
				switch (event) {
				case XmlPullParser.START_TAG:
					if ("channelClass".equals(pullParser.getName())) {
						// nextText reads the element's text and leaves the parser on its end tag,
						// so the next() call below continues after the element.
						channelName = pullParser.nextText();
					}
					break;
				}
				event = pullParser.next();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			closeQuietly(in);
		}
		return channelName;
	}

	/**
	 * 获取当前的versionCode
	 * 
	 * @param mContext
	 * @return
	 */
	public static int getCurrentVersionCode(Context mContext) {
		// Stays 0 when the package lookup fails, so a caller cannot tell that failure from a real
		// versionCode of 0.
		int mCurVersionCode = 0;
		try {
			PackageInfo info = mContext.getPackageManager().getPackageInfo(
					mContext.getPackageName(), 0);
			mCurVersionCode = info.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace(System.err);
		}
		return mCurVersionCode;
	}

	/**
	 * 获取手机号
	 * 
	 * @param context
	 * @return
	 */
	public static String getPhone(Context context) {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// Returns whatever the SIM reports, which may be null or empty when the number is not
		// stored on it.
		return tm.getLine1Number();

	}

	/**
	 * 对象转json
	 * 
	 * @param object
	 * @return
	 */
	public static String ToJson(Object object) {
		// A new Gson with default settings is made on each call, so null fields are left out of
		// the JSON.
		Gson gson = new Gson();
		return gson.toJson(object);
	}

	/**
	 * json转对象
	 * 
	 * @param json
	 * @param object
	 *            目标类型
	 * @return
	 */
	public static Object ToObject(String json, Class object) {
		// The raw Class parameter means the result is a plain Object, which the caller has to cast
		// to the type it passed.
		Gson gson = new Gson();
		return gson.fromJson(json, object);
	}

	/**
	 * 获取当前程序的名称
	 * 
	 * @param context
	 * @return 应用名称，获取失败时为null
	 */
	public static String getProgramName(Context context) {
		PackageManager pm = context.getPackageManager();
		String name = null;
		try {
			// The label comes from the ApplicationInfo; a failed lookup is logged and the method
			// returns null.
			name = pm.getApplicationLabel(
					pm.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA)).toString();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return name;
	}

	/**
	 * 获取当前程序的包名
	 * 
	 * @param cx
	 *            上下文
	 * @return 当前程序包名
	 */
	public static String getPackageName(Context cx) {
		return cx.getPackageName();
	}

	/**
	 * 检查字符串不为空
	 * 
	 * @param str
	 * @return <br>
	 *         true:不为空 <br>
	 *         false:为空
	 */
	public static boolean checkStrIsOn(String str) {

		// Whitespace-only input counts as empty: "  " gives false, while " a " gives true.
		if (str == null || str.trim().length() == 0) {

			return false;
		}
		return true;
	}

	/**
	 * 从assets中的xml文件读取指定节点的值
	 * 
	 * @param mContext
	 * @param fileName
	 * @param paramName
	 * @return
	 */
	public static String getValueFromAssetsByParamName(Context mContext,
			String fileName, String paramName) {
		String value = null;
		InputStream in = null;
		try {
			in = mContext.getResources().getAssets().open(fileName);

			XmlPullParser pullParser = Xml.newPullParser();
			pullParser.setInput(in, "UTF-8");

			int event = pullParser.getEventType();

			while (event != XmlPullParser.END_DOCUMENT) {
				switch (event) {
				case XmlPullParser.START_TAG:
					// Tag names must match paramName exactly, case included; as in
					// getChannelFromAssets, the last matching element wins and any failure leaves
					// null.
					if (paramName.equals(pullParser.getName())) {
						value = pullParser.nextText();
					}
					break;
				}
				event = pullParser.next();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			closeQuietly(in);
		}
		return value;
	}

	/**
	 * Null-safe close shared by all three asset readers; a close failure is logged, not thrown.
	 */
	private static void closeQuietly(InputStream in) {
		if (in != null) {
			try {
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public static View setSDKDialogScreen(boolean isHorizontal,
			LayoutInflater layoutInflater, int portraitId, int lanscapeId) {
		// Picks the landscape layout when isHorizontal is true and the portrait one otherwise,
		// then inflates it with no parent, so the root's layout_ attributes are not applied until
		// the view is added to a container.
		int layoutId = -1;
		if (isHorizontal) {
			layoutId = lanscapeId;
		} else {
			layoutId = portraitId;
		}

		return layoutInflater.inflate(layoutId, null);
	}

	/**
	 * Name of the asset read by getSettingFromAssets; it is public and not final, so reassigning
	 * it redirects every later read.
	 */
	public static String settingFileName = "twOfflinePay.xml";

	/**
	 * 读取assets中的支付配置
	 * 
	 * @return
	 */
	public static TwOfflineSettingBean getSettingFromAssets(Context mContext) {
		// Stays null if the asset cannot be opened, because the bean is only created on
		// START_DOCUMENT; if parsing fails partway, the partly filled bean is returned.
		TwOfflineSettingBean paySetBean = null;
		InputStream in = null;
		try {
			in = mContext.getResources().getAssets()
					.open(settingFileName);

			XmlPullParser pullParser = Xml.newPullParser();
			pullParser.setInput(in, "UTF-8");

			int event = pullParser.getEventType();

			while (event != XmlPullParser.END_DOCUMENT) {
				switch (event) {
				case XmlPullParser.START_DOCUMENT:

					// START_DOCUMENT is the parser's first event, so the bean exists before any
					// START_TAG below uses it.
					paySetBean = new TwOfflineSettingBean();

					break;

				case XmlPullParser.START_TAG:
					// Flags are set true only for the exact text "true"; "True" or " true" set
					// them false.
					if ("DisplayPayView".equals(pullParser.getName())) {
						paySetBean.setDisplayPayView(pullParser.nextText()
								.equals("true"));
					}
					if ("TwUcOpened".equals(pullParser.getName())) {
						paySetBean.setUcSDKUsed(pullParser.nextText().equals(
								"true"));
					}
					if ("TwXmOpened".equals(pullParser.getName())) {
						paySetBean.setXmSDKUsed(pullParser.nextText().equals(
								"true"));
					}

					// Each tag is checked independently; after nextText the parser sits on the
					// matching end tag, whose name fits no other check, so one element sets one
					// field, and a repeated element overwrites the earlier value.
					if ("ChannelId".equals(pullParser.getName())) {
						paySetBean.setChannelId(pullParser.nextText());
					}

					if ("ConfigFileVersion".equals(pullParser.getName())) {
						paySetBean.setConfigFileVersion(pullParser.nextText());
					}

					if ("UpdateTime".equals(pullParser.getName())) {
						paySetBean.setUpdateTime(pullParser.nextText());
					}

					if ("DeclareMsg".equals(pullParser.getName())) {
						paySetBean.setDeclareMsg(pullParser.nextText());
					}

					if ("XmOpenedPrice".equals(pullParser.getName())) {
						paySetBean.setXmOpenedPrice(pullParser.nextText());
					}
					if ("AppKey".equals(pullParser.getName())) {
						paySetBean.setAppKey(pullParser.nextText());
					}
					if ("SDKVERSION".equals(pullParser.getName())) {
						paySetBean.setSdkVersion(pullParser.nextText());
					}
					if ("SplashTime".equals(pullParser.getName())) {
						paySetBean.setSplashTime(pullParser.nextText());
					}
					if ("VERIFYCODE".equals(pullParser.getName())) {
						paySetBean.setVerifyCode(pullParser.nextText());
					}
					if ("payWayId".equals(pullParser.getName())) {
						paySetBean.setPayWayId(pullParser.nextText());
					}
					if ("telephone".equals(pullParser.getName())) {
						paySetBean.setTelephone(pullParser.nextText());
					}
					if ("spName".equals(pullParser.getName())) {
						paySetBean.setSpName(pullParser.nextText());
					}
					if ("BD".equals(pullParser.getName())) {
						paySetBean.setChannelBD(pullParser.nextText());
					}
					if ("CN360".equals(pullParser.getName())) {
						paySetBean.setChannel360(pullParser.nextText());
					}
					if ("UC".equals(pullParser.getName())) {
						paySetBean.setChannelUC(pullParser.nextText());
					}
					if ("XM".equals(pullParser.getName())) {
						paySetBean.setChannelXM(pullParser.nextText());
					}
					if ("TX".equals(pullParser.getName())) {
						paySetBean.setChannelTX(pullParser.nextText());
					}
					if ("CTCC".equals(pullParser.getName())) {
						paySetBean.setChannelCTCC(pullParser.nextText());
					}
					if ("CMCC".equals(pullParser.getName())) {
						paySetBean.setChannelCMCC(pullParser.nextText());
					}

					if ("CUCC".equals(pullParser.getName())) {
						paySetBean.setChannelCUCC(pullParser.nextText());
					}
					if ("MM".equals(pullParser.getName())) {
						paySetBean.setChannelMM(pullParser.nextText());
					}

					if ("WDJ".equals(pullParser.getName())) {
						paySetBean.setChannelWDJ(pullParser.nextText());
					}

					if ("CS".equals(pullParser.getName())) {
						paySetBean.setChannelCS(pullParser.nextText());
					}

					break;
				}

				event = pullParser.next();
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			closeQuietly(in);
		}
		return paySetBean;
	}

	/**
	 * 加载用户信息
	 * 
	 * @param isThirdPart
	 *            是否为第三方账号
	 */
	public static UserBean getLoginUserBean(Context context, boolean isThirdPart) {

		// Starts from an empty bean, so a missing file, empty text or a failed decrypt still
		// reaches the validation below instead of returning early.
		UserBean bean = new UserBean();
		String userStr = null;
		FileUtil fileUtil = new FileUtil();

		if (isThirdPart) {
			userStr = fileUtil.readSDFile(FilePath.ThirdUser_Path);
		} else {

			userStr = fileUtil.readSDFile(FilePath.User_Path);
		}

		if (userStr != null && userStr.length() != 0) {

			try {
				// The stored text is the encrypted form written by setLoginUserBean, so it is
				// decrypted before toBean parses it.
				userStr = Des.decrypt(userStr);
				bean = bean.toBean(userStr);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		// A record missing any of userId, token or userPwd, or holding only whitespace in one of
		// them, counts as no logged-in user, and null is returned.
		if (bean.userId == null || bean.userId.trim().length() <= 0
				|| bean.token == null || bean.token.trim().length() <= 0
				|| bean.userPwd == null || bean.userPwd.trim().length() <= 0) {

			bean = null;
		}

		return bean;
	}

	/**
	 * 将用户信息加密后保存到SD卡文件
	 * 
	 * @param context
	 * @param bean
	 * @param isThirdPart
	 *            是否为第三方账号
	 */
	@SuppressLint("CommitPrefEdits")
	public static void setLoginUserBean(Context context, UserBean bean,
			boolean isThirdPart) {
		// The bean's toString output is the text that getLoginUserBean later decrypts and hands to
		// toBean.
		String userStr = bean.toString();
		String desUserStr = null;
		try {

			// If encryption throws, the error is only logged, and desUserStr is still null when it
			// is handed to writeSDFile.
			desUserStr = Des.encryption(userStr);
		} catch (Exception e) {
			e.printStackTrace();
		}

		FileUtil fileUtil = new FileUtil();
		if (isThirdPart) {

			fileUtil.writeSDFile(FilePath.ThirdUser_Path, desUserStr);
		} else {
			fileUtil.writeSDFile(FilePath.User_Path, desUserStr);

		}

	}
	
	/**
	 * 获取UserId
	 * 
	 * @param context
	 * @return
	 */
	public static String getUserId(Context context) {
		// Only the regular account file is read, never the third-party one; the trimmed id is
		// returned, or null when no valid record exists.
		UserBean userBean = getLoginUserBean(context, false);
		if (userBean == null || userBean.userId == null
				|| userBean.userId.trim().equals("")) {
			return null;
		}
		return userBean.userId.trim();
	}

	
	/**
	 * 生成UUID
	 * 
	 * @return
	 */
	public static String genarateUUID() {
		FileUtil fileUtil = new FileUtil();
		// A new UUID is generated and written only when readSDFile returns null; any other stored
		// text, even empty, is returned unchanged, so the id stays fixed for as long as the file
		// survives.
		String uuid = fileUtil.readSDFile(FilePath.UUID_Path);

		if (uuid == null) {
			uuid = UUID.randomUUID().toString();
			fileUtil.writeSDFile(FilePath.UUID_Path, uuid);
		}

		return uuid;

	}


	/**
	 * 生成Date
	 * 
	 * @return
	 */
	public static String genarateDate() {
		FileUtil fileUtil = new FileUtil();
		// Same read-or-create pattern as genarateUUID: the first call stores today's date as
		// yyyyMMdd and later calls return the stored value, which getDatesDiff can use to count
		// days since then.
		String date = fileUtil.readSDFile(FilePath.DATE_Path);

		if (date == null) {
			SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyyMMdd");
			date = sDateFormat.format(new Date());
			fileUtil.writeSDFile(FilePath.DATE_Path, date);
		}

		return date;

	}
}
