/*
 * Adapts one stored target to four callback interfaces, with each method casting target to the
 * type it needs. a(AudioAttributes) pushes new attributes into a DefaultAudioSink and notifies a
 * capabilities listener, accept turns timed cues into a SubtitleExtractor sample, and applyInsets
 * passes the view and insets to ViewExKt.a with target as the function. invoke only casts the
 * listener to Player.
 */
package app.collections3;


import kotlin.jvm.functions.Function3;
import android.os.Looper;
import android.view.View;

import com.google.android.exoplayer2.audio.AudioSink;
import com.google.android.exoplayer2.audio.DefaultAudioSink;
import com.oblanor.oblanor_android_sdk.core.ex.ViewExKt;

import java.util.List;

import insets.WindowInsetsCompat;
import tasks.AudioAttributes;

public final class AudioSinkListener
        implements util.ListenerSet.Event,
                com.google.android.exoplayer2.audio.b_2.e_2,
                mediautil.Consumer,
                insets.InsetsListener {
    /**
     * The method called decides the type: DefaultAudioSink, SubtitleExtractor or
     * Function3. A mismatch throws ClassCastException.
     */
    public final Object target;

    public AudioSinkListener(Player.Commands commands, List list) { this.target = list; }

    public AudioSinkListener(Object target) { this.target = target; }

    @Override
    public void invoke(Object object) { ((Player) object).getClass(); }

    @Override
    public void a(AudioAttributes attributes) {
        DefaultAudioSink sink = (DefaultAudioSink) target;
        // The sink's f0 looper is compared with the calling thread's looper, so this must be
        // called on that thread.
        util.Assertions.check(sink.f0 == Looper.myLooper());
        // Equal attributes return at once, so repeating the same value triggers no notification.
        if (!attributes.equals(sink.y())) {
            sink.w = attributes;
            AudioSink.a_2 sinkListener = sink.r;
            if (sinkListener != null) {
                com.google.android.exoplayer2.e_2 coreCtrl =
                        ((com.google.android.exoplayer2.audio.i_2.b_2) sinkListener).this$0;
                com.google.android.exoplayer2.C_2.a_2 listener;
                // The listener reference is read under coreCtrl.a's lock but called after the lock
                // is released, so the callback never runs while holding it.
                synchronized (coreCtrl.a) {
                    listener = coreCtrl.n;
                }
                if (listener != null) {
                    ((tracks.TrackSelector) listener).onCapabilitiesChanged();
                }
            }
        }
    }

    @Override
    public void accept(Object o) {
        subtitle.TimedCues event = (subtitle.TimedCues) o;
        subtitle.SubtitleExtractor recorder = (subtitle.SubtitleExtractor) target;
        long ts = event.startTimeUs;
        byte[] bytes = subtitle.CueEncoder.encode(event.cues, event.durationUs);
        subtitle.SubtitleExtractor.Sample sample = new subtitle.SubtitleExtractor.Sample(ts, bytes);
        // Every sample is added to samples, whether or not it is also written now.
        recorder.samples.add(sample);
        long seekTimeUs = recorder.seekTimeUs;
        // The sample is written when seekTimeUs is the special value Long.MIN_VALUE + 1 or the cue
        // starts at or after it; for example, with seek 5000 a cue at 4000 is only stored, while
        // one at 5000 is also written.
        if (seekTimeUs == -9223372036854775807L || event.startTimeUs >= seekTimeUs) {
            recorder.writeSample(sample);
        }
    }

    @Override
    public WindowInsetsCompat applyInsets(View view, WindowInsetsCompat insets) {
        return ViewExKt.a(
                (compose.Function3) target, view, insets);
    }
}
