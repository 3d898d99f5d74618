package standin;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the object storage the app uploads avatars to (Aliyun OSS, through
 * com.brisafen.support.utils.ImageUploadHelper). The setting oss.endpoint names a plain-HTTP host
 * of its own (http://oss.example), which the stand-in's JVM proxy brings here; the OSS client puts
 * objects of such a bucket domain at /key. The app server's STS route ({@link #credentials()}) hands out
 * short-lived keys; a PUT of /avatar/... signed with a handed-out key id and token stores the
 * object, which a GET of the same path answers. Any other PUT is refused (403).
 */
public final class OssRoutes {

    private static final SecureRandom RANDOM = new SecureRandom();
    /** Security token -> access key id, of every key handed out. */
    private static final Map<String, String> issued = new ConcurrentHashMap<>();
    private static final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    private static final Map<String, String> types = new ConcurrentHashMap<>();

    private OssRoutes() {
    }

    static void register(StandInServer server) {
        server.route(null, "/avatar/", OssRoutes::object);
    }

    /** The app server's ImageAuthBean: new STS credentials, valid for an hour. */
    static JsonObject credentials() {
        JsonObject o = new JsonObject();
        String keyId = "STS." + Long.toHexString(RANDOM.nextLong()), token = Long.toHexString(RANDOM.nextLong());
        issued.put(token, keyId);
        o.addProperty("statusCode", 200);
        o.addProperty("accessKeyId", keyId);
        o.addProperty("accessKeySecret", Long.toHexString(RANDOM.nextLong()));
        o.addProperty("securityToken", token);
        o.addProperty("expiration", Instant.now().plus(1, ChronoUnit.HOURS).truncatedTo(ChronoUnit.SECONDS).toString());
        return o;
    }

    private static void object(StandInServer.Exchange ex) throws IOException {
        String path = ex.path();
        if ("PUT".equals(ex.method())) {
            String token = ex.header("x-oss-security-token"), auth = ex.header("Authorization");
            String keyId = token == null ? null : issued.get(token);
            if (keyId == null || auth == null || !auth.startsWith("OSS " + keyId + ":")) {
                ex.send(403, "application/xml", "<Error><Code>AccessDenied</Code></Error>");
                return;
            }
            objects.put(path, ex.body());
            String type = ex.header("Content-Type");
            types.put(path, type == null ? "application/octet-stream" : type);
            ex.http.getResponseHeaders().set("ETag", "\"" + Integer.toHexString(java.util.Arrays.hashCode(ex.body())) + "\"");
            ex.send(200, "application/xml", new byte[0]);
        } else if (objects.containsKey(path)) {
            ex.send(200, types.get(path), objects.get(path));
        } else {
            ex.send(404, "application/xml", "<Error><Code>NoSuchKey</Code></Error>");
        }
    }
}
