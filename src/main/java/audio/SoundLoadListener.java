/*
 * Handles SoundPool load completions for a SoundPoolHolder by matching the loaded sound id against
 * every sample in the holder's map. For each match it reports a nonzero status as an
 * IllegalStateException naming the sample's resource and ids, then completes the sample's
 * completer with null whether the load succeeded or not.
 */
package audio;

import android.media.SoundPool;

import java.util.Collection;

public final class SoundLoadListener implements SoundPool.OnLoadCompleteListener {
    public final SoundPoolHolder holder;

    public SoundLoadListener(SoundPoolHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onLoadComplete(SoundPool pool, int loadedSoundId, int status) {
        SoundPoolHolder holder = this.holder;
        // Scans all samples rather than stopping at the first match, so two samples sharing one id
        // would both complete.
        for (SoundPoolHolder.SoundSample sound : (Collection<SoundPoolHolder.SoundSample>) holder.samples.values()) {
            if (sound.soundId == loadedSoundId) {
                // Status 0 skips the report; any other status is reported, yet the completer below
                // still runs.
                if (status != 0) {
                    String resourceName = holder.context.getResources().getResourceName(sound.resourceId);
                    StringBuilder builder = new StringBuilder();
                    builder.append("Failed to initialize audio sample ");
                    builder.append(loadedSoundId);
                    builder.append(" (resource=");
                    builder.append(resourceName);
                    builder.append("),");
                    builder.append(" received status ");
                    builder.append(status);
                    String message = builder.toString();
                    HQ.a_2.a.e(new IllegalStateException(message));
                }
                sound.completer.c(null);
            }
        }
    }
}
