/*
 * Holds one text and its utterance id for batch speaking in SpeechSynthesizer.
 */
package com.jd.jdaisfrontend.ttsengine;

public class SpeechSynthesizeBag {
    private String text;
    private String utteranceId;

    public String getText() {
        return text;
    }

    /**
     * Returns the new text length; a null text is stored and then throws NullPointerException.
     */
    public int setText(String text) {
        this.text = text;
        return this.text.length();
    }

    public String getUtteranceId() {
        return utteranceId;
    }

    public void setUtteranceId(String utteranceId) {
        this.utteranceId = utteranceId;
    }
}
