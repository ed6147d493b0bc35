// Stand-in for Firebase's AnalyticsConnector (nothing is asked of it).
package com.google.firebase.analytics.connector;

public interface AnalyticsConnector {
}
