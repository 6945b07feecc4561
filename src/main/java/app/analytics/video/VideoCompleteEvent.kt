/*
 * Builds the analytics payload for a finished video: id and name fall back to empty strings when
 * null, the provider is mapped from its code, and the watched share is fixed at 100.
 */
package app.analytics.video

import app.analytics.event.VideoEvent as AnalyticsEvent
import app.analytics.event.VideoEvent.Type
import app.analytics.event.VideoInfo
import app.models.VideoSource.Default as DefaultVideo

internal class VideoCompleteEvent(videoPlayerArgs: DefaultVideo, videoDurationSec: Long) :
    AnalyticsEvent {

    override val type: Type = Type.Complete
    override val data: VideoInfo = VideoInfo(
        id = videoPlayerArgs.id.orEmpty(),
        name = videoPlayerArgs.name.orEmpty(),
        url = videoPlayerArgs.directVideoUrl,
        provider = VideoInfo.VideoProvider.fromCode(videoPlayerArgs.provider),
        lengthInSeconds = videoDurationSec,
        watchedPercentage = 100,
    )
}
