/*
 * Public text-to-speech entry point used as a process-wide singleton. It holds settings in static
 * fields, keeps one audio player and at most one native engine, and relays engine and player
 * events to a single SpeechSynthesizerListener. Resources and models are loaded through the static
 * loaders, then initTts builds the player. Each speak or synthesize call discards the current
 * engine and builds a fresh one from the current settings. stop halts the engine and marks any
 * running batch to end, while release tears down player and engine and drops the singleton.
 */
package com.jd.jdaisfrontend.ttsengine;

import android.content.Context;
import android.media.AudioManager;

import com.jd.jdaisfrontend.ttsengine.audiooutput.NativePlayerController;
import com.jd.jdaisfrontend.ttsengine.audiooutput.NativePlayerListener;

import java.util.List;

public class SpeechSynthesizer implements NativeTTSEngineListener, NativePlayerListener {
    public static final String PARAM_RESPONSE_SIZE = "RESPONSE_SIZE";
    public static final String PARAM_VOICE_SPEED = "VOICE_SPEED";
    public static final String PARAM_VOICE_VOLUME = "VOICE_VOLUME";

    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built object.
     */
    private static volatile SpeechSynthesizer instance = null;
    private static Context context = null;
    /**
     * Settings are static, so they outlast release and apply to the next instance.
     */
    private static int sampleRate = 24000;
    private static int response_size = 24000;
    private static float voise_speed = 1.0f;
    private static float voice_volume = 2.0f;
    private TTSEngineInterface engine;
    private NativePlayerController player;
    private static float leftVolume = 1.0f;
    private static float rightVolume = 1.0f;
    private static int streamType = AudioManager.STREAM_MUSIC;
    /**
     * Set by stop, possibly from another thread, and read by batchSpeak between items.
     */
    private volatile boolean isStop = false;
    private SpeechSynthesizer() {
    }

    public static SpeechSynthesizer getInstance() {
        if (instance == null) {
            synchronized (SpeechSynthesizer.class) {
                if (instance == null) {
                    instance = new SpeechSynthesizer();
                }
            }
        }
        return instance;
    }

    private SpeechSynthesizerListener listener;

    public static int loadResource(Context applicationContext, String modelDir) {
        context = applicationContext;
        // Loads from the application context's assets; returns 0 on success or ERR_RESOURCE_NO.
        boolean bResult = TTSEngineInterface.loadResource(applicationContext.getApplicationContext().getAssets(), modelDir);
        return bResult ? 0 : SpeechError.ERR_RESOURCE_NO;
    }

    public static int loadModel(Context applicationContext, String modelDir) {
        context = applicationContext;
        boolean bResult = TTSEngineInterface.loadModel(applicationContext.getApplicationContext().getAssets(), modelDir);
        return bResult ? 0 : SpeechError.ERR_RESOURCE_NO;
    }


    public void setSpeechSynthesizerListener(SpeechSynthesizerListener listener) {
        this.listener = listener;
    }

    public String libVersion() {
        return TTSEngine.version();
    }

    /**
     * Returns 0 for a known key and -1 otherwise. A response size other than the sample rate is
     * replaced by it, so "16000" ends as 24000. Values that do not parse throw
     * NumberFormatException. New values take effect on the next speak or synthesize, since each of
     * those builds a new engine.
     */
    public int setParam(String key, String value) {
        if (key.equals(PARAM_RESPONSE_SIZE)) {
            response_size = Integer.parseInt(value);
            if (response_size != sampleRate) {
                response_size = sampleRate;
            }
            return 0;
        } else if (key.equals(PARAM_VOICE_SPEED)) {
            voise_speed = Float.valueOf(value);
            return 0;
        } else if (key.equals(PARAM_VOICE_VOLUME)) {
            voice_volume = Float.valueOf(value);
            return 0;
        }
        return -1;
    }

    public int setAudioSampleRate(int audioSampleRate) {
        return 0;
    }

