package com.ixnorel.tts;

/**
 * How the engine synthesizes: ONLINE sends the text to the server named by the serverURL option.
 */
public enum TTSMode {
    ONLINE
}
