/*
 * Native-backed SampleReader: each call goes to native code, and the public readSamples passes
 * buffer.length as the count, so at most a full buffer is filled while offset, progress, status
 * and utterance id come back through the one-element arrays.
 */
package com.jd.jdaisfrontend.ttsengine.audiooutput;

/*
 * 对于Sample 读取的管理工具类
 */
public class AudioReader implements SampleReader {

	@Override
	public native void init(float bufferTimePercent, int sampleRate);

	@Override
	public int readSamples(short[] buffer, int[] sampleReaderOffsets,
			float[] outSpeechProgress, float[] outSpeechStatus, String[] outUttranceId) {
		return readSamples(buffer, buffer.length, sampleReaderOffsets, outSpeechProgress, outSpeechStatus, outUttranceId);
	}

	private native int readSamples(short[] buffer, int toRead,
			int[] sampleReaderOffsets,
			float[] outSpeechProgress, float[] outSpeechStatus, String[] outUttranceId);

	@Override
	public native void clear();

	@Override
	public native void destory();

}
