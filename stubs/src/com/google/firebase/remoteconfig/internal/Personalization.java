// Stand-in for Firebase's Personalization: logArmActive(namespace, config) reports to analytics
// (plain: nothing).
package com.google.firebase.remoteconfig.internal;

import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.inject.Provider;

public class Personalization {
    public Personalization(Provider<AnalyticsConnector> analytics) {
    }

    public void logArmActive(String namespace, ConfigContainer config) {
    }
}
