package ads;

import com.lorvidor.vpn5gspeed.ui.activities.SpeedTest_act;

/**
 * Both overrides are empty, so no ad event here affects the speed test screen.
 */
public class SpeedTestAdCallback extends i.f.b.b.a.c {
    public final SpeedTest_act activity;
    
    public SpeedTestAdCallback(SpeedTest_act activity) {
        this.activity = activity;
    }
    
    @Override
    public void c(i.f.b.b.a.m_2 adError) {
    }
    
    @Override
    public void e() {
    }
}
