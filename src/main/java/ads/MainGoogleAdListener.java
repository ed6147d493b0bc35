package ads;

import com.lorvidor.vpn5gspeed.ui.activities.MainActivity;

/**
 * Holds the activity. Both overridden callbacks do nothing.
 */
public class MainGoogleAdListener extends i.f.b.b.a.c {

    public final MainActivity activity;

    public MainGoogleAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void c(i.f.b.b.a.m_2 error) {
    }

    @Override
    public void e() {
    }
}
