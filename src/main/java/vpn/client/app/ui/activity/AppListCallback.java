/*
 * Retrofit callback of the splash screen's app list request: a successful answer's apps are
 * appended to the static Splash_activity.appList, and a failure is ignored.
 */
package vpn.client.app.ui.activity;

import com.lorvidor.vpn5gspeed.Data.AppList;
import com.lorvidor.vpn5gspeed.ui.activities.Splash_activity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fills Splash_activity.appList with the apps of the answer; a failed request leaves it empty.
 */
public class AppListCallback implements Callback<AppList> {
    public final Splash_activity activity;

    public AppListCallback(Splash_activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<AppList> call, Response<AppList> response) {
        // A missing body, as Retrofit gives for an unsuccessful HTTP status, or missing data
        // leaves the list as it was.
        if (response.body() != null && response.body().data != null) {
            Splash_activity.appList.addAll(response.body().data);
        }
    }

    @Override
    public void onFailure(Call<AppList> call, Throwable t) {
    }
}
