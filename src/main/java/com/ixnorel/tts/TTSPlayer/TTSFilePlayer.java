/*
 * Plays a whole audio file through the base class's AudioTrack on a background thread, keeping one
 * shared instance per sample rate. playFile stops any playback still marked as running, tells the
 * listener that playing has started, stores the file and starts a thread running playRunnable.
 * That thread reads the file in chunks of minBufferSizeInBytes and writes each chunk to the track
 * until the file runs out or isThreadExit is set. stop sets that flag and drops the thread
 * reference, and playStatus records whether a play was last started.
 */
package com.ixnorel.tts.TTSPlayer;

import android.media.AudioTrack;

import com.ixnorel.tts.JDLogProxy;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * 三、TTS展现相关类
 * a) 类名 ：TTSFilePlayer
 *     读取音频文件数据并通过AudioTrack播放
 *
 */
public class TTSFilePlayer extends ITTSPlayer {

    private static final String TAG = "TTSFilePlayer";

    private File audioFile;

    private Thread playThread = null;
    //是否线程退出
    private volatile boolean isThreadExit = false;
    //播放线程是否启动
    private boolean isStart = false;
    //播放状态，1:play
    private int playStatus = 0;


    /**
     * Double-checked locking on the volatile field; a new player is made only on the first call or
     * for another sample rate, otherwise the arguments are ignored.
     */
    public static TTSFilePlayer getInstance(int SampleRateInHz, int Channel, int AudioFormat) {
        // For example, a request at 16000 Hz after an instance built at 8000 Hz replaces the
        // shared instance.
        if (ttsPlayerInstance == null || ttsPlayerInstance.audioTrack.getSampleRate() != SampleRateInHz) {
            synchronized (TTSFilePlayer.class) {
                if (ttsPlayerInstance == null || ttsPlayerInstance.audioTrack.getSampleRate() != SampleRateInHz) {
                    ttsPlayerInstance = new TTSFilePlayer(SampleRateInHz, Channel, AudioFormat);
                    JDLogProxy.i(TAG,"new TTSFilePlayer");
                }
            }
        }
        return ttsPlayerInstance;
    }

    private static volatile TTSFilePlayer ttsPlayerInstance = null;

    public TTSFilePlayer(int SampleRateInHz, int Channel, int AudioFormat) {
        super( SampleRateInHz, Channel, AudioFormat);
    }

    /**
     * 启动播放线程
     */
    private void startPlayThread(){
        // destroyPlayThread always leaves playThread null, so the null check below always starts a
        // new thread.
        destroyPlayThread();
        // The flag is cleared before the thread starts, otherwise a flag left set by stop would
        // end the new loop at once.
        isThreadExit = false;
        isStart = true;
        if (playThread == null){
            playThread = new Thread(playRunnable);
            playThread.start();
        }
    }

    private void destroyPlayThread(){
        try{
            isStart = false;
            // Only a thread in RUNNABLE state is waited on for 500 ms and then interrupted; in
            // every case the reference is then dropped.
            if (playThread != null && Thread.State.RUNNABLE == playThread.getState()) {
                try {
                    Thread.sleep(500);
                    playThread.interrupt();
                } catch (Exception e) {
                    playThread = null;
                }
            }
            playThread = null;
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            playThread = null;
        }
    }

    @Override
    public void playFile(String fileName) {
        JDLogProxy.i(TAG,"playFile:="+fileName+ ", minBufferSizeInBytes="+ minBufferSizeInBytes);
        // The old loop is told to exit through stop before a new file and thread replace it.
        if(playStatus==1){
            JDLogProxy.i(TAG,"playFile: StopThread");
            stop();
        }

        if(ttsPlayerListener != null){
            ttsPlayerListener.onPlayingStart(utteranceId);
        }
        // The thread reads audioFile only after it starts, so the file must be set before
        // startPlayThread.
        audioFile = new File(fileName);
        startPlayThread();
        playStatus = 1;

    }

    @Override
    public void playBuf(byte[]buf) {
    }

    @Override
    public void stop() {
        audioTrack.stop();
        // The read loop checks this flag on each pass and leaves at its next check.
        isThreadExit = true;
        destroyPlayThread();
        playStatus = 0;
    }

    @Override
    public void pause(){
        JDLogProxy.e(TAG,"pause not support");
    }

    @Override
    public void resume(){
        JDLogProxy.e(TAG,"pause not support");
    }


    /**
     * 播放线程
     */
    private Runnable playRunnable = new Runnable() {
        @Override
        public void run() {
            byte[] audiodata;//定义最小buffer大小

            // One buffer is reused for every read; with a 2048-byte buffer, a 5000-byte file is
            // usually written as 2048, 2048 and 904 bytes.
            audiodata = new byte[minBufferSizeInBytes];
            int readsize;
            DataInputStream dis = null;
            try {
                dis = new DataInputStream(new FileInputStream(audioFile));
                // On a file stream, available() reports the bytes left, so the loop ends at end of
                // file or when stop sets isThreadExit.
                while (dis.available() > 0&&!isThreadExit) {
                    readsize = dis.read(audiodata);
                    // A count of zero, or one equal to an AudioTrack error code, skips the write
                    // and goes back to the loop condition.
                    if(readsize == AudioTrack.ERROR_INVALID_OPERATION || readsize == AudioTrack.ERROR_BAD_VALUE|| readsize==0||readsize==AudioTrack.ERROR){
                        continue;
                    }
                    JDLogProxy.i(TAG,"play2 size="+readsize);
                    //播放音频数据
                    audioTrack.play();
                    audioTrack.write(audiodata, 0, readsize);
                }

            } catch (FileNotFoundException e) {
                JDLogProxy.e(TAG,"Exception="+e.toString());
            } catch (IOException e) {
                JDLogProxy.e(TAG,"Exception="+e.toString());
            } finally {
                // The stream is closed whether the loop finished or an exception ended it.
                if (dis != null) {
                    try {
                        dis.close();
                    } catch (IOException e) {
                        JDLogProxy.e(TAG,"Exception="+e.toString());
                    }
                }
            }
            // This is logged after the loop ends at end of file, after a stop, or after a logged
            // exception.
            JDLogProxy.w(TAG,"thread: exit");

        }
    };




}
