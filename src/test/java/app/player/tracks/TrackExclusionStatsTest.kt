/*
 * Builds a minimal ExoPlayer track selection over three formats and excludes one of them. It then
 * checks the counts TrackExclusionStats derives: tracks in the selection, tracks still excluded,
 * and one location with none excluded.
 */
package app.player.tracks

import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.source.chunk.MediaChunk
import com.google.android.exoplayer2.source.chunk.MediaChunkIterator
import com.google.android.exoplayer2.trackselection.BaseTrackSelection
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The fallback options count a selection's tracks and those still excluded now. */
@RunWith(RobolectricTestRunner::class)
class TrackExclusionStatsTest {

    /**
     * Selects tracks 0, 1 and 2 of the group; the overrides return fixed values because only the
     * exclusion bookkeeping inherited from BaseTrackSelection is read.
     */
    private class Selection(group: TrackGroup) : BaseTrackSelection(group, 0, 1, 2) {
        override fun getSelectedIndex() = 0
        override fun getSelectionReason() = 0
        override fun getSelectionData(): Any? = null
        override fun updateSelectedTrack(
            playbackPositionUs: Long, bufferedDurationUs: Long, availableDurationUs: Long,
            queue: List<MediaChunk>, mediaChunkIterators: Array<MediaChunkIterator>,
        ) {}
    }

    @Test
    fun onlyTracksStillExcludedAreCounted() {
        // Three formats with ids 0 to 2 and distinct average bitrates of 1000, 2000 and 3000.
        val selection = Selection(TrackGroup(*Array(3) { Format.Builder().setId("$it").setAverageBitrate(1000 * (it + 1)).build() }))
        // Excludes selection index 1 for 60 000 ms, a span far longer than the test runs, so the
        // exclusion is still in force when counted.
        selection.excludeTrack(1, 60_000)

        val options = TrackExclusionStats.countExcludedTracks(selection)

        assertEquals(3, options.numberOfTracks)
        assertEquals(1, options.numberOfExcludedTracks)
        // The location counts stay at one location with none excluded, even though a track is
        // excluded.
        assertEquals(1, options.numberOfLocations)
        assertEquals(0, options.numberOfExcludedLocations)
    }
}
