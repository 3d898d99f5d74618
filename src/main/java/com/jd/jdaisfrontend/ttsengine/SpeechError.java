/*
 * Carries a numeric result code and its message for reporting through listener onError callbacks.
 * The constants pair each code with a fixed message: zero for success, and negative values from
 * -100 to -110 plus -999 for failures.
 */
package com.jd.jdaisfrontend.ttsengine;

public class SpeechError {

    public static final int OK_NO = 0;
    public static final String OK_MSG = "Success.";
    public static final int ERR_UNKNOWN_NO = -999;
    public static final String ERR_UNKNOWN_MSG = "Unknown error.";
    public static final int ERR_RESOURCE_NO = -100;
    public static final String ERR_RESOURCE_MSG = "Loading model and resource files error.";
    public static final int ERR_PLAYER_NO = -101;
    public static final String ERR_PLAYER_MSG = "Initialize audio player error.";
    public static final int ERR_TEXTEMPTY_NO = -102;
    public static final String ERR_TEXTEMPTY_MSG = "Text is empty.";
    public static final int ERR_TEXTTOOLONG_NO = -103;
    public static final String ERR_TEXTTOOLONG_MSG = "Text is too long.";
    public static final int ERR_SYNTHESIZE_NO = -104;
    public static final String ERR_SYNTHESIZE_MSG = "Synthesize error.";
    public static final int ERR_INITTTSENGINE_NO = -105;
    public static final String ERR_INITTTSENGINE_MSG = "Init TTS engine error.";
    public static final int ERR_BATCHEMPTY_NO = -106;
    public static final String ERR_BATCHEMPTY_MSG = "Batch speak empty.";
    public static final int ERR_BATCHTOOLONG_NO = -107;
    public static final String ERR_BATCHTOOLONG_MSG = "Batch speak too long.";
    public static final int ERR_PLAYERNULL_NO = -108;
    public static final String ERR_PLAYERNULL_MSG = "Audio player is null.";
    public static final int ERR_PLAYERCLOSE_NO = -109;
    public static final String ERR_PLAYERCLOSE_MSG = "Audio player release failed.";
    public static final int ERR_TTSENGINECLOSE_NO = -110;
    public static final String ERR_TTSENGINECLOSE_MSG = "TTS engine release failed.";
    /**
     * Left at 0 and null by the no-argument constructor.
     */
    public int code;
    public String description;

    public SpeechError() {

    }

    /**
     * Any code and message may be paired; callers pass matching constants, for example
     * ERR_TEXTEMPTY_NO with ERR_TEXTEMPTY_MSG.
     */
    public SpeechError(int errorNo, String errorMsg) {
        code = errorNo;
        description = errorMsg;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("(").append(code).append(")").append(description);
        return builder.toString();
    }
}
