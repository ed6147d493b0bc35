package vpn.client.app.ui.activity;

import com.lorvidor.vpn5gspeed.ui.activities.setting_act;

/**
 * Both overrides are empty, so no ad event here affects the settings screen.
 */
public class SettingsAdListener extends i.f.b.b.a.c {
    public final setting_act activity;

    public SettingsAdListener(setting_act activity) {
        this.activity = activity;
    }

    @Override
    public void c(i.f.b.b.a.m_2 adError) {
    }

    @Override
    public void e() {
    }
}
