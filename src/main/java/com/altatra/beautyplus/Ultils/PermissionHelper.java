/*
 * Checks and requests three runtime permissions for one Activity: reading storage for the gallery,
 * the camera, and writing storage. Each check method returns true only when the permission is
 * currently PERMISSION_GRANTED. Each request method either shows a long Toast, when the system
 * reports that a rationale is due, or asks the system with that permission's own request code. The
 * user's answer comes back through the Activity's onRequestPermissionsResult.
 */
package com.altatra.beautyplus.Ultils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class PermissionHelper {

	private Activity activity;

	public PermissionHelper(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Distinct codes 1, 2 and 3 let onRequestPermissionsResult tell the gallery, camera and write
	 * results apart.
	 */
	public static final int PERMISSION_REQUEST_CODE_GALLERY = 1;
	public static final int PERMISSION_REQUEST_CODE_CAMERA = 2;
	public static final int PERMISSION_REQUEST_CODE_WRITE = 3;

	public boolean checkPermissionGallery() {
		int result = ContextCompat.checkSelfPermission(activity, READ_EXTERNAL_STORAGE);
		if (result == PackageManager.PERMISSION_GRANTED) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * On the rationale branch only the Toast appears and requestPermissions is not called, so no
	 * result callback arrives for this call.
	 */
	public void requestPermissionGallery() {
		if (ActivityCompat.shouldShowRequestPermissionRationale(activity, READ_EXTERNAL_STORAGE)) {
			Toast.makeText(activity, "READ EXTERNAL STORAGE permission allows us to access location data. Please allow in App Settings for additional functionality.", Toast.LENGTH_LONG).show();
		} else {

			ActivityCompat.requestPermissions(activity, new String[]{READ_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE_GALLERY);

		}
	}

	public boolean checkPermissionCamera() {
		int result = ContextCompat.checkSelfPermission(activity, CAMERA);

		if (result == PackageManager.PERMISSION_GRANTED) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Follows the same pattern as the gallery request, using CAMERA and code 2.
	 */
	public void requestPermissionCamera() {
		if (ActivityCompat.shouldShowRequestPermissionRationale(activity, CAMERA)) {
			Toast.makeText(activity, "CAMERA permission allows us to access location data. Please allow in App Settings for additional functionality.", Toast.LENGTH_LONG).show();
		} else {
			ActivityCompat.requestPermissions(activity, new String[]{CAMERA}, PERMISSION_REQUEST_CODE_CAMERA);
		}
	}

	public boolean checkPermissionWrite() {
		int result = ContextCompat.checkSelfPermission(activity, WRITE_EXTERNAL_STORAGE);
		if (result == PackageManager.PERMISSION_GRANTED) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Follows the same pattern, using WRITE_EXTERNAL_STORAGE and code 3.
	 */
	public void requestPermissionWrite() {
		if (ActivityCompat.shouldShowRequestPermissionRationale(activity, WRITE_EXTERNAL_STORAGE)) {
			Toast.makeText(activity, "WRITE EXTERNAL STORAGE permission allows us to access location data. Please allow in App Settings for additional functionality.", Toast.LENGTH_LONG).show();
		} else {
			ActivityCompat.requestPermissions(activity, new String[]{WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE_WRITE);
		}
	}

}
