// Stand-in for Firebase's FirebaseRemoteConfigSettings and its Builder (minimum fetch interval in
// seconds).
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {
    public static class Builder {
        public long minimumFetchInterval;
    }

    final long minimumFetchInterval;

    public FirebaseRemoteConfigSettings(Builder builder, Object unused) {
        this.minimumFetchInterval = builder.minimumFetchInterval;
    }
}
