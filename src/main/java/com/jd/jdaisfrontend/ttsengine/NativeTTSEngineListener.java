package com.jd.jdaisfrontend.ttsengine;

/**
 * Callbacks from NativeTTSEngineWrapper. Each one carries the utterance id the wrapper held when
 * the event fired, which is "0" until a request supplies an id.
 */
public interface NativeTTSEngineListener {

    /**
     * 句子开始合成时调用
     *
     * @param utteranceId: 语音合成句子id
     */
    void onSynthesizeStart(String utteranceId);

    /**
     * 语音合成完成（没有剩余数据可获取）时调用
     *
     * @param utteranceId: 语音合成句子id
     */
    void onSynthesizeFinish(String utteranceId);

    /**
     * 合成语音数据到达时调用
     *
     * @param utteranceId: 语音合成句子id
     * @param data:        合成的音频数据
     * @param readIndex:   数据已读指针的位置
     * @param progress:    合成进度
     */
    void onSynthesizeDataArrived(String utteranceId, byte[] data, int readIndex, float progress);

    /**
     * 合成停止时调用
     *
     * @param utteranceId: 语音合成句子id
     */
    void onSynthesizeStoped(String utteranceId);

    /**
     * 合成过程异常
     *
     * @param utteranceId: 语音合成句子id
     * @param error        错误信息
     */
    void onError(String utteranceId, SpeechError error);
}
