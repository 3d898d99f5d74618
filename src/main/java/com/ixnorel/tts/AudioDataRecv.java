/*
 * Carries one chunk of synthesized PCM audio with its utterance id, chunk indices, progress value
 * and error code, all read and written through plain getters and setters.
 */
package com.ixnorel.tts;

public class AudioDataRecv {
    private String utteranceId;// 语料id

    /**
     * Holds whatever array reference setPCM last received, so later changes by the caller to that
     * array show through getPcmData.
     */
    private byte[] pcmData = null;

    /**
     * Both index and reqIndex start at 1 and change only through their setters.
     */
    private int index = 1;

    private int reqIndex = 1;

    private double process = 0.0;

    private boolean isValid = false;

    private int len = 0;

    private String timestamp = "";

    private TTSErrorCode err = TTSErrorCode.OK_NO;

    public void setErr(TTSErrorCode _err) {
        err = _err;
    }

    public TTSErrorCode getErr() {
        return err;
    }

    public void setUtteranceId(String uid) {
        utteranceId = uid;
    }

    public String getUtteranceId() {
        return utteranceId;
    }

    public void setPCM(byte[] pcm) {
        pcmData = pcm;
    }

    public byte[] getPcmData() {
        return pcmData;
    }

    public void setReqIndex(int id) {
        reqIndex = id;
    }

    public int getReqIndex() {
        return reqIndex;
    }

    public void setIndex(int id) {
        index = id;
    }

    public int getIndex() {
        return index;
    }

    public void setProcess(double p) {
        process = p;
    }

    public double getProcess() {
        return process;
    }

}
