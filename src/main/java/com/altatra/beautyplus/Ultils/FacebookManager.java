/*
 * Wraps Facebook Audience Network banner and interstitial ads for one Context. initBannerFacebook
 * creates an AdView and starts loading it. The banner is put into the caller's container only
 * after it loads, and the container is emptied on error. initInterFacebook builds the
 * interstitial, attaches a listener that reloads after dismissal or a click, and starts the first
 * load. showInterstitial shows the ad only once a load has finished, and the destroy methods
 * release whichever ad objects currently exist.
 */
package com.altatra.beautyplus.Ultils;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.altatra.beautyplus.R;

public class FacebookManager {
    private Context context;
    private final String bannerId;
    private final String intertitialID;
    /**
     * Replaced on every initBannerFacebook call, so destroyBanner releases only the most recent
     * instance.
     */
    private AdView adView;
    private InterstitialAd interstitialAd;

    public FacebookManager(Context context) {
        this.context = context;
        this.bannerId = context.getString(R.string.fb_ads_interstitial);
        this.intertitialID = context.getString(R.string.fb_ads_interstitial);
    }

    public void destroyBanner() {
        if (adView != null)
            adView.destroy();
    }

    /**
     * The container's current children stay in place until the ad either loads or fails.
     */
    public void initBannerFacebook(final ViewGroup viewGroup, AdSize adSize) {
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
        adView = new AdView(context, bannerId, adSize);
        // Initiate a request to load an ad.
        adView.loadAd();
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // On error the container is emptied, so no earlier banner or placeholder is left
                // behind.
                viewGroup.removeAllViews();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Clearing first keeps exactly one banner in the container, and it keeps addView
                // from throwing if adView is already this container's child from an earlier load.
                viewGroup.removeAllViews();
                viewGroup.addView(adView);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }
        });
    }

    /**
     * Must run before showInterstitial can return true. Calling it again replaces interstitialAd,
     * and destroyInterstitial then reaches only the newest one.
     */
    public void initInterFacebook() {
        interstitialAd = new InterstitialAd(context, intertitialID);
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.d("initInterFacebook", "onInterstitialDisplayed");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.d("initInterFacebook", "onInterstitialDismissed");
                // Reloading after dismissal gets a new ad ready for the next showInterstitial
                // call.
                requestNewInterstitial();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.d("initInterFacebook", "onError");
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d("initInterFacebook", "onAdLoaded");
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d("initInterFacebook", "onAdClicked");
                requestNewInterstitial();
            }
        });
        requestNewInterstitial();
    }

    /**
     * Precondition: interstitialAd is non-null, which holds because it is only called after
     * initInterFacebook assigns it.
     */
    private void requestNewInterstitial() {
        interstitialAd.loadAd();
    }

    public void destroyInterstitial() {
        if (interstitialAd != null)
            interstitialAd.destroy();
    }

    /**
     * Returns false and shows nothing when init was never called or no load has completed, so
     * callers can carry on with their normal flow.
     */
    public boolean showInterstitial() {
        boolean success = false;
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
            success = true;
        }
        return success;
    }
}
