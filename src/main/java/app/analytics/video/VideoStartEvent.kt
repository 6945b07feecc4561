/*
 * Builds the analytics payload sent when playback begins, with the same source fields as the other
 * video events, empty-string fallbacks for a null id or name, and the watched share fixed at 0.
 */
package app.analytics.video

import app.analytics.event.VideoEvent as AnalyticsEvent
import app.analytics.event.VideoEvent.Type
import app.analytics.event.VideoInfo
import app.models.VideoSource.Default as DefaultVideo

internal class VideoStartEvent(videoPlayerArgs: DefaultVideo, videoDurationSec: Long) :
    AnalyticsEvent {

    override val type: Type = Type.Start
    override val data: VideoInfo = VideoInfo(
        id = videoPlayerArgs.id.orEmpty(),
        name = videoPlayerArgs.name.orEmpty(),
        url = videoPlayerArgs.directVideoUrl,
        provider = VideoInfo.VideoProvider.fromCode(videoPlayerArgs.provider),
        lengthInSeconds = videoDurationSec,
        watchedPercentage = 0,
    )
}
