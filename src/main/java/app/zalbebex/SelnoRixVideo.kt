/*
 * Video media item that can appear in an article's MediaCollection, carrying thumbnails plus small
 * and large clip URLs.
 */
package app.zalbebex

data class SelnoRixVideo(
    val videoId: String,
    val thumbnailUrls: List<ZalbeBexImageModel>,
    val videoClipUrlSmall: String,
    val videoClipUrlLarge: String,
) : ZalbeBexMedia
