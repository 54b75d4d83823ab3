package com.ixvolio.me.api;

import com.ixvolio.commonlibrary.http.RetrofitClient;

/**
 * The me module's api client: getInstance() gives the Retrofit service over MeApi, built for the
 * current api url (RetrofitClient.getApiUrl()).
 */
public class NetworkApi {

    private static MeApi api;
    private static String apiUrl;

    private NetworkApi() {
    }

    public static synchronized MeApi getInstance() {
        String url = RetrofitClient.getApiUrl();
        if (api == null || !url.equals(apiUrl)) {
            api = RetrofitClient.getInstance(url).create(MeApi.class);
            apiUrl = url;
        }
        return api;
    }
}
