package com.qualatec.analytics.objects;

/**
 * Both coordinates are kept as strings and start null.
 */
public class LatitudeAndLongitude {
	public String longitude;
	public String latitude;
}
