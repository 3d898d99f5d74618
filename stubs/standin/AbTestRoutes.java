package standin;

import com.google.gson.Gson;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the A/B config service (MCABTestManager): GET /abtest/config?key=&machine= answers
 * {"key":..,"experiment_variable":..} from {@link #VALUES}, where "key@machine" overrides "key" for
 * one machine; an unknown key is a 404. Tests change the table directly.
 */
public final class AbTestRoutes {
    public static final Map<String, String> VALUES = new ConcurrentHashMap<>(Map.of(
            "quan_ads_inter_display", "b,3",
            "quan_ads_chaye", "0",
            "quan_my_pingfen", "1",
            "quan_onlyENGLISH", "1",
            "quan_ads_display", "open",
            "quan_ads_noads", "2",
            "quan_ads_feed", "5",
            "quan_my_whatsapp", "https://chat.whatsapp.example/"));

    private AbTestRoutes() {
    }

    static void register(StandInServer server) {
        server.route(null, "/abtest/config", ex -> {
            String key = ex.param("key", "");
            String value = VALUES.getOrDefault(key + "@" + ex.param("machine", ""), VALUES.get(key));
            if (value == null) {
                ex.send(404, "application/json", "{\"error\":\"unknown key\"}");
            } else {
                ex.json(new Gson().toJson(Map.of("key", key, "experiment_variable", value)));
            }
        });
    }
}
