/*
 * Drives TTSEngine in ONLINE mode through speak, pause, resume and cancel. A Recorder listener
 * appends "id:step" strings to events and sums the synthesized bytes. startEngine puts a
 * StandInServer's url in the tts.server system property, loads the assets, builds the engine and
 * gives it a TTSParam. The tests later change options on that same param object. Playback is
 * observed through Robolectric's ShadowAudioTrack data listeners. Each test blocks in waitFor
 * until a named event appears, then checks the order of one utterance's steps.
 */
package com.ixnorel.tts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioTrack;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class TTSEngineTest {
    /**
     * A CopyOnWriteArrayList, since listener callbacks may arrive on other threads while the test
     * thread reads the list.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();
    /**
     * Total bytes handed to onSynthesizeDataArrived, compared with the bytes written to the audio
     * track.
     */
    private final AtomicInteger arrived = new AtomicInteger();
    private final TTSParam param = new TTSParam();
    private TTSEngine engine;

    @Before
    public void startEngine() {
        // A new server is started and its url published before the assets are loaded and the
        // engine is created.
        System.setProperty("tts.server", StandInServer.start().url());
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(TTSEngine.loadAssets(context, "assets", TTSMode.ONLINE));
        engine = new TTSEngine(context, TTSMode.ONLINE);
        // as TTSManger sets them
        param.setOpts("aue", "2");
        param.setOpts("sr", "16000");
        param.setOpts("serverURL", "https://aiapi.jd.com/jdai/tts_vip");
        param.setOpts("appKey", "YOUR_APP_KEY");
        param.setOpts("appSecret", "YOUR_APP_SECRET");
        param.setOpts("tim", "0");
        param.setOpts("vol", "5");
        param.setOpts("sp", "1.0");
        param.setOpts("httpProtocols", "http1");
        engine.setParam(param);
        engine.setTTSEngineListener(new Recorder());
    }

    @Test
    public void speaksASentenceThroughTheAudioTrackInOrder() throws Exception {
        AtomicInteger played = new AtomicInteger();
        // Sums the bytes written to any AudioTrack.
        ShadowAudioTrack.addAudioDataListener((track, data, format) -> played.addAndGet(data.length));
        // speak returns SUCCESS, and the steps follow later on their own, which is why waitFor is
        // needed.
        assertEquals(TextToSpeech.SUCCESS, engine.speak("你好，世界。", "u1"));
        waitFor("u1:playFinish");
        // steps merges consecutive repeats, so several dataArrived or playProgress events show up
        // as one step each.
        assertEquals(Arrays.asList("synthesizeStart", "firstPackage", "dataArrived", "synthesizeFinish",
                "playStart", "playProgress", "playFinish"), steps("u1"));
        // 20480 bytes of synthesized audio arrive for this sentence, and the next check requires
        // every one of them to be played.
        assertEquals(20480, arrived.get());
        assertEquals(arrived.get(), played.get());
    }

    @Test
    public void aLaterUtteranceAtAnotherRatePlaysAtThatRate() throws Exception {
        // The first utterance plays at 16000 before the listener is added, so rates records only
        // the later utterance.
        engine.speak("你好。", "r1");
        waitFor("r1:playFinish");
        List<Integer> rates = new CopyOnWriteArrayList<>();
        ShadowAudioTrack.addAudioDataListener((track, data, format) -> rates.add(track.getSampleRate()));
        // Changed on the same param object with no new setParam call; the test expects the next
        // utterance to use it.
        param.setOpts("sr", "8000");
        engine.speak("你好。", "r2");
        waitFor("r2:playFinish");
        // Fails if nothing was played, or if any write went to a track at another rate.
        assertTrue(rates.toString(), !rates.isEmpty() && rates.stream().allMatch(rate -> rate == 8000));
    }

    @Test
    public void serverErrorReachesOnError() throws Exception {
        // A speed value that is not a number; the test expects this request to end with
        // ERR_SERVER_NO.
        param.setOpts("sp", "fast");
        engine.speak("你好。", "bad");
        waitFor("bad:error " + TTSErrorCode.ERR_SERVER_NO);
        // Only synthesizeStart comes before the error, with no data, playback or onTry step for
        // this utterance.
        assertEquals(Arrays.asList("synthesizeStart", "error " + TTSErrorCode.ERR_SERVER_NO), steps("bad"));
        // An empty text is refused at once with ERROR.
        assertEquals(TextToSpeech.ERROR, engine.speak("", "empty"));
    }

    @Test
    public void pauseHoldsResumeGoesOnAndCancelDropsTheQueue() throws Exception {
        engine.speak("第一段话。", "p1");
        engine.speak("第二段话。", "p2");
        waitFor("p1:playStart");
        engine.pause();
        waitFor("p1:playPause");
        // While paused, no event may arrive within 300 ms, so playback must stop rather than keep
        // reporting progress.
        int held = events.size();
        Thread.sleep(300);
        assertEquals(held, events.size());
        AtomicInteger played = new AtomicInteger();
        // Counting starts after the pause, so played measures only audio written after resume.
        ShadowAudioTrack.addAudioDataListener((track, data, format) -> played.addAndGet(data.length));
        engine.resume();
        waitFor("p1:playFinish");
        assertTrue(played.get() > 0);
        List<String> p1 = steps("p1");
        // Within p1, playStart, playPause, playResume, the last playProgress and playFinish must
        // come in that order.
        assertTrue(p1.toString(), p1.indexOf("playStart") < p1.indexOf("playPause")
                && p1.indexOf("playPause") < p1.indexOf("playResume")
                && p1.indexOf("playResume") < p1.lastIndexOf("playProgress")
                && p1.lastIndexOf("playProgress") < p1.indexOf("playFinish"));
        waitFor("p2:playStart");
        // cancel during p2's playback drops it. The test expects p2 never to finish and p3 still
        // to play afterwards.
        engine.cancel();
        engine.speak("第三段。", "p3");
        waitFor("p3:playFinish");
        assertTrue(!events.contains("p2:playFinish"));
    }

    /**
     * Polls every 10 ms for up to 1000 turns, about 10 s, then fails with the events seen so far.
     */
    private void waitFor(String event) throws InterruptedException {
        for (int i = 0; i < 1000 && !events.contains(event); i++) {
            Thread.sleep(10);
        }
        assertTrue(event + " in " + events, events.contains(event));
    }

    /** The steps of one utterance, repeats merged. */
    private List<String> steps(String id) {
        List<String> steps = new ArrayList<>();
        for (String e : events) {
            // The step is the text after the first colon: "u1:playProgress" gives "playProgress",
            // and an error step keeps its code.
            String step = e.substring(e.indexOf(':') + 1);
            // An event is kept when it belongs to this id and differs from the last step kept. For
            // example, playProgress, playProgress, playFinish gives playProgress, playFinish.
            if (e.startsWith(id + ":") && (steps.isEmpty() || !steps.get(steps.size() - 1).equals(step))) {
                steps.add(step);
            }
        }
        return steps;
    }

    /**
     * Records every engine callback as "id:step"; onTry and onError add the error code after a
     * space.
     */
    private class Recorder implements TTSEngineListener {
        public void onSynthesizeStart(String id) { events.add(id + ":synthesizeStart"); }
        public void onSynthesizeDataArrived(String id, byte[] data, int index, double progress, String info) {
            arrived.addAndGet(data.length);
            events.add(id + ":dataArrived");
        }
        public void onSynthesizeFirstPackage(String id) { events.add(id + ":firstPackage"); }
        public void onSynthesizeFinish(String id) { events.add(id + ":synthesizeFinish"); }
        public void onPlayProgressChanged(String id, double progress) { events.add(id + ":playProgress"); }
        public void onPlayStart(String id) { events.add(id + ":playStart"); }
        public void onPlayResume(String id) { events.add(id + ":playResume"); }
        public void onPlayPause(String id) { events.add(id + ":playPause"); }
        public void onPlayFinish(String id) { events.add(id + ":playFinish"); }
        public void onTry(String id, TTSErrorCode code) { events.add(id + ":try " + code); }
        public void onError(String id, TTSErrorCode code) { events.add(id + ":error " + code); }
        /**
         * onBufValid is the only callback here that returns a value, and it returns 0.
         */
        public int onBufValid() { return 0; }
    }
}
