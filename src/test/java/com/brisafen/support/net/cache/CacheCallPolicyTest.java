/*
 * Checks the order of cache and network callbacks that CacheCall gives for each CacheMode. run
 * builds a VersionApi call whose path holds the mode name, so each mode has its own request
 * counter. It enqueues the call with a callback that appends labelled events, then polls until
 * finish. The server route counts requests per path in served and answers "v" plus that count, or
 * a code 500 error while failing is set. served and failing are static and the modes run in
 * sequence, so each expected list depends on the calls made before it.
 */
package com.brisafen.support.net.cache;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brisafen.support.net.RetrofitApi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import standin.StandInServer;

/** The order in which each cache mode gives the stored and the network answers. */
@RunWith(RobolectricTestRunner.class)
public class CacheCallPolicyTest {

    interface VersionApi {
        @GET("brisafen-test/cache/{mode}")
        Call<ServerResponse<String>> version(@Path("mode") String mode);
    }

    /** Requests served per path; each success answers "v" + that count. */
    private static final Map<String, Integer> served = new ConcurrentHashMap<>();
    /**
     * volatile because the route handler reads it, and that handler may run on a different thread
     * from the test, which sets it.
     */
    private static volatile boolean failing;

    private List<String> run(CacheMode mode) throws InterruptedException {
        List<String> events = new ArrayList<>();
        Call<ServerResponse<String>> call = RetrofitApi.getServiceApi(VersionApi.class).version(mode.name());
        // onStart records nothing, so the event list holds only answers, errors and finish.
        new CacheCall.Builder<String>(call).cacheMode(mode).build().enqueue(new CacheCallback<String>() {
            @Override
            public void onStart(Call realCall) {
            }

            @Override
            public void onCacheSuccess(String response) {
                events.add("cache:" + response);
            }

            @Override
            public void onNetSuccess(String response) {
                events.add("net:" + response);
            }

            @Override
            public void onNetError(String error) {
                events.add("error:" + error);
            }

            @Override
            public void onFinish() {
                events.add("finish");
            }
        });
        // Waits up to 500 turns of 10 ms for the finish event, idling the main looper each turn so
        // callbacks posted there are delivered. If the time runs out it returns whatever was
        // collected.
        for (int i = 0; i < 500 && !events.contains("finish"); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return events;
    }

    @Test
    public void eachModeOrdersCacheAndNetworkAnswers() throws InterruptedException {
        StandInServer server = StandInServer.start().route(null, "/brisafen-test/cache/", ex -> {
            if (failing) {
                ex.json("{\"code\":500,\"msg\":\"Server down\"}");
            } else {
                // merge adds one to this path's count, so the first request on a path answers v1,
                // the second v2, and so on. A failing request is not counted.
                int n = served.merge(ex.path(), 1, Integer::sum);
                ex.json("{\"code\":200,\"data\":\"v" + n + "\"}");
            }
        });
        RetrofitApi.setBaseUrl(server.url());

        // first calls: nothing stored yet, so every mode answers from the network
        for (CacheMode mode : CacheMode.values()) {
            // Each mode's first run finds nothing stored for its path and gets net:v1. The mode
            // name is used as the assertion message.
            assertEquals(mode.name(), Arrays.asList("net:v1", "finish"), run(mode));
        }

        // The second NO_CACHE request is served v2, and no cache event appears.
        assertEquals(Arrays.asList("net:v2", "finish"), run(CacheMode.NO_CACHE));
        // The v1 stored by the first run is delivered before the network brings v2.
        assertEquals(Arrays.asList("cache:v1", "net:v2", "finish"), run(CacheMode.FIRST_CACHE_THEN_NETWORK));
        // the network answer only refreshes the store, and the next call gets it
        assertEquals(Arrays.asList("cache:v1", "finish"), run(CacheMode.REQUEST_ONLY_CACHE_CALLBACK));
        // This call gets v2, which the previous call's request put into the store.
        assertEquals(Arrays.asList("cache:v2", "finish"), run(CacheMode.REQUEST_ONLY_CACHE_CALLBACK));
        // a stored answer is enough: no request is made
        assertEquals(Arrays.asList("cache:v1", "finish"), run(CacheMode.IF_NONE_CACHE_REQUEST));
        // The count for this path is still 1, so only the first run reached the server.
        assertEquals(Integer.valueOf(1), served.get("/brisafen-test/cache/IF_NONE_CACHE_REQUEST"));

        // From here the handler answers code 500, and served no longer grows.
        failing = true;
        // The stored v1 comes first, then the server's msg as the error.
        assertEquals(Arrays.asList("cache:v1", "error:Server down", "finish"), run(CacheMode.REQUEST_FAILED_READ_CACHE));
        // With NO_CACHE nothing stored is offered, so only the error is reported.
        assertEquals(Arrays.asList("error:Server down", "finish"), run(CacheMode.NO_CACHE));
        // Reset because failing is static and would otherwise carry into any later test in the
        // same JVM.
        failing = false;
    }
}
