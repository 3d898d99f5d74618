/*
 * Gives each concrete player what they share: one stream-mode AudioTrack built at construction,
 * the id of the utterance being played, and a listener for when playing starts. Subclasses supply
 * playing from a file or from a buffer, and stopping, pausing and resuming.
 */
package com.ixnorel.tts.TTSPlayer;

import android.media.AudioManager;
import android.media.AudioTrack;

/**
 * Base of the engine's players: one AudioTrack in stream mode, the utterance it plays, and the
 * listener told when playing starts.
 */
public abstract class ITTSPlayer {

    public interface TTSPlayerListener {
        void onPlayingStart(String utteranceId);
    }

    protected int minBufferSizeInBytes;
    protected AudioTrack audioTrack;
    protected String utteranceId;
    protected TTSPlayerListener ttsPlayerListener;

    public ITTSPlayer(int sampleRateInHz, int channel, int audioFormat) {
        // The smallest buffer the platform accepts for this rate, channel mask and format. It is
        // also used as the track's own buffer size below, and is protected so subclasses can read
        // it.
        minBufferSizeInBytes = AudioTrack.getMinBufferSize(sampleRateInHz, channel, audioFormat);
        // MODE_STREAM means audio is written to the track in chunks as it comes, not loaded whole
        // before playing.
        audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRateInHz, channel, audioFormat,
                minBufferSizeInBytes, AudioTrack.MODE_STREAM);
    }

    public void setUtteranceId(String utteranceId) {
        this.utteranceId = utteranceId;
    }

    public void setTTSPlayerListener(TTSPlayerListener listener) {
        ttsPlayerListener = listener;
    }

    public abstract void playFile(String fileName);

    public abstract void playBuf(byte[] buf);

    public abstract void stop();

    public abstract void pause();

    public abstract void resume();
}
