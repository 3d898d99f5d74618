package com.brisafen.support.net;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.brisafen.base.BaseApplication;
import com.brisafen.support.utils.AppUtils;
import com.brisafen.support.utils.IUserManager;
import com.brisafen.support.utils.MachineManager;
import com.brisafen.support.utils.Store;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit client of the app's REST API (BookApi, UserApi, PayApi, SystemApi, ImageApi).
 * Every request carries the device headers, the language and the signed-in session. The base URL
 * is a setting: {@link #setBaseUrl(String)}, by default the system property "novel.api.baseUrl",
 * else the production host.
 */
public class RetrofitApi {

    private static final String DEFAULT_BASE_URL = "https://api.books.example/";

    private static String sBaseUrl = System.getProperty("novel.api.baseUrl", DEFAULT_BASE_URL);
    private static Retrofit sRetrofit;
    private static final Map<Class<?>, Object> sServices = new HashMap<>();
    private static IUserManager sUserManager;

    /** Points every service at another server; services made before are dropped. */
    public static synchronized void setBaseUrl(String baseUrl) {
        sBaseUrl = baseUrl;
        sRetrofit = null;
        sServices.clear();
    }

    public static void setUserManager(IUserManager userManager) {
        sUserManager = userManager;
    }

    public static IUserManager getUserManager() {
        return sUserManager;
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T getServiceApi(Class<T> service) {
        Object api = sServices.get(service);
        if (api == null) {
            api = retrofit().create(service);
            sServices.put(service, api);
        }
        return (T) api;
    }

    private static Retrofit retrofit() {
        if (sRetrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .addInterceptor(chain -> chain.proceed(withHeaders(chain.request())))
                    .build();
            sRetrofit = new Retrofit.Builder()
                    .baseUrl(sBaseUrl)
                    .client(client)
                    // Call callbacks run on the main thread, as Retrofit does on Android itself
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return sRetrofit;
    }

    /** The same headers the newer request objects (ThemeAbsReq) send. */
    private static Request withHeaders(Request request) {
        String session = sUserManager != null && sUserManager.isLogin() ? sUserManager.getSession() : null;
        return request.newBuilder()
                .header("machine", MachineManager.instance().getMachine(BaseApplication.getAppContext()))
                .header("device", Build.MODEL == null ? "" : Build.MODEL)
                .header("terminal", "0")
                .header("app", BaseApplication.getAppContext().getPackageName())
                .header("version", AppUtils.getAppVersionName())
                .header("channel", "google")
                .header("sys_version", String.valueOf(Build.VERSION.SDK_INT))
                .header("language", Store.instance().getChannel())
                .header("Authorization", session == null ? ""
                        : Base64.encodeToString(session.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP))
                .build();
    }
}
