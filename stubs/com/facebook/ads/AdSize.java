/*
 * Stand-in for Audience Network's AdSize (com.facebook.ads): a banner's height in dp.
 */
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50(50);

    final int height;

    AdSize(int height) {
        this.height = height;
    }
}
