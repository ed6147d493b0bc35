package ads;

import com.lorvidor.vpn5gspeed.ui.activities.Connectioninfo_act;

/**
 * Both overrides are empty, so no ad event here affects the connection info screen.
 */
public class ConnectionInfoAdCallback extends i.f.b.b.a.c {
    public final Connectioninfo_act activity;
    
    public ConnectionInfoAdCallback(Connectioninfo_act activity) {
        this.activity = activity;
    }
    
    @Override
    public void c(i.f.b.b.a.m_2 adError) {
    }
    
    @Override
    public void e() {
    }
}
