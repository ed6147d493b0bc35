// Stand-in for Google Mobile Ads' ad loader builder: B3 the loaded listener, F1 the ad listener,
// b() builds the loader.
package i.f.b.b.e.a;

import android.os.RemoteException;

public class go {
    private e50 loadedListener;
    private km adListener;

    public void B3(e50 listener) throws RemoteException {
        this.loadedListener = listener;
    }

    public void F1(km listener) throws RemoteException {
        this.adListener = listener;
    }

    public mq b() throws RemoteException {
        return new mq(adListener);
    }
}
