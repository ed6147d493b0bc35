// Stand-in for the OpenVPN engine's service binder interface (a device: plain tunnel stand-in).
// h_2.a.z0(binder) gives the interface of OpenVPNService's (in-process) binder; d0 stops the tunnel.
package j.a.a.d;

import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;

public interface h_2 {
    void d0(boolean replaceConnection) throws RemoteException;

    abstract class a extends Binder implements h_2 {
        public static h_2 z0(IBinder binder) {
            return binder instanceof h_2 ? (h_2) binder : null;
        }
    }
}
