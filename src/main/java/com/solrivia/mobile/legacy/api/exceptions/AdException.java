package com.solrivia.mobile.legacy.api.exceptions;

/** The error that the rendering layer reports; its message reaches the ad's failure callbacks. */
public class AdException extends Exception {

    public AdException(String message) {
        super(message);
    }
}
