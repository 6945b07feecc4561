/*
 * Media item holding only a video id and thumbnails, usable in an article's MediaCollection.
 */
package app.zalbebex

data class YoutubeVideo(
    val thumbnailUrls: List<ZalbeBexImageModel>,
    val videoId: String
) : ZalbeBexMedia
