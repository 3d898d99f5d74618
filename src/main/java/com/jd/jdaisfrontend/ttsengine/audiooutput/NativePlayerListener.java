package com.jd.jdaisfrontend.ttsengine.audiooutput;

import com.jd.jdaisfrontend.ttsengine.SpeechError;

/**
 * Callbacks fired from NativePlayer's thread: start on status 1, progress on any nonzero status or
 * on final progress 1.0, and finish on a negative status; the player thread does not call onError.
 */
public interface NativePlayerListener {
	void onSpeechStart(String utteranceId);
    void onSpeechFinish(String utteranceId);
    void onSpeechProgressChanged(String utteranceId, float progress);
    void onError(String utterranceId, SpeechError error);
}
