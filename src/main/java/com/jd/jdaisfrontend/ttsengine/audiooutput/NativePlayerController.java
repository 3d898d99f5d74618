/*
 * Wraps one NativePlayer, keeps its own playing and paused flags to gate the calls it passes on,
 * and, while playing, posts the playback position to a Handler every 50 ms from a Timer. init must
 * come before start, because init prepares the track and starts the player thread, which waits for
 * start. A Handler must be set before start or resume for any progress messages to be sent.
 */
package com.jd.jdaisfrontend.ttsengine.audiooutput;

import android.media.AudioManager;
import android.os.Handler;

import java.util.Timer;
import java.util.TimerTask;

/*
 * 对NativePlayer的再包装
 */
public class NativePlayerController {

    /**
     * Message what code: arg1 holds the position in ms and arg2 is 1 while playing.
     */
    public static final int UPDATE_PLAY_VOICE_PROGRESS = 730;
    /**
     * These flags are separate from NativePlayer's and are read from the timer thread without
     * synchronization.
     */
    private boolean isPlaying = false;
    private boolean isPause =false;

    private Handler mHander;
    private Timer mTimer;
    private TimerTask myTimerTask = null;
    public NativePlayer mediaPlayer;

    /**
     * Any exception during setup is swallowed and leaves mediaPlayer null. The stream type set
     * here is static and so applies to every NativePlayer.
     */
    public NativePlayerController(NativePlayerListener nativePlayerListener) {
        try {
            if (mediaPlayer == null) {
                mediaPlayer = new NativePlayer();
                mediaPlayer.setListener(nativePlayerListener);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            }
        } catch(Exception e) {

        }
    }

    /**
     * The sample rate and stream type are static in NativePlayer, so they change every player in
     * the process.
     */
    public NativePlayerController(NativePlayerListener nativePlayerListener, int audioStreamType, int sampleRate) {
        try {
            if (mediaPlayer == null) {
                mediaPlayer = new NativePlayer();
                mediaPlayer.setListener(nativePlayerListener);
                mediaPlayer.setAudioStreamType(audioStreamType);
                mediaPlayer.setSampleRate(sampleRate);
            }
        } catch(Exception e) {

        }
    }

    /**
     * Unlike getPlayerCurrentTime, any exception from the player propagates to the caller.
     */
    public int getCurrentTimeMills() {
       return mediaPlayer.getCurrentTimeMills(); 
    }

    public int getPlayerCurrentTime() {
        try {
            return mediaPlayer.getCurrentTimeMills();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public int getPlayerDuration() {
        try {
            if (mediaPlayer != null) {
                return mediaPlayer.getDuration();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns init's result. prepare then starts the player thread, which holds data until start.
     */
    public boolean init() {
        boolean ret = mediaPlayer.init();
        if (ret == true) {
           mediaPlayer.prepare(); 
        }
        return ret;
    }

    public boolean init(float leftVolume, float rightVolume) {
        boolean ret = mediaPlayer.init();
        if (ret == true) {
            mediaPlayer.prepare(leftVolume, rightVolume); 
        }
        return ret;
    }

    /**
     * The timer is stopped and started again so that only one progress timer runs; it starts only
     * if a Handler is set.
     */
    public void start() {
        timerStop();
        isPlaying = true;
        isPause = false;
        try {
            if (mediaPlayer != null) {
                mediaPlayer.start();
            }
        } catch(IllegalStateException e) {
            e.printStackTrace();
        }
        timerStart();
    }

    /**
     * Acts only from the playing state, and stops progress updates while paused.
     */
    public void pause() {
        if (isPause == false && isPlaying == true) {
            timerStop();
            try {
                if (mediaPlayer != null) {
                    mediaPlayer.pause();
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            isPlaying = false;
            isPause = true;
        }
    }

    /**
     * Acts only from the paused state, and restarts progress updates.
     */
    public void resume() {
        if (isPause == true && isPlaying == false) {
            timerStop();
            try {
                if (mediaPlayer != null) {
                    mediaPlayer.resume();
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            isPlaying = true;
            isPause = false;
            timerStart();
        }
    }

    /**
     * Returns when the player is neither playing nor paused, for example before start or after
     * stop. Otherwise it clears pending audio and leaves the controller in the playing state with
     * the timer running.
     */
    public void fakeStop() {
        if (isPause == false && isPlaying == false) { 
            return;
        }

        timerStop();
        try {
            if (mediaPlayer != null) {
                mediaPlayer.fakeStop();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        isPlaying = true;
        isPause = false;
        timerStart();
    }
    /**
     * The timer is not restarted, so progress messages end with stop.
     */
    public void stop() {
        timerStop();
        try {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        isPlaying = false;
        isPause = false;
    }

    public int setStereoVolume(float leftVolume, float rightVolume) {
        try {
            if (mediaPlayer != null) {
                return mediaPlayer.setStereoVolume(leftVolume, rightVolume);
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * A cancelled Timer cannot schedule again, so it is dropped and timerStart builds a new one.
     */
    private void timerStop() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        if (myTimerTask != null) {
            myTimerTask.cancel();
            myTimerTask = null;
        }
    }
    /**
     * Runs on the Timer thread. A position of 0, returned when there is no track or the read
     * fails, is not posted.
     */
    class MusicTimerTask extends TimerTask {

        @Override
        public void run() {
            int musicTime = getPlayerCurrentTime();
            if (musicTime != 0) {
                mHander.sendMessage(mHander.obtainMessage(UPDATE_PLAY_VOICE_PROGRESS,
                        musicTime, isPlaying ? 1 : 0));
            }
        }
    }

    /**
     * No delay and a 50 ms period give about 20 progress messages per second.
     */
    private void timerStart() {
        if (mTimer == null && mHander != null) {
            mTimer = new Timer();
            myTimerTask = new MusicTimerTask();
            mTimer.schedule(myTimerTask, 0, 50);
        }
    }

    public NativePlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public void setHandler(Handler handler) {
        mHander = handler;
    }

    /**
     * Returns -1 when there is no player.
     */
    public int getSampleRate() {
        try {
            if (mediaPlayer != null) {
                return mediaPlayer.getSampleRate();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        return -1;
    }
}
