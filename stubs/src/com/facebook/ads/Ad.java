// Stand-in for Audience Network's com.facebook.ads.Ad (plain: ads never fill).
package com.facebook.ads;

public interface Ad {
}
