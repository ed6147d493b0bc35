// Stand-in for Firebase's ConfigMetadataClient: a the preferences it keeps.
package i.f.d.v.p;

import android.content.SharedPreferences;

public class n_2 {
    public final SharedPreferences a;

    public n_2(SharedPreferences preferences) {
        this.a = preferences;
    }
}
