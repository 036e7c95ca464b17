package com.altatra.beautyplus.Ultils;

import android.os.Build;

public class AppUtil {
	/**
	 * Runtime permissions exist from Android 6.0 (API 23) on.
	 */
	public static boolean checkOS6() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
	}
}
