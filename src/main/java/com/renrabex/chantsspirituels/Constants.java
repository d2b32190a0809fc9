package com.renrabex.chantsspirituels;

public class Constants {
	
	public static final String PACKAGE_NAME="com.renrabex.chantsspirituels";	
	public static final String URI_PREFIX = "file://" + "/data/data/" + PACKAGE_NAME
			+ "/files/";
	public static final int VIEW_LIST=1;
	public static final int VIEW_DETAIL=2;
	public static final String FACEBOOK_APPID="YOUR_FACEBOOK_APP_ID";	 
	public static final String[] FACEBOOK_PERMISSION = new String[] {"email","offline_access","publish_checkins", "publish_stream"};
	public static final String FLURRYKEY="YOUR_FLURRY_API_KEY";
}
