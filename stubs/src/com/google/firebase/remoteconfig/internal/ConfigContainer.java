// Stand-in for Firebase's ConfigContainer (the fetch has no remote values, so none is made).
package com.google.firebase.remoteconfig.internal;

public class ConfigContainer {
}
