// Stand-in for Fast Android Networking's request priority (not served).
package com.androidnetworking.common;

public enum Priority {
    MEDIUM
}
