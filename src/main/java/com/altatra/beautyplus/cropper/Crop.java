package com.altatra.beautyplus.cropper;

/**
 * Constants for reporting crop errors.
 */
public class Crop {
    /**
     * ERROR names the error value, and RESULT_ERROR is the result code of a failed crop.
     */
    public static final String ERROR = "error";
    public static final int RESULT_ERROR = 100;
}
