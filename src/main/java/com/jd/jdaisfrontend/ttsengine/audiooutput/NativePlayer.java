/*
 * Plays 16-bit mono PCM pulled from an AudioReader through a streaming AudioTrack on a background
 * thread. init creates the reader, and prepare builds the track and starts the thread. The thread
 * reads until isStop is set, but it writes only after start or resume sets isPlaying under the
 * NativePlayer.class lock. pause, resume, fakeStop and stop only change the three volatile flags
 * the thread polls and act on the track; stop also joins the thread and releases the track. Most
 * settings are static, so the setters change them for every player in the process.
 */
package com.jd.jdaisfrontend.ttsengine.audiooutput;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.util.Log;

/*
 * 基于AudioTrack播放音频样本的管理工具类
 */
public class NativePlayer {
    public static final String TAG = "NativePlayer";

    // 默认的样本的频率
    private static int sampleRateInHz = 24000;
    private static int BITS_PER_BYTE = 8;
    private static int BITS_PER_CHANNEL = 16;
    private static int CHANNEL_PER_FRAME = 1;

    /**
     * Handed to the reader's init as bufferTimePercent.
     */
    private static float packetBufferTimePercent = 0.2f;
    /**
     * Static: setAudioStreamType affects every track that initAudioTrack builds afterwards.
     */
    private static int audioStreamType = AudioManager.STREAM_MUSIC;


    // 单声道
    private static int channelConfig = AudioFormat.CHANNEL_OUT_MONO;

    // 16位PCM
    private static int audioFormat = AudioFormat.ENCODING_PCM_16BIT;

    /**
     * Counted in shorts, so at 24000 Hz mono one full read is 9600 / 24000 = 0.4 s of audio.
     */
    private static int READ_BUFFER_SIZE = 9600; // 缓存的大小
    private SampleReader sampleReader;

    /**
     * isStop ends the player thread's loop, isPause makes it idle without reading, and isPlaying
     * releases its wait before each write.
     */
    private volatile boolean isStop = false;
    private volatile boolean isPlaying = false;
    private volatile boolean isPause = false;

    private Thread playerThread; // 播放sample的线程

    private AudioTrack audioTrack;
    NativePlayerListener listener;
    private int duration = 0;

    public void setListener(NativePlayerListener listener) {
        this.listener = listener;
    }

    public void setAudioStreamType(int audioStreamType) {
        NativePlayer.audioStreamType = audioStreamType;
    }

    public void setSampleRate(int sampleRate) {
        sampleRateInHz = sampleRate;
    }

    // 用于计算当前播放时间的基准值
    private volatile int seekBaseMillsTime = 0;
    private volatile long audioTrackBaseHeadPosition = 0;
    private volatile long pausedTimeMills = 0;

    /**
     * Must run before prepare, because the player thread reads from sampleReader; it always
     * returns true.
     */
    public boolean init() {
        Log.d("NativePlayer", "init");
        sampleReader = new AudioReader();
        sampleReader.init(packetBufferTimePercent, sampleRateInHz);
        this.initPlayState();
        seekBaseMillsTime = 0;
        audioTrackBaseHeadPosition = 0;
        return true;
    }

    /**
     * Flags are cleared before the thread starts, so a leftover isStop from an earlier stop cannot
     * end the new loop at once.
     */
    public void prepare() {
        Log.d("NativePlayer", "prepare");
        // 初始其他的参数
        this.initPlayState();

        // 初始化AudioTrack
        this.initAudioTrack();

        // 创建PlayerThread
        this.startPlayerThread();
    }

    /**
     * The volume can only be set here because prepare creates the track first.
     */
    public void prepare(float leftVolume, float rightVolume) {
        this.prepare();
        if (audioTrack != null) {
            audioTrack.setStereoVolume(leftVolume, rightVolume);
        }
    }

    private void initPlayState() {
        isPlaying = false;
        isStop = false;
        isPause = false;
    }

    /**
     * Reads from the reader, waits for play permission, writes to the track and turns the reported
     * status into listener callbacks until isStop is set or the reader returns a negative value
     * other than -2.
     */
    class PlayerThread implements Runnable {
        private short[] samples;
    
