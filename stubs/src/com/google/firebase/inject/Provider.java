// Stand-in for Firebase's Provider<T> (nothing is asked of it).
package com.google.firebase.inject;

public interface Provider<T> {
}
