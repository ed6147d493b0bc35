/*
 * Retrofit GET of appslist.php with an account query, read into AppList.
 */
package com.lorvidor.vpn5gspeed.Data;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface APIInterface {
    @GET("appslist.php")
    Call<AppList> doGetAppList(@Query("account") String account);
}