        public void run() {
            Log.i(TAG, "start Native player thread...");
            int bufSize;

            try {
                samples = new short[READ_BUFFER_SIZE];

                int[] sampleReaderOffsets = new int[1];
                float[] outSpeechProgress = new float[1];
                float[] outSpeechStatus = new float[1];
                String[] outUtteranceId = new String[1];

                while (!NativePlayer.this.isStop) {
                    // The out values are reset on every pass, so a paused pass, which skips the
                    // read, reports no progress or finish from a previous chunk.
                    sampleReaderOffsets[0] = 0;
                    outSpeechProgress[0] = 0.0f;
                    outSpeechStatus[0] = 0.0f;
                    // no audio data so sleep for a while
                    if (NativePlayer.this.isPause) {
                        // -2 is handled the same as a read that returned nothing to play.
                        bufSize = -2;
                    } else {
                        bufSize = sampleReader.readSamples(
                                samples,
                                sampleReaderOffsets,
                                outSpeechProgress,
                                outSpeechStatus,
                                outUtteranceId
                        );
                    }

                    // A read with no samples can still report progress 1.0 or a negative status,
                    // and these fire the progress and finish callbacks. The 10 ms sleep keeps the
                    // idle loop from spinning.
                    if (bufSize == -2) {
                        if (listener != null && outSpeechProgress[0] == 1.0f) {
                            listener.onSpeechProgressChanged(outUtteranceId[0], outSpeechProgress[0]);
                        }
                        if (listener != null && outSpeechStatus[0] < 0.0f) {
                            listener.onSpeechFinish(outUtteranceId[0]);
                        }
                        try {
                            Thread.sleep(10);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    } else if (bufSize < 0) {
                        break;
                    } else {
                        // Spins with yield until start or resume sets isPlaying, so data read
                        // before start is held here. stop sets isPlaying to true so that a thread
                        // waiting here can go on and exit.
                        while (true) {
                            synchronized (NativePlayer.class) {
                                if (NativePlayer.this.isPlaying) {
                                    break;
                                }
                            }
                            Thread.yield();
                        }
                        // The chunk is dropped once destroy has cleared audioTrack or if the track
                        // never initialized.
                        if (NativePlayer.this.audioTrack != null && NativePlayer.this.audioTrack.getState() != AudioTrack.STATE_UNINITIALIZED) {
                            // A positive offset puts that many zero samples in front of the chunk,
                            // because the new array starts zeroed. For example, offset 100 and
                            // bufSize 9600 write 9700 shorts, the first 100 of them silent.
                            if (sampleReaderOffsets[0] > 0) {
                                int len = sampleReaderOffsets[0] + bufSize;
                                short[] bbuff = new short[len];
                                System.arraycopy(samples, 0, bbuff, sampleReaderOffsets[0], bufSize);
                                NativePlayer.this.audioTrack.write(bbuff, 0, len);
                            } else {
                                NativePlayer.this.audioTrack.write(samples, 0, bufSize);
                            }
                            // Status 0 means no event. Any other status reports progress, 1.0 also
                            // fires start before it, and a negative value also fires finish after
                            // it.
                            if (listener != null && outSpeechStatus[0] != 0.0f) {
                                if (outSpeechStatus[0] == 1.0f) {
                                    listener.onSpeechStart(outUtteranceId[0]);
                                }
                                listener.onSpeechProgressChanged(outUtteranceId[0], outSpeechProgress[0]);
                                if (outSpeechStatus[0] < 0.0f) {
                                    listener.onSpeechFinish(outUtteranceId[0]);
                                }
                            }
                        }
                    }
                }
                // The reader is destroyed on every normal exit, so reusing the player needs init
                // again and not just prepare.
                NativePlayer.this.sampleReader.destory();
            } catch (Error e) {
                e.printStackTrace();
            }
            samples = null;

            Log.i(TAG, "end Native player thread...");
        }
    }

    private void startPlayerThread() {
        playerThread = new Thread(new PlayerThread(), TAG + "Thread");
        playerThread.start();
    }

    /**
     * In MODE_STREAM a blocking write paces the player thread at playback speed.
     */
    private void initAudioTrack() {
        final int bufferSizeInBytes = AudioTrack.getMinBufferSize(
                sampleRateInHz, channelConfig, audioFormat);
        audioTrack = new AudioTrack(audioStreamType, sampleRateInHz, channelConfig,
                audioFormat, bufferSizeInBytes, AudioTrack.MODE_STREAM);
    }

