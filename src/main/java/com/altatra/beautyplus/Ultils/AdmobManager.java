package com.altatra.beautyplus.Ultils;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.altatra.beautyplus.R;

/**
 * AdMob twin of FacebookManager: one banner and one interstitial ad.
 */
public class AdmobManager {
    private Context context;
    private final String bannerId;
    private final String intertitialID;
    private InterstitialAd interstitialAd;

    public AdmobManager(Context context) {
        this.context = context;
        this.bannerId = context.getString(R.string.admob_banner_id);
        this.intertitialID = context.getString(R.string.admob_interstitial_id);
    }

    /**
     * The banner replaces viewGroup's children once it loads; they are cleared on error.
     */
    public void initAdview(final ViewGroup viewGroup, AdSize adSize) {
        final AdView adView = new AdView(context);
        adView.setAdSize(adSize);
        adView.setAdUnitId(bannerId);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                viewGroup.removeAllViews();
            }

            @Override
            public void onAdLoaded() {
                viewGroup.removeAllViews();
                viewGroup.addView(adView);
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Loads the first interstitial immediately, and a new one after each close.
     */
    public void initInterstitial() {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(intertitialID);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                Log.d("initInterstitial", "onAdClosed");
                requestNewInterstitial();
            }
        });
        requestNewInterstitial();
    }

    private void requestNewInterstitial() {
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Returns false and shows nothing if initInterstitial was never called or no ad is loaded.
     */
    public boolean showInterstitial() {
        boolean success = false;
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
            success = true;
        }
        return success;
    }
}
