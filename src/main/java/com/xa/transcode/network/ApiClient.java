/*
 * Builds one shared Retrofit instance whose OkHttp client passes every API call through a fixed
 * chain of interceptors, then hands out service proxies from it. Application interceptors run in
 * the order added: a logger that groups each exchange into one log block, an optional host
 * override, a signer that attaches device and app identity plus a signature as headers, and a
 * cache interceptor that rewrites hosts and cache headers. initInstance must run, after
 * XATSCodeSDK holds an application, before createService is used, because createService reads the
 * static instance directly.
 */
package com.xa.transcode.network;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.xa.transcode.XATSCodeSDK;
import com.xa.transcode.spider.util.AppLog;
import com.xa.transcode.utils.DeviceInfo;
import com.xa.transcode.utils.HashUtil;
import com.xa.transcode.utils.JsonFormatter;
import com.xa.transcode.utils.NetworkUtils;
import com.xa.transcode.utils.Sha256Signer;

import java.io.File;
import java.io.IOException;
import java.net.Proxy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求客户端
 */
public class ApiClient {

    /**
     * Built once in the constructor and shared by every service created through createService.
     */
    private Retrofit retrofit;
    private static ApiClient instance;

    /**
     * Double-checked creation: only the first call builds the client; later calls return without
     * effect.
     */
    public static void initInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
    }

    /**
     * Reads the application's cache directory, app id and debug flag from XATSCodeSDK, so the SDK
     * must already hold these when initInstance runs.
     */
    private ApiClient() {
        // One buffer per thread, because OkHttp can log several calls at once on different threads
        // and each call's lines must stay together.
        ThreadLocal<StringBuilder> logBuilders = new ThreadLocal<StringBuilder>() {
            @Override
            protected StringBuilder initialValue() {
                return new StringBuilder();
            }
        };
        //log
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(message -> {
            StringBuilder logBuilder = logBuilders.get();
            // A request start line begins a new block and discards the previous call's text; the
            // buffer is cleared only on POST or GET start lines.
            if (message.startsWith("--> POST") || message.startsWith("--> GET")) {
                logBuilder.setLength(0);
            }
            // Only a line that is a whole JSON object or array is unescaped and pretty-printed;
            // header and status lines pass through unchanged.
            if ((message.startsWith("{") && message.endsWith("}"))
                    || (message.startsWith("[") && message.endsWith("]"))) {
                //log原始数据
                AppLog.json(message);
                //format
                int i = 0;
                int max = message.length();
                StringBuffer ucode = new StringBuffer(max);
                while (i < max) {
                    char c = message.charAt(i++);
                    switch (c) {
                        case '\\':
                            // A backslash at the very end of the message is dropped; otherwise the
                            // next character selects the escape.
                            if (i < max) {
                                c = message.charAt(i++);
                                if (c == 'u') {
                                    //读取接下来的四个字符，用十六进制数组表示的数值来表示一个Unicode字符。例如， \u0061表示小写字母a。
                                    c = 0;
                                    for (int j = 0; j < 4 && i < max; j++) {
                                        char cc = message.charAt(i++);
                                        switch (cc) {
                                            case '0':
                                            case '1':
                                            case '2':
                                            case '3':
                                            case '4':
                                            case '5':
                                            case '6':
                                            case '7':
                                            case '8':
                                            case '9':
                                                c = (char) ((c << 4) + cc - '0');
                                                break;
                                            case 'a':
                                            case 'b':
                                            case 'c':
                                            case 'd':
                                            case 'e':
                                            case 'f':
                                                c = (char) ((c << 4) + 10 + cc - 'a');
                                                break;
                                            case 'A':
                                            case 'B':
                                            case 'C':
                                            case 'D':
                                            case 'E':
                                            case 'F':
                                                c = (char) ((c << 4) + 10 + cc - 'A');
                                                break;
                                            default:
                                                throw new IllegalArgumentException("Malformed   \\uxxxx   encoding.");
                                        }
                                    }
                                    ucode.append(c);
                                } else {
                                    // Only t, r, n and f become control characters; any other
                                    // escaped character, such as a quote or a backslash, is
                                    // appended as itself without the backslash.
                                    switch (c) {
                                        case 't':
                                            c = '\t';
                                            break;
                                        case 'r':
                                            c = '\r';
                                            break;
                                        case 'n':
                                            c = '\n';
                                            break;
                                        case 'f':
                                            c = '\f';
                                            break;
                                    }
                                    ucode.append(c);
                                }
                            }
                            break;
                        default:
                            ucode.append(c);
                            break;
                    }
                }
                message = JsonFormatter.format(ucode.toString());
                logBuilder.append('\n');
            }
            // Every line gets a newline and a box-drawing prefix, so the flushed block reads as
            // one framed entry.
            message = message.concat("\n").concat("│ ");
            logBuilder.append(message);
            // The response end line flushes the whole block; anything logged after it waits in the
            // buffer until the next start line clears it.
            if (message.startsWith("<-- END HTTP")) {
                AppLog.block(logBuilder.toString());
            }
        });
        // Because this interceptor is added first, the request it logs is the one before the later
        // interceptors change its host or add the signing headers.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        // Responses are cached under a cache folder in the app's cache directory, limited to 100 *
        // 1024 * 1024 = 104,857,600 bytes.
        File httpCacheDirectory = new File(XATSCodeSDK.getInstanceSdk().getmApplication().getCacheDir(), "cache");
        //设置缓存 100M
        Cache cache = new Cache(httpCacheDirectory, 100 * 1024 * 1024);

        // Read and connect timeouts are 15 seconds each, and NO_PROXY makes connections ignore any
        // system proxy.
        OkHttpClient okClient = new OkHttpClient.Builder()
                .readTimeout(15000, TimeUnit.MILLISECONDS)
                .connectTimeout(15000, TimeUnit.MILLISECONDS)
                .addInterceptor(interceptor)/*打印日志*/
                .proxy(Proxy.NO_PROXY)
                .addInterceptor(chain -> {
                    // Setting xa.transcode.api (a URL) sends every API request to its host instead.
                    HttpUrl api = HttpUrl.parse(System.getProperty("xa.transcode.api", ""));
                    // HttpUrl.parse returns null for the empty default, so without the property
                    // the request passes unchanged; with it only scheme, host and port change,
                    // while path and query are kept.
                    return chain.proceed(api == null ? chain.request() : chain.request().newBuilder()
                            .url(chain.request().url().newBuilder().scheme(api.scheme()).host(api.host()).port(api.port()).build()).build());
                })
                .addInterceptor(chain -> {
                    // Collects identity fields into one map, signs the map, and sends the fields
                    // and the signature as headers.
                    Request request = chain.request();
                    Map<String, String> maps = new HashMap<>();
                    DeviceInfo deviceInfo = DeviceInfo.getInstance();
                    Context context = XATSCodeSDK.getInstanceSdk().getmApplication();
                    String machine;
                    //先取内存中的设备id，再取已保存的，都没有时重新生成并保存
                    if (!TextUtils.isEmpty(deviceInfo.machineId)) {
                        machine = deviceInfo.machineId;
                    } else {
                        // Falls back to the saved id; the loaded value is kept in deviceInfo even
                        // when empty, in which case a new id is generated below.
                        deviceInfo.machineId = DeviceInfo.loadMachineId(context);
                        if (!TextUtils.isEmpty(deviceInfo.machineId)) {
                            machine = deviceInfo.machineId;
                        } else {
                            Context applicationContext = context.getApplicationContext();
                            String id = DeviceInfo.getSecondaryId(applicationContext);
                            String primaryId = DeviceInfo.getPrimaryId(applicationContext);
                            String suffix = DeviceInfo.getIdSuffix(applicationContext);
                            // Priority is the primary id, then the secondary id, each followed by
                            // the suffix when there is one, then the suffix alone, then
                            // createDefaultId(); for example primary null, secondary "S" and
                            // suffix "X" give "SX".
                            if (primaryId != null) {
                                if (suffix != null) {
                                    id = primaryId + suffix;
                                } else {
                                    id = primaryId;
                                }
                            } else if (id != null) {
                                if (suffix != null) {
                                    id = id + suffix;
                                }
                            } else if (suffix == null) {
                                id = DeviceInfo.createDefaultId();
                            } else {
                                id = suffix;
                            }
                            // Only the hash is kept and sent, and saving it lets later calls and
                            // later runs reuse the same id instead of generating one again.
                            deviceInfo.machineId = HashUtil.hash(id);
                            DeviceInfo.saveMachineId(context, deviceInfo.machineId);
                            machine = deviceInfo.machineId;
                        }
                    }
                    maps.put("machine", machine);//设备id
                    // Terminal and version are fixed values, unrelated to the host app's own
                    // version.
                    maps.put("terminal", "1");//终端
                    maps.put("version", "1.0.0");//终端版本
                    maps.put("appId", XATSCodeSDK.getInstanceSdk().getmAppId());//应用id
                    // The millisecond timestamp changes on every call, so two identical requests
                    // still get different signatures.
                    maps.put("timestamp", String.valueOf(System.currentTimeMillis()));//时间戳
                    //如果是get请求
                    if (request.method().equals("GET")) {
                        //取到get 请求的参数
                        HttpUrl httpUrl = request.url().newBuilder().build();
                        //把参数放入map中
                        for (String names : httpUrl.queryParameterNames()) {
                            // GET query parameters join the signed map; a parameter named like a
                            // fixed key, such as timestamp, overwrites it, and the header then
                            // carries the query value. For a repeated name only its first value is
                            // used, and non-GET bodies are not signed.
                            maps.put(names, httpUrl.queryParameter(names));
                        }
                    }
                    //生成签名
                    String sign = Sha256Signer.buildSignature(maps);
                    // The signature is added after it is computed, so it is never part of its own
                    // input.
                    maps.put("sign", sign);
                    // The signed fields go out only as headers; the URL and body stay as they
                    // were.
                    return chain.proceed(
                            request.newBuilder()
                                    .addHeader("machine", maps.get("machine"))
                                    .addHeader("appId", maps.get("appId"))
                                    .addHeader("terminal", maps.get("terminal"))
                                    .addHeader("version", maps.get("version"))
                                    .addHeader("timestamp", maps.get("timestamp"))
                                    .addHeader("sign", maps.get("sign"))
                                    .build());
                })
                .addInterceptor(new CacheInterceptor())
                .addNetworkInterceptor(new CacheInterceptor())
                .cache(cache)
                .build();
        // The date format affects only Date-typed fields, and serializeNulls writes null fields
        // into request bodies instead of leaving them out.
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .serializeNulls()
                .create();
        // The debug flag picks one of two base URLs when the client is built; changing the flag
        // later does not affect this instance.
        retrofit = new Retrofit.Builder()
                .client(okClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(XATSCodeSDK.getInstanceSdk().isDebug() ? "http://203.0.113.10:8001"
                        : "http://203.0.113.20:8001/")
                .build();
    }

    /**
     * Reads the static instance without checking it, so initInstance must have run first or this
     * throws NullPointerException.
     */
    public static <T> T createService(Class<T> clazz) {

        return instance.retrofit.create(clazz);
    }

    /**
     * 缓存拦截器
     */
    final class CacheInterceptor implements Interceptor {
        /**
         * Registered both as an application and as a network interceptor, so a request passes
         * through this method twice; the application pass removes the replace header, so the
         * network pass normally finds none and only rewrites cache headers.
         */
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();//获取request
            // Without connectivity, FORCE_CACHE makes OkHttp answer from the cache, or return a
            // 504 if nothing is cached, without contacting the server.
            if (!NetworkUtils.isNetworkConnected()) {
                //无网络下强制使用缓存，无论缓存是否过期,此时该请求实际上不会被发送出去。
                request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
                AppLog.log("Okhttp", "no network");
            } else {
                Request.Builder builder = request.newBuilder();
                List<String> urlList = request.headers("replace");
                // A per-call replace header redirects this request: only its first value is used,
                // and only its scheme, host and port are taken. If that value does not parse, the
                // original URL is kept, but the header is still removed.
                if (urlList != null && urlList.size() != 0) {
                    String cmsUrl = urlList.get(0);
                    //从 Request 中移除自定义的 "replace" Header
                    builder.removeHeader("replace");
                    HttpUrl oldUrl = request.url();
                    HttpUrl newUrl = HttpUrl.parse(cmsUrl);

                    HttpUrl urlBuild = newUrl == null ? oldUrl : oldUrl.newBuilder()
                            .scheme(newUrl.scheme())
                            .host(newUrl.host())
                            .port(newUrl.port())
                            .build();

                    // 重点：更新 Request 对象
                    request = builder.url(urlBuild).build();

                    // The rewritten URL is logged only in debug builds.
                    if (XATSCodeSDK.getInstanceSdk().isDebug()) {
                        Log.e("Url", "intercept: " + urlBuild.toString());
                    }
                }
            }

            //获取response
            Response response = chain.proceed(request);
            //有网络时使用请求上的缓存配置
            if (NetworkUtils.isNetworkConnected()) {
                String cacheControl = request.cacheControl().toString();
                return response.newBuilder()//覆写响应头
                        .header("Cache-Control", cacheControl)
                        .removeHeader("Pragma")
                        .build();
            } else {
                // 无网络时
                String cacheControl = "public, only-if-cached, max-stale=" + 28 * 24 * 60 * 60;
                // Offline, responses may be served from the cache for up to 28 * 24 * 60 * 60 =
                // 2,419,200 seconds, which is 28 days, past their expiry.
                return response.newBuilder()//覆写响应头
                        .header("Cache-Control", cacheControl)
                        .removeHeader("Pragma")
                        .build();
            }
        }
    }

}
