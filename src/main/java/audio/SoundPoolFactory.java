/*
 * Builds a new SoundPool on each invoke, limited to two simultaneous streams and using the
 * AudioAttributes returned by the holder's audioAttributes getValue().
 */
package audio;

import android.media.AudioAttributes;
import android.media.SoundPool;

import kotlin.jvm.functions.Function0;

public final class SoundPoolFactory implements Function0 {
    public final SoundPoolHolder holder;

    public SoundPoolFactory(SoundPoolHolder holder) {
        this.holder = holder;
    }

    @Override
    public Object invoke() {
        return new SoundPool.Builder()
            .setMaxStreams(2)
            .setAudioAttributes((AudioAttributes) this.holder.audioAttributes.getValue())
            .build();
    }
}
