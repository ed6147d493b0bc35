/*
 * Subclass of i.h.a.b whose constructor creates a Handler on the main looper.
 */
package ads;

import android.os.Handler;
import android.os.Looper;

public class MainThreadAdBase extends i.h.a.b {

	public MainThreadAdBase() {
		new Handler(Looper.getMainLooper());
	}
}
