package com.jd.jdaisfrontend.ttsengine;

/**
 * Callbacks a client receives from SpeechSynthesizer. Synthesis callbacks come from the engine and
 * use "0" as the id when none was given. Speech callbacks come from the audio player.
 */
public interface SpeechSynthesizerListener {
    /**
     * 句子开始合成时调用
     *
     * @param utteranceId: 语音合成句子id
     */
    void onSynthesizeStart(final String utteranceId);

    /**
     * 语音合成完成（没有剩余数据可获取）时调用
     *
     * @param utteranceId: 语音合成句子id
     */
    void onSynthesizeFinish(final String utteranceId);

    /**
     * 合成语音数据到达时调用
     *
     * @param utteranceId:  语音合成句子id
     * @param data:         合成的音频数据
     * @param offset:   数据已读指针的位置
     * @param progress: 合成进度
     */
    void onSynthesizeDataArrived(String utteranceId, byte[] data, int offset, float progress);

    /**
     * 语音播放开始时调用
     *
     * @param utteranceId: 语音合成句子id
     */
    void onSpeechStart(String utteranceId);

    /**
     * 语音播放过程中调用，可以获取语音播放进度
     *
     * @param utteranceId: 语音合成句子id
     * @param progress:    播放进度
     */
    void onSpeechProgressChanged(String utteranceId, float progress);

    /**
     * 语音播放结束时调用
     *
     * @param utteranceId: 语音合成句子id
     */
    void onSpeechFinish(String utteranceId);

    /**
     * 合成过程异常
     *
     * @param utteranceId: 语音合成句子id
     * @param error        错误信息
     */
    void onError(final String utteranceId, SpeechError error);

    /**
     * 合成停止时调用
     *
     * @param utteranceId: 语音合成句子id
     */
    void onSynthesizeStoped(final String utteranceId);
}