    public int setAudioStreamType(int type) {
        streamType = type;
        return 0;
    }

    /**
     * Each channel accepts only 0 to 1, and an out-of-range value keeps the previous one: (1.5,
     * 0.3) leaves left unchanged and sets right to 0.3. Returns the player's result once a player
     * exists, else 0.
     */
    public int setStereoVolume(float left, float right){
        if(left >=0 && left <=1.0f){
            leftVolume = left;
        }
        if(right >=0 && right <=1.0f){
            rightVolume = right;
        }
        if(player!=null){
            return player.setStereoVolume(leftVolume, rightVolume);
        }
        return 0;
    }

    /**
     * Builds and starts the player only on the first call, using the stream type, sample rate and
     * volumes held at that moment; a stream type set later does not reach an existing player.
     */
    public synchronized int initTts() {
        if(this.player == null) {
            player = new NativePlayerController(this, streamType, sampleRate);
            player.init(leftVolume, rightVolume);
            player.start();
        }
        return 0;
    }

    /**
     * Checks run in order: empty text gives ERR_TEXTEMPTY_NO, more than 1024 chars gives
     * ERR_TEXTTOOLONG_NO, and null text throws NullPointerException. Any previous engine is
     * stopped and closed before a new one is built, so only one engine exists at a time. A false
     * write returns ERR_SYNTHESIZE_NO.
     */
    public synchronized int speak(String text) {
        if (text.isEmpty()) {
            return SpeechError.ERR_TEXTEMPTY_NO;
        }
        if (text.length() > 1024) {
            return SpeechError.ERR_TEXTTOOLONG_NO;
        }
        if (engine != null) {
            engine.stop();
            engine.close();
            engine = null;
        }
        engine = new TTSEngineInterface(this, sampleRate, response_size, voise_speed, voice_volume);
        boolean bSuccess = engine.writeRequest(text);
        if (!bSuccess) {
            return SpeechError.ERR_SYNTHESIZE_NO;
        }
        return 0;
    }

    /**
     * Same as speak(text), but tags callbacks with the given utterance id.
     */
    public synchronized int speak(String text, String utteranceId) {
        if (text.isEmpty()) {
            return SpeechError.ERR_TEXTEMPTY_NO;
        }
        if (text.length() > 1024) {
            return SpeechError.ERR_TEXTTOOLONG_NO;
        }
        if (engine != null) {
            engine.stop();
            engine.close();
            engine = null;
        }
        engine = new TTSEngineInterface(this, sampleRate, response_size, voise_speed, voice_volume);
        boolean bSuccess = engine.writeRequest(text, utteranceId);
        if (!bSuccess) {
            return SpeechError.ERR_SYNTHESIZE_NO;
        }
        return 0;
    }

    /**
     * Same checks and engine replacement as speak, but asks for synthesis without playback; unlike
     * speak, it is not synchronized.
     */
    public int synthesize(String text) {
        if (text.isEmpty()) {
            return SpeechError.ERR_TEXTEMPTY_NO;
        }
        if (text.length() > 1024) {
            return SpeechError.ERR_TEXTTOOLONG_NO;
        }
        if (engine != null) {
            engine.stop();
            engine.close();
            engine = null;
        }
        engine = new TTSEngineInterface(this, sampleRate, response_size, voise_speed, voice_volume);
        boolean bSuccess = engine.writeRequestNoPlay(text);
        if (!bSuccess) {
            return SpeechError.ERR_SYNTHESIZE_NO;
        }
        return 0;
    }

    public int synthesize(String text, String utteranceId) {
        if (text.isEmpty()) {
            return SpeechError.ERR_TEXTEMPTY_NO;
        }
        if (text.length() > 1024) {
            return SpeechError.ERR_TEXTTOOLONG_NO;
        }
        if (engine != null) {
            engine.stop();
            engine.close();
            engine = null;
        }
        engine = new TTSEngineInterface(this, sampleRate, response_size, voise_speed, voice_volume);
        boolean bSuccess = engine.writeRequestNoPlay(text, utteranceId);
        if (!bSuccess) {
            return SpeechError.ERR_SYNTHESIZE_NO;
        }
        return 0;
    }

