package standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the online TTS server (the serverURL of com.ixnorel.tts.TTSEngine, path /jdai/tts...).
 * It takes the form the engine posts (text, appKey, appSecret, sr, sp, tim, vol...) and answers
 * 16-bit mono little-endian PCM computed from the text: a tone per letter or character, whose pitch
 * follows the character and the voice (tim), a pause per space or punctuation mark, lengths divided
 * by the speed (sp), loudness from vol (0-10). Bad input gets a 400 JSON error; no key, a 401.
 */
public final class TtsRoutes {
    private static final int[] RATES = {8000, 16000, 24000};
    private static final double CHAR_SECONDS = 0.12;
    private static final double PAUSE_SECONDS = 0.08;
    /** The forms posted to it, oldest first. */
    public static final List<Map<String, String>> POSTED = new CopyOnWriteArrayList<>();

    private TtsRoutes() {
    }

    public static void register(StandInServer server) {
        server.route(null, "/jdai/tts", TtsRoutes::synthesize);
    }

    private static void synthesize(StandInServer.Exchange ex) throws IOException {
        POSTED.add(ex.params());
        if (ex.param("appKey", "").isEmpty() || ex.param("appSecret", "").isEmpty()) {
            error(ex, 401, 10001, "appKey and appSecret are required");
            return;
        }
        String text = ex.param("text", "").trim();
        if (text.isEmpty()) {
            error(ex, 400, 10002, "text is empty");
            return;
        }
        double speed;
        int rate;
        int voice;
        int volume;
        try {
            speed = Double.parseDouble(ex.param("sp", "1.0"));
            rate = Integer.parseInt(ex.param("sr", "16000"));
            voice = Integer.parseInt(ex.param("tim", "0"));
            volume = Integer.parseInt(ex.param("vol", "5"));
        } catch (NumberFormatException e) {
            error(ex, 400, 10003, "bad number: " + e.getMessage());
            return;
        }
        if (speed < 0.25 || speed > 4 || volume < 0 || volume > 10 || Arrays.stream(RATES).noneMatch(r -> r == rate)) {
            error(ex, 400, 10004, "sp, vol or sr out of range");
            return;
        }
        ByteArrayOutputStream pcm = new ByteArrayOutputStream();
        double amplitude = 3000 * volume;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            boolean spoken = Character.isLetterOrDigit(c);
            int samples = (int) (rate * (spoken ? CHAR_SECONDS : PAUSE_SECONDS) / speed);
            double hz = 180 + 15 * voice + 20 * (c % 16);
            for (int s = 0; s < samples; s++) {
                int v = spoken ? (int) (amplitude * Math.sin(2 * Math.PI * hz * s / rate)) : 0;
                pcm.write(v & 0xff);
                pcm.write((v >> 8) & 0xff);
            }
        }
        ex.send(200, "audio/L16; rate=" + rate + "; channels=1", pcm.toByteArray());
    }

    private static void error(StandInServer.Exchange ex, int status, int code, String msg) throws IOException {
        ex.send(status, "application/json", "{\"code\":" + code + ",\"msg\":\"" + msg.replace("\"", "'") + "\"}");
    }
}
