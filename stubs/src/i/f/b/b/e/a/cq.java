// Stand-in for Google Mobile Ads' request builder: d the test device ids.
package i.f.b.b.e.a;

import java.util.ArrayList;
import java.util.List;

public class cq {
    public final List<String> d = new ArrayList<>();
}
