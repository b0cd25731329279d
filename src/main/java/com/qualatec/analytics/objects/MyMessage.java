package com.qualatec.analytics.objects;

/**
 * Answer of a post: flag is true when the collector accepted the record; msg is its reply or the
 * error.
 */
public class MyMessage {
	private boolean flag;
	private String msg;

	/**
	 * NetworkUitlity.post always builds one, so callers get a non-null answer.
	 */
	public MyMessage(boolean flag, String msg) {
		this.flag = flag;
		this.msg = msg;
	}

	public boolean isFlag() {
		return flag;
	}

	public String getMsg() {
		return msg;
	}
}
