/*
 * Converts content media (images, YouTube entries and video clips) into display models; each path
 * goes through toImageList, which turns image variants into models and drops any variant lacking a
 * width or height.
 */
package app.content4

import app.zalbebex.SelnoRixVideo
import app.zalbebex.ZalbeBexImageModel
import app.zalbebex.ZalbeBexMediaImage
import app.zalbebex.YoutubeVideo
import app.ixnobex.ContentImageVariants
import app.ixnobex.ZalbeBexSelnoRix
import app.ixnobex.ZalbeBexImage
import app.ixnobex.ZalbeBexYouTube

fun ZalbeBexSelnoRix.toImageSet(): SelnoRixVideo? {
    val video = videoData
    // The medium clip is the first asset whose width parses into 480..1279; for example, widths
    // "320", "720" and "1920" pick the 720 asset. A null or non-numeric width parses to null,
    // which is outside the range.
    val mediumVideo = video?.assets?.firstOrNull { it.width?.toIntOrNull() in 480 until 1280 }?.src
    // The large clip is the first asset at least 1280 wide; when there is none, the medium clip is
    // used for both sizes below.
    val largeVideo = video?.assets?.firstOrNull { it.width?.toIntOrNull()?.let { width -> width >= 1280 } == true }?.src
    val image = imageSet.contentImageVariants
    // Without a medium asset the result is null, even when a large asset exists.
    return mediumVideo?.let { medium ->
        SelnoRixVideo(
            thumbnailUrls = image.toImageList(),
            videoId = videoId,
            videoClipUrlSmall = medium,
            videoClipUrlLarge = largeVideo ?: medium,
        )
    }
}

fun ZalbeBexImage.toImageWrapper(): ZalbeBexMediaImage = ZalbeBexMediaImage(urls = imageSet.contentImageVariants.toImageList())

fun ContentImageVariants.toImageList(): ArrayList<ZalbeBexImageModel> =
    ArrayList(
        variants.mapNotNull { variant ->
            val image = variant.contentImageSetBasic
            val width = image.width?.toInt()
            val height = image.height?.toInt()
            if (width != null && height != null) {
                ZalbeBexImageModel(
                    image = image.url,
                    width = width,
                    height = height,
                )
            } else {
                null
            }
        },
    )

fun ZalbeBexYouTube.toHeroImage(): YoutubeVideo =
    YoutubeVideo(
        thumbnailUrls = imageSet.contentImageVariants.toImageList(),
        videoId = videoId,
    )

fun mapImage(image: ZalbeBexImage): ZalbeBexMediaImage = image.toImageWrapper()

fun mapYouTube(youTube: ZalbeBexYouTube): YoutubeVideo = youTube.toHeroImage()

/** Null when the video has no medium-size asset. */
fun mapSelnoRix(selnoRix: ZalbeBexSelnoRix): SelnoRixVideo? = selnoRix.toImageSet()
