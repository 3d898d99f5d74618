package com.ixnorel.tts;

/**
 * Hears the errors that ErrorCenter posts.
 */
public interface SynthesizeListener {
    void onError(String errInfo, TTSErrorCode code);
}
