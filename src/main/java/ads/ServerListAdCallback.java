package ads;

import com.lorvidor.vpn5gspeed.ui.activities.Serverlist_act;

/**
 * Both overrides are empty, so no ad event here affects the server list.
 */
public class ServerListAdCallback extends i.f.b.b.a.c {
    public final Serverlist_act activity;
    
    public ServerListAdCallback(Serverlist_act activity) {
        this.activity = activity;
    }
    
    @Override
    public void c(i.f.b.b.a.m_2 adError) {
    }
    
    @Override
    public void e() {
    }
}
