package com.bravitix.foshanparty.net;

import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.BaseApplication;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.schedulers.Schedulers;

/**
 * The one Retrofit client of the app. The server addresses are the settings api_base_url and
 * img_base_url (res/values/config.xml). Calls run on the io scheduler, so callers only choose
 * where to observe.
 */
public class NetRequest {

    public static String IMG_BASE_URL = BaseApplication.getInstance().getString(R.string.img_base_url);

    private static NetRequest instance;
    private final APIClient apiClient;

    private NetRequest() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BaseApplication.getInstance().getString(R.string.api_base_url))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build();
        apiClient = retrofit.create(APIClient.class);
    }

    public static synchronized NetRequest getInstance() {
        if (instance == null) {
            instance = new NetRequest();
        }
        return instance;
    }

    public APIClient getAPIInstance() {
        return apiClient;
    }
}
