/*
 * Binds Java to the native synthesis engine. Static methods load front-end and model assets. Each
 * instance owns two native handles, an error informer and an engine, and its instance methods send
 * text to that engine and relay progress to a NativeTTSEngineListener. Construction creates the
 * error informer first because the engine is created against its handle. It then initializes the
 * engine only if both handles are non-zero, and keeps the outcome in initOk. Each write reports
 * start, runs textToAudio, then reports finish on success, and close frees both handles and zeroes
 * them.
 */
package com.jd.jdaisfrontend.ttsengine;

import android.content.res.AssetManager;
import android.util.Log;

final class NativeTTSEngineWrapper
        implements AutoCloseable {
    private static final String TAG = "NativeTTSEngineWrapper";
    /**
     * Both handles are raw native pointers; zero means creation failed or close has already run.
     */
    private long errorHandle;
    private long ttsengineHandle;
    /**
     * Starts true and turns false if either handle is zero or native init fails; every write
     * checks it before touching the engine.
     */
    private boolean initOk = true;
    NativeTTSEngineListener listener;
    private static final int ERROR_INFORMER_SIZE = 512;
    /**
     * Id passed to every callback. It starts as "0" and keeps the last id given to a two-argument
     * write, so later one-argument writes reuse it.
     */
    private String utteranceId = "0";

    static {
        TTSEngine.init();
    }

    private native static boolean loadFEModel(AssetManager am, String material_path);

    private native static boolean loadModel(AssetManager am, String material_path);

    private native static long createErrorInformer(int size);

    private native static long createTTSEngine(long errorHandle);

    private native boolean initTTSEngine(long ttsengineHandle, long errorHandle);

    private native boolean initTTSEngine1(long ttsengineHandle, long errorHandle, int sampleRate, int responseSize, float voiceSpeed, float voiceVolume);

    private native boolean stopTTSEngine(long ttsengineHandle, long errorHandle);

    private static native boolean textToAudio(long ttsengineHandle, long errorHandle, String text, boolean play, String utteranceId);

    private static native void delete(long errorHandle, long ttsengineHandle);

    public static boolean initResource(AssetManager am, String material_path) {
        return NativeTTSEngineWrapper.loadFEModel(am, material_path);
    }

    public static boolean initModel(AssetManager am, String material_path) {
        return NativeTTSEngineWrapper.loadModel(am, material_path);
    }

    NativeTTSEngineWrapper(NativeTTSEngineListener listener) {
        this.listener = listener;
        errorHandle = createErrorInformer(ERROR_INFORMER_SIZE);
        ttsengineHandle = createTTSEngine(errorHandle);
        if ((0L == errorHandle) || (0L == ttsengineHandle)) {
            initOk = false;
        }
        if (initOk) {
            initOk = initTTSEngine(ttsengineHandle, errorHandle);
        }
    }

    /**
     * Same steps as the other constructor, but passes sample rate, response size, speed and volume
     * to the native init.
     */
    NativeTTSEngineWrapper(NativeTTSEngineListener listener, int sampleRate, int responseSize, float voiceSpeed, float voiceVolume) {
        this.listener = listener;
        errorHandle = createErrorInformer(ERROR_INFORMER_SIZE);
        ttsengineHandle = createTTSEngine(errorHandle);
        if ((0L == errorHandle) || (0L == ttsengineHandle)) {
            initOk = false;
        }
        if (initOk) {
            initOk = initTTSEngine1(ttsengineHandle, errorHandle, sampleRate, responseSize, voiceSpeed, voiceVolume);
        }
    }

    /**
     * Rejects null or empty text with IllegalArgumentException. If init failed, it reports
     * ERR_INITTTSENGINE to the listener and returns false. Otherwise it fires onSynthesizeStart,
     * synthesizes with playback on, and fires onSynthesizeFinish only when textToAudio returns
     * true; a false result returns false with no further callback.
     */
    public boolean writeRequest(String text) {
        boolean isSuccess = false;
        if (text == null || text.isEmpty()) {
            throw new IllegalArgumentException("Input error: text should not be null or empty.");
        }
        if (!initOk) {
            if (listener != null) {
                listener.onError(utteranceId,new SpeechError(SpeechError.ERR_INITTTSENGINE_NO, SpeechError.ERR_INITTTSENGINE_MSG));
            }
            return false;
        }
        if (listener != null) {
            listener.onSynthesizeStart(utteranceId);
        }
        isSuccess = textToAudio(ttsengineHandle, errorHandle, text, true, utteranceId);
        if (!isSuccess) {
            return false;
        }
        if (listener != null) {
            listener.onSynthesizeFinish(utteranceId);
        }
        return true;
    }

    public boolean writeRequest(String text, String utteranceId) {
        // Stored before delegating so callbacks from this write, and from any later one-argument
        // write, carry this id.
        this.utteranceId = utteranceId;
        return writeRequest(text);
    }

    /**
     * Same flow as writeRequest, but passes play=false to textToAudio.
     */
    public boolean writeRequestNoPlay(String text) {
        boolean isSuccess = false;
        if (text == null || text.isEmpty()) {
            throw new IllegalArgumentException("Input error: text should not be null or empty.");
        }
        if (!initOk) {
            if (listener != null) {
                listener.onError(utteranceId,new SpeechError(SpeechError.ERR_INITTTSENGINE_NO, SpeechError.ERR_INITTTSENGINE_MSG));
            }
            return false;
        }
        if (listener != null) {
            listener.onSynthesizeStart(utteranceId);
        }
        isSuccess = textToAudio(ttsengineHandle, errorHandle, text, false, utteranceId);
        if (!isSuccess) {
            return false;
        }
        if (listener != null) {
            listener.onSynthesizeFinish(utteranceId);
        }
        return true;
    }

    public boolean writeRequestNoPlay(String text, String utteranceId) {
        this.utteranceId = utteranceId;
        return writeRequestNoPlay(text);
    }

    public boolean stop() {
        return stopTTSEngine(ttsengineHandle, errorHandle);
    }


    /**
     * Logs the chunk, forwards it with the current utterance id, and returns the number of bytes
     * received.
     */
    public int onAudioData(byte[] data, int readIndex, float progress) {
        Log.d(TAG, "onAudioData, data.len:" + data.length
                + ", readIdx:" + readIndex
                + ", progress:" + progress);
        if (listener != null) {
            listener.onSynthesizeDataArrived(utteranceId, data, readIndex, progress);
        }
        return data.length;
    }

    public void onStoped() {
        Log.d(TAG, "onStoped");
        if (listener != null) {
            listener.onSynthesizeStoped(utteranceId);
        }
    }

    @Override
    public void close() {
        // Zeroing afterwards keeps the fields from holding freed pointers.
        delete(errorHandle, ttsengineHandle);
        errorHandle = 0L;
        ttsengineHandle = 0L;
    }

}
