/*
 * Builds the sticker screen entirely in code: one title styled by FontUtil.setFontRobotoLight,
 * with no layout file and no other views.
 */
package com.altatra.beautyplus.test_editpoint;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.altatra.beautyplus.R;
import com.altatra.beautyplus.Ultils.FontUtil;

/**
 * The sticker screen: for now it shows its title only.
 */
public class StickerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView tvTitle = new TextView(this);
        tvTitle.setGravity(Gravity.CENTER_HORIZONTAL);
        tvTitle.setTextSize(20);
        tvTitle.setText(R.string.sticker);
        FontUtil.setFontRobotoLight(tvTitle);
        // The TextView becomes the whole content view, so it fills the window and its title sits
        // horizontally centred at the top.
        setContentView(tvTitle);
    }
}