    /**
     * Rejects an empty list or more than 100 items. Items are spoken in order through speak, which
     * replaces the engine each time. Empty or over-long texts are reported through onError with
     * the item's id and skipped. The loop ends early once stop sets isStop, and the result is 0
     * whatever happened to individual items.
     */
    public int batchSpeak(List<SpeechSynthesizeBag> data) {
        if (data.isEmpty()) {
            return SpeechError.ERR_BATCHEMPTY_NO;
        }
        if (data.size() > 100) {
            return SpeechError.ERR_BATCHTOOLONG_NO;
        }
        // Cleared here so a stop from an earlier call does not end this batch at once.
        isStop = false;
        for (SpeechSynthesizeBag bag : data) {
            if (isStop) {
                break;
            }
            if (bag.getText().isEmpty()) {
                onError(bag.getUtteranceId(), new SpeechError(SpeechError.ERR_TEXTEMPTY_NO, SpeechError.ERR_TEXTEMPTY_MSG));
            } else if (bag.getText().length() > 1024) {
                onError(bag.getUtteranceId(), new SpeechError(SpeechError.ERR_TEXTTOOLONG_NO, SpeechError.ERR_TEXTTOOLONG_MSG));
            } else {
                if (!bag.getText().isEmpty()) {
                    speak(bag.getText(), bag.getUtteranceId());
                }
            }
        }
        return 0;
    }

    public synchronized int pause() {
        if (player != null) {
            player.pause();
        }
        return 0;
    }

    public synchronized int resume() {
        if (player != null) {
            player.resume();
        }
        return 0;
    }

    public synchronized int stop() {
        // Set first so a running batchSpeak loop sees it before its next item.
        isStop = true;
        if (player != null) {
            player.fakeStop();
        }
        if (engine != null) {
            engine.stop();
            engine.close();
            engine = null;
        }
        return 0;
    }

    public synchronized int release() {
        if (player != null) {
            player.stop();
            player = null;
        }
        if (engine != null) {
            engine.stop();
            engine.close();
            engine = null;
        }
        // A later getInstance builds a new object; static settings are kept.
        instance = null;
        return 0;
    }

    /**
     * The callbacks below forward each event to the listener when one is set, and drop it
     * otherwise.
     */
    @Override
    public void onSynthesizeStart(String utteranceId) {
        if (listener != null) {
            listener.onSynthesizeStart(utteranceId);
        }
    }

    @Override
    public void onSynthesizeFinish(String utteranceId) {
        if (listener != null) {
            listener.onSynthesizeFinish(utteranceId);
        }
    }

    @Override
    public void onSynthesizeDataArrived(String utteranceId, byte[] data, int readIndex, float progress) {
        if (listener != null) {
            listener.onSynthesizeDataArrived(utteranceId, data, readIndex, progress);
        }
    }

    @Override
    public void onSpeechStart(String utteranceId) {
        if (listener != null) {
            listener.onSpeechStart(utteranceId);
        }
    }

    @Override
    public void onSpeechProgressChanged(String utteranceId, float progress) {
        if (listener != null) {
            listener.onSpeechProgressChanged(utteranceId, progress);
        }
    }

    @Override
    public void onSpeechFinish(String utteranceId) {
        if (listener != null) {
            listener.onSpeechFinish(utteranceId);
        }
    }


    @Override
    public void onError(String utteranceId, SpeechError error) {
        if (listener != null) {
            listener.onError(utteranceId, error);
        }
    }

    @Override
    public void onSynthesizeStoped(String utteranceId) {
        if (listener != null) {
            listener.onSynthesizeStoped(utteranceId);
        }
    }
}
