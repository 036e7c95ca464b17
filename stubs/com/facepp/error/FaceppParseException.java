/*
 * Stand-in for the Face++ SDK's FaceppParseException (com.facepp.error): any failure of a request.
 */
package com.facepp.error;

public class FaceppParseException extends Exception {
    public FaceppParseException(String message) {
        super(message);
    }
}
