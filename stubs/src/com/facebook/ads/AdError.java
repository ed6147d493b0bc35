// Stand-in for Audience Network's com.facebook.ads.AdError (plain: ads never fill).
package com.facebook.ads;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }
}
