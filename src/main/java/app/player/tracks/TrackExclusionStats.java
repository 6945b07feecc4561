package app.player.tracks;

import android.os.SystemClock;

import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;

/** Utility for summarizing the excluded tracks of a selection. */
@Deprecated
public final class TrackExclusionStats {

    /** Returns fallback options holding the number of tracks and how many of them are currently excluded. */
    public static LoadErrorHandlingPolicy.FallbackOptions countExcludedTracks(ExoTrackSelection excludedTracks) {
        // Counts only tracks whose exclusion is still active at the single timestamp taken below,
        // so every track is judged against the same instant.
        int excluded = 0;
        long now = SystemClock.elapsedRealtime();
        int size = excludedTracks.length();
        for (int i = 0; i < size; i++) {
            // With zero tracks the loop is skipped and the result reports zero tracks and zero
            // excluded.
            if (excludedTracks.isTrackExcluded(i, now)) {
                excluded++;
            }
        }
        // a single location, none of it excluded
        return new LoadErrorHandlingPolicy.FallbackOptions(1, 0, size, excluded);
    }
}
