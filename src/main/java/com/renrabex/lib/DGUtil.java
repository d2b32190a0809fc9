package com.renrabex.lib;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.view.Gravity;
import android.widget.Toast;

public class DGUtil {

	/**
	 * True on the SDK's emulator images, whose build fingerprint starts with "generic".
	 */
	public static boolean isEmulator() {
		return Build.FINGERPRINT.startsWith("generic");
	}

	/**
	 * True when the active network is connected.
	 */
	public static boolean isInternetAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * The app's name followed by the package's version name, e.g. "Chants Spirituels 1.0".
	 */
	public static String getAppFullName(Context context) {
		String name = context.getString(R.string.app_name);
		try {
			return name + " " + context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return name;
		}
	}

	public static void toastBottom(Context context, String message) {
		Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		toast.show();
	}
}
