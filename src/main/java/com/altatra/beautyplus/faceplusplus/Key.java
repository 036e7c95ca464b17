/*
 * Holds ten parallel arrays of API keys and secrets, plus a stored choice of which index to use.
 * getId returns the index saved in the private "key" preferences. On first use, saveId draws a
 * random index from 0 to 9, commits it and returns it, so later calls reuse the same pair until
 * the preferences are cleared.
 */
package com.altatra.beautyplus.faceplusplus;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Random;

public class Key {
	private final String KEY_API[]   = {
			"YOUR_FACEPP_API_KEY_0",
			"YOUR_FACEPP_API_KEY_1",
			"YOUR_FACEPP_API_KEY_2",
			"YOUR_FACEPP_API_KEY_3",
			"YOUR_FACEPP_API_KEY_4",
			"YOUR_FACEPP_API_KEY_5",
			"YOUR_FACEPP_API_KEY_6",
			"YOUR_FACEPP_API_KEY_7",
			"YOUR_FACEPP_API_KEY_8",
			"YOUR_FACEPP_API_KEY_9",
	};
	private final String SECRECT_API[] = {
			"YOUR_FACEPP_API_SECRET_0",
			"YOUR_FACEPP_API_SECRET_1",
			"YOUR_FACEPP_API_SECRET_2",
			"YOUR_FACEPP_API_SECRET_3",
			"YOUR_FACEPP_API_SECRET_4",
			"YOUR_FACEPP_API_SECRET_5",
			"YOUR_FACEPP_API_SECRET_6",
			"YOUR_FACEPP_API_SECRET_7",
			"YOUR_FACEPP_API_SECRET_8",
			"YOUR_FACEPP_API_SECRET_9",
	};

	private static int saveId(Context context){
		SharedPreferences pre = context.getSharedPreferences("key", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pre.edit();
		Random random = new Random();
		int id = random.nextInt(10);
		editor.putInt("keyid",id);
		editor.commit();
		return id;
	}
	public static int getId(Context context){
		SharedPreferences pre = context.getSharedPreferences("key", Context.MODE_PRIVATE);
		int id =pre.getInt("keyid",-1);
		// -1 is the default for a missing entry and can never come from saveId, whose range is 0
		// to 9.
		if(id == -1){
            id = saveId(context);
		}
		return id;
	}
	public String getApi_key(int id){
		// The index must be 0 to 9; both callers clamp it before calling.
		return KEY_API[id];
	}
	public String getSecrect_key(int id){
		return SECRECT_API[id];
	}
}
