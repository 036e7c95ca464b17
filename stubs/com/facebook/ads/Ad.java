/*
 * Stand-in for Audience Network's Ad (com.facebook.ads): any ad.
 */
package com.facebook.ads;

public interface Ad {
    void loadAd();

    void destroy();
}
