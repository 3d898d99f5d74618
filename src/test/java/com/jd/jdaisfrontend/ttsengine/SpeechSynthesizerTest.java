/*
 * Tests SpeechSynthesizer, taken from getInstance after loadResource and loadModel have read the
 * assets. The first test sets a Recorder listener that appends "id:step" strings and calls
 * initTts. It speaks one sentence and checks the order of synthesis and speech events. It then
 * checks that a sentence spoken while paused waits for resume, and that stop while paused ends a
 * queued sentence before it is spoken. The second test calls batchSpeak, without setting a
 * listener, on a list whose first text is empty and expects 0. Both tests release the synthesizer
 * in finally.
 */
package com.jd.jdaisfrontend.ttsengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class SpeechSynthesizerTest {
    private final List<String> events = new CopyOnWriteArrayList<>();

    @Test
    public void speaksPausesResumesAndStops() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The test expects 0 from each loader before the synthesizer is used.
        assertEquals(0, SpeechSynthesizer.loadResource(context, "assets"));
        assertEquals(0, SpeechSynthesizer.loadModel(context, "assets/taotao.dat"));
        SpeechSynthesizer tts = SpeechSynthesizer.getInstance();
        tts.setSpeechSynthesizerListener(new Recorder());
        tts.initTts();
        try {
            // speak returns 0 here, and the events then follow asynchronously.
            assertEquals(0, tts.speak("你好，世界。", "s1"));
            waitFor("s1:speechFinish");
            assertTrue(events.indexOf("s1:synthesizeStart") < events.indexOf("s1:synthesizeData"));
            assertTrue(events.indexOf("s1:synthesizeData") < events.indexOf("s1:synthesizeFinish"));
            assertTrue(events.indexOf("s1:speechStart") < events.indexOf("s1:speechProgress"));

            // Paused before s2 is spoken, so 200 ms later s2 must still not have started speaking.
            tts.pause();
            tts.speak("第二句。", "s2");
            Thread.sleep(200);
            assertFalse(events.contains("s2:speechStart"));
            // After resume, s2 is spoken through to speechFinish.
            tts.resume();
            waitFor("s2:speechFinish");

            tts.pause();
            tts.speak("第三句。", "s3");
            // stop while paused must report s3's synthesis as stopped, and 200 ms later s3 must
            // still not have started speaking.
            tts.stop();
            waitFor("s3:synthesizeStoped");
            Thread.sleep(200);
            assertFalse(events.contains("s3:speechStart"));
        } finally {
            // Released in finally, so a failed assertion still frees the synthesizer.
            tts.release();
        }
    }

    @Test
    public void batchSpeakWithNoListenerSkipsAnEmptyText() {
        SpeechSynthesizer tts = SpeechSynthesizer.getInstance();
        SpeechSynthesizeBag empty = new SpeechSynthesizeBag();
        empty.setText("");
        SpeechSynthesizeBag next = new SpeechSynthesizeBag();
        next.setText("你好。");
        try {
            // The empty text comes first in the list, and batchSpeak is still expected to return
            // 0.
            assertEquals(0, tts.batchSpeak(Arrays.asList(empty, next)));
        } finally {
            tts.release();
        }
    }

    /**
     * Polls every 10 ms, up to 1000 times, then fails with the events seen so far.
     */
    private void waitFor(String event) throws InterruptedException {
        for (int i = 0; i < 1000 && !events.contains(event); i++) {
            Thread.sleep(10);
        }
        assertTrue(event + " in " + events, events.contains(event));
    }

    /**
     * Records each callback as "id:step"; errors append the SpeechError's string form.
     */
    private class Recorder implements SpeechSynthesizerListener {
        public void onSynthesizeStart(String id) { events.add(id + ":synthesizeStart"); }
        public void onSynthesizeFinish(String id) { events.add(id + ":synthesizeFinish"); }
        public void onSynthesizeDataArrived(String id, byte[] data, int offset, float progress) { events.add(id + ":synthesizeData"); }
        public void onSpeechStart(String id) { events.add(id + ":speechStart"); }
        public void onSpeechProgressChanged(String id, float progress) { events.add(id + ":speechProgress"); }
        public void onSpeechFinish(String id) { events.add(id + ":speechFinish"); }
        public void onError(String id, SpeechError error) { events.add(id + ":error " + error); }
        public void onSynthesizeStoped(String id) { events.add(id + ":synthesizeStoped"); }
    }
}
