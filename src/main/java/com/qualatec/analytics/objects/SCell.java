package com.qualatec.analytics.objects;

/**
 * Cell location values, all ints defaulting to 0.
 */
public class SCell {
	public int LAC;
	public int CID;
	public int MCCMNC;
	public int MCC;
	public int MNC;
}
