/*
 * Stand-in for Audience Network's AdSettings (com.facebook.ads): the stand-in serves placeholders
 * to every device alike, so test devices change nothing.
 */
package com.facebook.ads;

public class AdSettings {
    public static void addTestDevice(String deviceIdHash) {
    }
}
