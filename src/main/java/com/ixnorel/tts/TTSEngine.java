package com.ixnorel.tts;

import android.content.Context;
import android.media.AudioFormat;
import android.speech.tts.TextToSpeech;

import com.ixnorel.tts.TTSPlayer.TTSFilePlayer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The online speech engine. speak queues an utterance; one worker thread takes them in turn, posts
 * the text with every TTSParam option to the serverURL option, reads the 16-bit mono PCM answer (at
 * the "sr" rate) in packages, saves it (FileUtile) and plays the file through TTSFilePlayer, telling
 * the TTSEngineListener each step. A failed request reaches onError through ErrorCenter.
 * Setting: the system property "tts.server" (a base URL, e.g. the stand-in server's) replaces the
 * scheme, host and port of serverURL.
 */
public class TTSEngine {
    private static final String TAG = "TTSEngine";
    /** Bytes per package read from the answer: 100 ms at 16 kHz. */
    private static final int PACKAGE_SIZE = 3200;
    /** How often play progress is told, in ms. */
    private static final long TICK_MS = 50;
    private static final OkHttpClient HTTP = new OkHttpClient();

    private final Context context;
    private final ErrorCenter errorCenter = new ErrorCenter();
    private final ExecutorService worker = new ThreadPoolExecutor(0, 1, 10, TimeUnit.SECONDS,
            new LinkedBlockingQueue<>(), r -> {
        Thread t = new Thread(r, TAG);
        t.setDaemon(true);
        return t;
    });
    /** cancel() starts a new generation: utterances queued in an older one are dropped. */
    private final AtomicInteger generation = new AtomicInteger();
    private final Object lock = new Object();
    private TTSParam param = new TTSParam();
    private volatile TTSEngineListener listener;
    private volatile Call call;
    /** The utterance being synthesized or played. */
    private volatile String utteranceId;
    // guarded by lock
    private boolean paused;
    private boolean playing;
    private boolean resuming;
    private TTSFilePlayer player;

    /**
     * The online mode synthesizes on the server, so there is no model to load from the assets.
     */
    public static boolean loadAssets(Context context, String assetsDir, TTSMode mode) {
        return context != null && mode == TTSMode.ONLINE;
    }

    public TTSEngine(Context context, TTSMode mode) {
        this.context = context;
        errorCenter.setTTSEngineListener((errInfo, code) -> listener.onError(utteranceId, code));
    }

    public void setParam(TTSParam param) {
        this.param = param;
    }

    public void setTTSEngineListener(TTSEngineListener listener) {
        this.listener = listener;
    }

    /**
     * Queues the text behind the utterances not yet spoken. Returns TextToSpeech.ERROR for empty
     * text, else SUCCESS.
     */
    public int speak(String text, String utteranceId) {
        if (text == null || text.isEmpty()) {
            return TextToSpeech.ERROR;
        }
        int gen = generation.get();
        Map<String, String> opts = param.copyOpts();
        worker.execute(() -> {
            if (gen == generation.get()) {
                speakNow(text, utteranceId, opts, gen);
            }
        });
        return TextToSpeech.SUCCESS;
    }

    /** Drops the queued utterances and stops the one being synthesized or played. */
    public void cancel() {
        synchronized (lock) {
            generation.incrementAndGet();
            paused = false;
            lock.notifyAll();
            Call c = call;
            if (c != null) {
                c.cancel();
            }
            stopPlaying();
        }
    }

    /** Holds playing (now, or when the next utterance would start) until resume. */
    public void pause() {
        synchronized (lock) {
            paused = true;
        }
    }

    public void resume() {
        synchronized (lock) {
            paused = false;
            lock.notifyAll();
        }
    }

    private void speakNow(String text, String id, Map<String, String> opts, int gen) {
        utteranceId = id;
        JDLogProxy.i(TAG, "speak " + id);
        byte[] pcm = synthesize(text, id, opts, gen);
        if (pcm == null) {
            if (errorCenter.isHaveError()) {
                errorCenter.postError();
            }
            return;
        }
        listener.onSynthesizeFinish(id);
        List<String> files = new ArrayList<>();
        try {
            play(id, pcm, number(opts.get("sr"), 16000), gen, files);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            for (String f : files) {
                new File(f).delete();
            }
        }
    }

    /** Returns the PCM, or null when cancelled or failed (the error then waits in errorCenter). */
    private byte[] synthesize(String text, String id, Map<String, String> opts, int gen) {
        listener.onSynthesizeStart(id);
        FormBody.Builder form = new FormBody.Builder().add("text", text);
        for (Map.Entry<String, String> e : opts.entrySet()) {
            if (!"serverURL".equals(e.getKey()) && e.getValue() != null) {
                form.add(e.getKey(), e.getValue());
            }
        }
        OkHttpClient.Builder client = HTTP.newBuilder()
                .connectTimeout(number(opts.get("connectTimeout"), 10000), TimeUnit.MILLISECONDS)
                .readTimeout(number(opts.get("readTimeout"), 10000), TimeUnit.MILLISECONDS);
        if ("http1".equals(opts.get("httpProtocols"))) {
            client.protocols(Collections.singletonList(Protocol.HTTP_1_1));
        }
        try {
            Call c = client.build().newCall(new Request.Builder()
                    .url(serverUrl(opts.get("serverURL"))).post(form.build()).build());
            call = c;
            if (gen != generation.get()) {
                return null;
            }
            try (Response response = c.execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful()) {
                    errorCenter.addError(TTSErrorCode.ERR_SERVER_NO, response.code() + " " + body.string());
                    return null;
                }
                long total = body.contentLength();
                InputStream in = body.byteStream();
                ByteArrayOutputStream pcm = new ByteArrayOutputStream();
                byte[] buf = new byte[PACKAGE_SIZE];
                int n;
                int index = 0;
                while ((n = readPackage(in, buf)) > 0) {
                    pcm.write(buf, 0, n);
                    AudioDataRecv recv = new AudioDataRecv();
                    recv.setUtteranceId(id);
                    recv.setPCM(Arrays.copyOf(buf, n));
                    recv.setIndex(++index);
                    recv.setProcess(total > 0 ? (double) pcm.size() / total : 0);
                    if (index == 1) {
                        listener.onSynthesizeFirstPackage(id);
                    }
                    listener.onSynthesizeDataArrived(id, recv.getPcmData(), recv.getIndex(), recv.getProcess(), "");
                }
                return pcm.toByteArray();
            }
        } catch (IOException | RuntimeException e) {
            if (gen == generation.get()) {
                errorCenter.addError(TTSErrorCode.ERR_NETWORK_NO, String.valueOf(e));
            }
            return null;
        } finally {
            call = null;
        }
    }

    /**
     * Plays the PCM from a file and tells the progress by the time played. A pause stops the
     * player; resume plays the rest from a new file.
     */
    private void play(String id, byte[] pcm, int sampleRate, int gen, List<String> files) throws InterruptedException {
        if (!awaitResume(gen)) {
            return;
        }
        files.add(FileUtile.saveBytes2File(context, pcm, id + ".pcm"));
        if (!startPlaying(id, files.get(0), sampleRate, gen, false)) {
            return;
        }
        long durationMs = pcm.length * 1000L / (sampleRate * 2L);
        long playedMs = 0;
        while (playedMs < durationMs) {
            if (isPaused()) {
                synchronized (lock) {
                    stopPlaying();
                }
                listener.onPlayPause(id);
                if (!awaitResume(gen)) {
                    return;
                }
                int offset = (int) (playedMs * sampleRate / 1000) * 2;
                files.add(FileUtile.saveBytes2File(context, Arrays.copyOfRange(pcm, offset, pcm.length), id + "." + offset + ".pcm"));
                if (!startPlaying(id, files.get(files.size() - 1), sampleRate, gen, true)) {
                    return;
                }
            }
            Thread.sleep(TICK_MS);
            if (gen != generation.get()) {
                return;
            }
            playedMs = Math.min(durationMs, playedMs + TICK_MS);
            listener.onPlayProgressChanged(id, (double) playedMs / durationMs);
        }
        synchronized (lock) {
            playing = false;
        }
        listener.onPlayFinish(id);
    }

    private boolean startPlaying(String id, String file, int sampleRate, int gen, boolean resume) {
        synchronized (lock) {
            if (gen != generation.get()) {
                return false;
            }
            player = TTSFilePlayer.getInstance(sampleRate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
            resuming = resume;
            player.setUtteranceId(id);
            player.setTTSPlayerListener(this::onPlayingStart);
            player.playFile(file);
            playing = true;
            return true;
        }
    }

    private void onPlayingStart(String id) {
        if (resuming) {
            listener.onPlayResume(id);
        } else {
            listener.onPlayStart(id);
        }
    }

    /** Call holding lock. */
    private void stopPlaying() {
        if (playing) {
            player.stop();
            playing = false;
        }
    }

    private boolean isPaused() {
        synchronized (lock) {
            return paused;
        }
    }

    /** Waits while paused; false when cancel() ended this generation. */
    private boolean awaitResume(int gen) throws InterruptedException {
        synchronized (lock) {
            while (paused && gen == generation.get()) {
                lock.wait();
            }
            return gen == generation.get();
        }
    }

    /** Reads until the buffer is full or the answer ends; returns the bytes read. */
    private static int readPackage(InputStream in, byte[] buf) throws IOException {
        int n = 0;
        int r;
        while (n < buf.length && (r = in.read(buf, n, buf.length - n)) > 0) {
            n += r;
        }
        return n;
    }

    private static HttpUrl serverUrl(String url) {
        HttpUrl server = HttpUrl.get(url);
        String standIn = System.getProperty("tts.server");
        if (standIn == null) {
            return server;
        }
        HttpUrl base = HttpUrl.get(standIn);
        return server.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
    }

    private static int number(String value, int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
