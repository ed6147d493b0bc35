package ads;

import com.lorvidor.vpn5gspeed.ui.activities.AppOpenManagerNew;

/**
 * Drops the shown ad and clears the showing flag before asking the manager to load the next one.
 */
public class AppOpenAdCallback extends i.f.b.b.a.l_2 {
    public final AppOpenManagerNew appOpenManager;
    
    public AppOpenAdCallback(AppOpenManagerNew appOpenManager) {
        this.appOpenManager = appOpenManager;
    }
    
    @Override
    public void b(i.f.b.b.a.a adError) {
    }
    
    @Override
    public void a() {
        AppOpenManagerNew.appOpenAd = null;
        AppOpenManagerNew.isShowingAd = false;
        appOpenManager.loadAd();
    }
    
    @Override
    public void c() {
        AppOpenManagerNew.isShowingAd = true;
    }
}
