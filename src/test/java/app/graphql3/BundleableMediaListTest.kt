/*
 * The test checks that BundleableMediaList.fromBundle rebuilds an ExoPlayer TrackGroup from that
 * group's own Bundle. It checks the group's id and the order of its formats.
 */
package app.graphql3

import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.source.TrackGroup
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Robolectric supplies the Android Bundle that toBundle and fromBundle work with.
 */
@RunWith(RobolectricTestRunner::class)
class BundleableMediaListTest {

    @Test
    fun rebuildsATrackGroupWithItsIdAndFormatsInOrder() {
        val group = TrackGroup(
            "g1",
            Format.Builder().setId("v1").setSampleMimeType("video/avc").setWidth(640).build(),
            Format.Builder().setId("v2").setSampleMimeType("video/avc").setWidth(1280).build()
        )

        // fromBundle gives back a general type, so the result is cast to a TrackGroup.
        val rebuilt = BundleableMediaList().fromBundle(group.toBundle()) as TrackGroup

        // Equality covers the whole group. The id and the second format are checked as well, so a
        // failure points at which part differs.
        assertEquals(group, rebuilt)
        assertEquals("g1", rebuilt.id)
        assertEquals("v2", rebuilt.getFormat(1).id)
    }
}
