/*
 * Sample source contract: init once, then repeated readSamples calls that fill the buffer and the
 * one-element out arrays, clear to drop pending data, and destory to release.
 */
package com.jd.jdaisfrontend.ttsengine.audiooutput;

public interface SampleReader {
	void init(float bufferTimePercent, int sampleRate);
	int readSamples(short[] buffer, int[] sampleReaderOffsets, float[] outSpeechProgress, float[] outSpeechStatus, String[] outUtteranceId);
	void clear();
	void destory();
}
