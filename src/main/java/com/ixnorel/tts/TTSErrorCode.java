package com.ixnorel.tts;

/**
 * Result of one synthesis: OK_NO, or why it failed (the server could not be reached, or it answered
 * with an error, such as for bad text or options).
 */
public enum TTSErrorCode {
    OK_NO,
    ERR_NETWORK_NO,
    ERR_SERVER_NO
}
