package com.yk.yikeshipin.network;

import com.yk.yikeshipin.api2.ApiService;
import com.yk.yikeshipin.base.BaseBean;
import com.yk.yikeshipin.util.AppContextHolder;
import com.yk.yikeshipin.util.UserSettings;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the Retrofit instance of the app's API and runs requests: off the main thread, with the
 * stored session token in the "token" header, results back on the main thread.
 */
public class RetrofitManager {

    /**
     * The API server's base URL; set the system property to point elsewhere. A changed value is
     * picked up on the next request.
     */
    public static final String BASE_URL_PROPERTY = "app.base.url";
    private static final String DEFAULT_BASE_URL = "http://127.0.0.1:8089/";

    private static RetrofitManager instance;

    private final String baseUrl;
    private final Retrofit retrofit;
    private final ApiService apiService;

    private RetrofitManager(String baseUrl) {
        this.baseUrl = baseUrl;
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request.Builder request = chain.request().newBuilder();
                    String token = UserSettings.getUserToken(AppContextHolder.getAppContext());
                    if (!token.isEmpty()) {
                        request.header("token", token);
                    }
                    return chain.proceed(request.build());
                })
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        apiService = retrofit.create(ApiService.class);
    }

    public static synchronized RetrofitManager getInstance() {
        String baseUrl = System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
        if (instance == null || !instance.baseUrl.equals(baseUrl)) {
            instance = new RetrofitManager(baseUrl);
        }
        return instance;
    }

    public ApiService getApiService() {
        return apiService;
    }

    /** A service interface other than ApiService on the same server and session. */
    public <S> S create(Class<S> service) {
        return retrofit.create(service);
    }

    public <T> void request(Observable<BaseBean<T>> observable, BaseObserver<T> observer) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
