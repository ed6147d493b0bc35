package com.lorvidor.vpn5gspeed.Data;

import com.lorvidor.vpn5gspeed.ui.activities.Splash_activity;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class APIClient {
    /**
     * A Retrofit client on Splash_activity.baseUrl that reads JSON with Gson.
     */
    public static Retrofit getClient() {
        return new Retrofit.Builder()
                .baseUrl(Splash_activity.baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
