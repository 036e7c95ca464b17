/*
 * Sets a TextView to Roboto Light or Roboto Regular loaded from the app's assets/fonts folder,
 * reaching the assets through the view's own Context and creating a new Typeface on each call.
 */
package com.altatra.beautyplus.Ultils;

import android.graphics.Typeface;
import android.widget.TextView;

public class FontUtil {
	public static void setFontRobotoLight(TextView textView) {
		Typeface type = Typeface.createFromAsset(textView.getContext().getAssets(), "fonts/Roboto-Light.ttf");
		textView.setTypeface(type);
	}
	public static void setFontRobotoRegular(TextView textView) {
		Typeface type = Typeface.createFromAsset(textView.getContext().getAssets(), "fonts/Roboto-Regular.ttf");
		textView.setTypeface(type);
	}
}