    /**
     * The flags change only if play succeeds. On failure isPlaying stays false and the thread
     * keeps waiting. The class-level lock is the one the thread uses to check isPlaying, and it is
     * shared by all instances.
     */
    public void start() {
        Log.d("NativePlayer", "start");
        synchronized (NativePlayer.class) {
            try {
                if (audioTrack != null) {
                    audioTrack.play();
                }
            } catch (Throwable e) {
                Log.e(TAG, "audioTrack play failed in start", e);
                return;
            }
            isPlaying = true;
            isPause = false;
            isStop = false;
        }
    }

    /**
     * A failure in audioTrack.pause is ignored, and the flags still mark the player paused, so the
     * thread stops reading.
     */
    public void pause() {
        Log.d("NativePlayer", "pause");
        if (!isPause && !isStop) {
            synchronized (NativePlayer.class) {
                try {
                    if (audioTrack != null) {
                        audioTrack.pause();
                    }
                } catch (Throwable e) {
                   
                }
                isPlaying = false;
                isPause = true;
                isStop = false;
            }
        }
    }

    /**
     * Only acts on a paused, unstopped player. If play fails the player stays paused.
     */
    public void resume() {
        Log.d("NativePlayer", "resume");
        if (isPause && !isStop) {
            synchronized (NativePlayer.class) {
                try {
                    if (audioTrack != null) {
                        audioTrack.play();
                    }
                } catch (Throwable e) {
                    Log.e(TAG, "audioTrack play failed in resume", e);
                    return;
                }
                isPlaying = true;
                isPause = false;
                isStop = false;
            }
        }
    }

    /**
     * Discards the audio queued in the track and the reader but keeps the thread and track alive.
     * A paused track is restarted, so the next utterance plays at once. With no track it does
     * nothing.
     */
    public void fakeStop() {
        if (isStop) {
            return;
        }

        if (!isStop) {
            if (audioTrack != null) {
                if (audioTrack != null && audioTrack.getState() != AudioTrack.STATE_UNINITIALIZED) {
                    try {
                        audioTrack.flush();
                        if(sampleReader != null) {
                            sampleReader.clear();
                        }
                        if (isPause == true) {
                            audioTrack.play();
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }

                isPlaying = true;
                isPause = false;
                isStop = false;
            }
        }
    }

    /**
     * The order matters: stop the track, set isStop together with isPlaying so a waiting thread
     * can leave its loop, join the thread, and only then release the track and drop the
     * references. With no track, nothing happens and the thread is not joined.
     */
    public void stop() {
        if (!isStop) {
            if (audioTrack != null) {
                if (audioTrack != null && audioTrack.getState() != AudioTrack.STATE_UNINITIALIZED) {
                    try {
                        audioTrack.stop();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }

                isPlaying = true;
                isPause = false;
                isStop = true;

                try {
                    Log.i(TAG, "join playerThread....");
                    if (playerThread != null) {
                        playerThread.join();
                        playerThread = null;
                    }
                    Log.i(TAG, " playerThread ended....");
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                closeAudioTrack();

                destroy();
            }
        }
    }

    /**
     * Returns the AudioTrack result, or 0 when there is no track or the call throws.
     */
    public int setStereoVolume(float leftVolume, float rightVolume) {
        try {
            if (audioTrack != null) {
                return audioTrack.setStereoVolume(leftVolume, rightVolume);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Only drops the references; it neither stops nor releases the track.
     */
    public void destroy() {
        playerThread = null;
        audioTrack = null;
    }

    private void closeAudioTrack() {
        try {
            if (audioTrack != null && audioTrack.getState() != AudioTrack.STATE_UNINITIALIZED) {
                audioTrack.release();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * The elapsed frames are converted to ms at the current rate. For example, a head at 12000
     * frames, base 0 and 24000 Hz gives 500 ms, plus seekBaseMillsTime. It returns 0 with no
     * usable track or on any exception.
     */
    public int getCurrentTimeMills() {
        try {
            if (audioTrack != null && audioTrack.getState() != AudioTrack.STATE_UNINITIALIZED) {
                int t = (int) ((audioTrack.getPlaybackHeadPosition() - audioTrackBaseHeadPosition) * 1000.0f / sampleRateInHz);
                t += seekBaseMillsTime;
                return t;
            }
        } catch (Throwable e) {
          
        }
        return 0;
    }

    public int getDuration() {
        return duration * 1000;
    }

    public int getSampleRate() {
        return sampleRateInHz;
    }
}
