// Stand-in for Google Mobile Ads' LoadAdError (the error every load reports: ads never fill).
package com.google.android.gms.ads;

public class LoadAdError {
}
