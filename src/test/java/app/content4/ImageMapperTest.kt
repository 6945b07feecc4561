package app.content4

import app.ixnobex.ContentImage
import app.ixnobex.ContentImageVariants
import app.ixnobex.ZalbeBexSelnoRix
import app.zalbebex.ZalbeBexImageModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/**
 * A flex page video takes its medium clip from a 480-1279 px asset and its large clip from a 1280+ px one (the medium
 * one when none); without a medium asset there is no video. Image variants missing a size are dropped.
 */
class ImageMapperTest {

    private val images = ContentImageVariants(
        listOf(
            ContentImageVariants.Variant("V", ContentImage(640, 360, "https://img.example/a.jpg", null)),
            ContentImageVariants.Variant("V", ContentImage(null, 360, "https://img.example/b.jpg", null)),
        ),
    )

    private fun video(vararg assets: ZalbeBexSelnoRix.Asset) = ZalbeBexSelnoRix(
        ZalbeBexSelnoRix.ImageSet("ImageSet", images),
        "v1",
        ZalbeBexSelnoRix.VideoData(null, null, null, assets.toList()),
    )

    @Test
    fun picksMediumAndLargeClipsByWidth() {
        val result = video(
            ZalbeBexSelnoRix.Asset("320", "small.mp4"),
            ZalbeBexSelnoRix.Asset("1920", "large.mp4"),
            ZalbeBexSelnoRix.Asset("720", "medium.mp4"),
        ).toImageSet()!!

        assertEquals("medium.mp4", result.videoClipUrlSmall)
        assertEquals("large.mp4", result.videoClipUrlLarge)
        assertEquals(listOf(ZalbeBexImageModel("https://img.example/a.jpg", 640, 360)), result.thumbnailUrls)
    }

    @Test
    fun largeFallsBackToMediumAndNoMediumGivesNoVideo() {
        assertEquals("medium.mp4", video(ZalbeBexSelnoRix.Asset("720", "medium.mp4")).toImageSet()!!.videoClipUrlLarge)
        assertNull(video(ZalbeBexSelnoRix.Asset("1920", "large.mp4")).toImageSet())
    }
}
