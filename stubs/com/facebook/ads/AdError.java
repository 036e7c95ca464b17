/*
 * Stand-in for Audience Network's AdError (com.facebook.ads): why an ad failed. The stand-in's
 * loads never fail.
 */
package com.facebook.ads;

public class AdError {
}
