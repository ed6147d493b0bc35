// Stand-in for Google Mobile Ads' builder task: d(context, false) makes the ad loader builder.
package i.f.b.b.e.a;

import android.content.Context;

public class ln {
    public ln(nn clientFactory, Context context, String adUnitId, b20 adapterCreator) {
    }

    public Object d(Context context, boolean remote) {
        return new go();
    }
}
