/*
 * Loads a rewarded video ad when created and plays it as soon as it loads, also revealing
 * display_button, which replays the ad only while one is loaded. The other listener callbacks only
 * write to the log, and onRewarded logs the reward's type and amount. onResume, onPause and
 * onDestroy pass the activity lifecycle on to the ad object.
 */
package com.altatra.beautyplus.activities;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.altatra.beautyplus.R;

public class TestVideoAdsActivity extends ActionBarActivity implements RewardedVideoAdListener {

    /**
     * Rewarded video instance taken from MobileAds in onCreate; the lifecycle methods below
     * forward to it.
     */
    private RewardedVideoAd mAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_test_videoads);

        // Use an activity context to get the rewarded video instance.
        mAd = MobileAds.getRewardedVideoAdInstance(this);

        // The listener is set before loadAd, so the loaded and failed callbacks reach this
        // activity.
        mAd.setRewardedVideoAdListener(this);
        mAd.setUserId("test");
        AdRequest adRequest = new AdRequest.Builder().build();
        mAd.loadAd("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest);
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        // Plays the ad at once on load, and makes the button visible for later replays.
        mAd.show();
        findViewById(R.id.display_button).setVisibility(View.VISIBLE);
    }

    @Override
    public void onRewardedVideoAdOpened() {
        Log.d("demo", "onRewardedVideoAdOpened");
    }

    @Override
    public void onRewardedVideoStarted() {
        Log.d("demo", "onRewardedVideoStarted");
    }

    @Override
    public void onRewardedVideoAdClosed() {
        Log.d("demo", "onRewardedVideoAdClosed");

    }

    public void onDisplayButtonClicked(View view) {
        // The isLoaded check means a tap does nothing while no ad is ready.
        if (mAd.isLoaded()) {
            mAd.show();
        }
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // Logs the reward type and amount; nothing else is granted here.
        Log.d("demo", "type=" + rewardItem.getType());
        Log.d("demo", "getAmount=" + rewardItem.getAmount());
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        Log.d("demo", "onRewardedVideoAdLeftApplication");
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        // The errorCode argument is not logged.
        Log.d("demo", "onRewardedVideoAdFailedToLoad");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the ad after the activity resumes.
        mAd.resume();
    }

    @Override
    public void onPause() {
        // Pauses the ad before the activity itself pauses.
        mAd.pause();
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void onDestroy() {
        // Releases the ad before the activity is destroyed.
        mAd.destroy();
        super.onDestroy();
    }

}
