// Stand-in for Google Mobile Ads' ad loader. f0(request) sends the request; ads never fill, so
// the ad listener's onAdFailedToLoad(error) follows on the main thread. The fallback mq(nq) has no listener.
package i.f.b.b.e.a;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.ads.LoadAdError;

public class mq {
    private final km listener;

    public mq(nq empty) {
        this.listener = null;
    }

    mq(km listener) {
        this.listener = listener;
    }

    public void f0(dq request) throws RemoteException {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.a.onAdFailedToLoad(new LoadAdError()));
        }
    }
}
