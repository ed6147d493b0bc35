// Stand-in for Google Play services' SupportLifecycleFragmentImpl: j0 the fragment of each
// activity (weakly), B0(tag, type) the callback registered under tag; on stop it stops the
// callbacks (which drop their listeners).
package i.f.b.b.b.i.a;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import i.f.b.b.g.e0;

public class e_2 extends Fragment {
    public static final Map<Activity, WeakReference<e_2>> j0 = Collections.synchronizedMap(new WeakHashMap<>());
    public final Map<String, Object> callbacks = Collections.synchronizedMap(new HashMap<>());

    public <T> T B0(String tag, Class<T> type) {
        return type.cast(callbacks.get(tag));
    }

    @Override
    public void onStop() {
        super.onStop();
        for (Object callback : callbacks.values().toArray()) {
            if (callback instanceof e0.a) ((e0.a) callback).onStop();
        }
    }
}
