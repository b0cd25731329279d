/*
 * Maps operator identifiers to one code per operator, taking either a SIM's MCC+MNC or the two
 * operator digits of an ICCID. Each instance reads the ICCID once, at construction, and its
 * getters slice that string.
 */
package com.qualatec.securitypay.common;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * 从SIM卡的ICCID（89 86 运营商2位 ... 省份2位 ...）读出运营商和省份
 */
public class ICCID {

	public static enum OPERATOR {
		/**
		 * Each constant takes its main code followed by the MNC pairs it owns; the main code
		 * equals 460 plus the first pair, so owns accepts that code as well.
		 */
		CHINAMOBILE("46000", "00", "02", "07"),
		CHINAUNICOM("46001", "01", "06", "09"),
		CHINATELECOM("46003", "03", "05", "11");

		private final String code;
		private final String[] mncs;

		private OPERATOR(String code, String... mncs) {
			this.code = code;
			this.mncs = mncs;
		}

		public String getCode() {
			return code;
		}

		// MCC+MNC（如 46002）或 ICCID 中的运营商位（如 02）是否属于该运营商
		boolean owns(String operator) {
			if (operator == null) {
				return false;
			}
			for (String mnc : mncs) {
				// Matches either the bare pair or 460 plus the pair, so 02 and 46002 map to the
				// same operator, and 46011 matches through its listed 11.
				if (operator.equals(mnc) || operator.equals("460" + mnc)) {
					return true;
				}
			}
			return false;
		}
	}

	private String iccid;

	public ICCID(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		try {
			// If reading the serial fails, iccid stays null and both getters return null.
			iccid = tm.getSimSerialNumber();
		} catch (Exception e) {
			// 没有读取手机状态的权限
		}
	}

	public String getIccid() {
		return iccid;
	}

	// 省份代码，ICCID第9、10位
	public String getArea() {
		// substring(8, 10) takes the 9th and 10th characters; a null ICCID or one shorter than 10
		// gives null.
		return iccid != null && iccid.length() >= 10 ? iccid.substring(8, 10) : null;
	}

	public String getOperator() {
		if (iccid == null || iccid.length() < 6 || !iccid.startsWith("8986")) {
			return null;
		}
		// Takes characters 5 and 6; for example, 898602… gives 02, which maps to 46000.
		String mnc = iccid.substring(4, 6);
		for (OPERATOR o : OPERATOR.values()) {
			if (o.owns(mnc)) {
				return o.getCode();
			}
		}
		return null;
	}
}
