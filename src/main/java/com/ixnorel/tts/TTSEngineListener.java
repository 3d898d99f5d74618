package com.ixnorel.tts;

/**
 * What TTSEngine tells about each utterance, on its worker thread, in this order: synthesize start,
 * first package, data arrived (per package), synthesize finish, play start, play progress (0 to
 * 1), play finish; pause and resume as they happen; onError ends an utterance that failed.
 */
public interface TTSEngineListener {
    void onSynthesizeStart(String utteranceId);

    void onSynthesizeDataArrived(String utteranceId, byte[] data, int index, double progress, String info);

    void onSynthesizeFirstPackage(String utteranceId);

    void onSynthesizeFinish(String utteranceId);

    void onPlayProgressChanged(String utteranceId, double progress);

    void onPlayStart(String utteranceId);

    void onPlayResume(String utteranceId);

    void onPlayPause(String utteranceId);

    void onPlayFinish(String utteranceId);

    void onTry(String utteranceId, TTSErrorCode code);

    void onError(String utteranceId, TTSErrorCode code);

    int onBufValid();
}
