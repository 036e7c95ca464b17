/*
 * Shows a screen with a Roboto Light title and a banner ad in rlAds. MainActivity2 opens it with
 * request code 10, and it sets no result.
 */
package com.altatra.beautyplus.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdSize;
import com.altatra.beautyplus.R;
import com.altatra.beautyplus.Ultils.AdmobManager;
import com.altatra.beautyplus.Ultils.FontUtil;

public class RecommendActivity extends Activity {

    AdmobManager mAdmobManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goldenratio);

        mAdmobManager = new AdmobManager(this);
        // The banner goes into the rlAds container using the smaller BANNER size.
        mAdmobManager.initAdview((RelativeLayout) findViewById(R.id.rlAds), AdSize.BANNER);
        TextView textView = (TextView) findViewById(R.id.tvTitle);
        FontUtil.setFontRobotoLight(textView);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
