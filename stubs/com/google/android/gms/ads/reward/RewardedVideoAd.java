/*
 * Stand-in for Google Mobile Ads' RewardedVideoAd (com.google.android.gms.ads.reward): no ad
 * service is reached. A load succeeds on the main thread after loadAd has returned; show() reports
 * the video opened, started, a reward and closed, and the video stays loaded to be shown again.
 */
package com.google.android.gms.ads.reward;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void setUserId(String userId) {
    }

    public void loadAd(String adUnitId, AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (listener != null) {
                    listener.onRewardedVideoAdLoaded();
                }
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (loaded && listener != null) {
            listener.onRewardedVideoAdOpened();
            listener.onRewardedVideoStarted();
            listener.onRewarded(new RewardItem("coins", 10));
            listener.onRewardedVideoAdClosed();
        }
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
        loaded = false;
    }
}
