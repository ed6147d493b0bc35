// Stand-in for Google Play services' Preconditions: checkNotNull(obj, msg) is a null check.
package com.google.android.gms.common.internal;

public class Preconditions {
    public static <T> T checkNotNull(T obj, Object message) {
        if (obj == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return obj;
    }
}
