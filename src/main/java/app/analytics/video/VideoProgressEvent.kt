/*
 * Builds the analytics payload for a mid-playback milestone, taking id and name from the video
 * source with empty-string fallbacks and mapping the provider code. It reports whatever percentage
 * the caller passes; the tracker passes 25, 50 or 75.
 */
package app.analytics.video

import app.analytics.event.VideoEvent as AnalyticsEvent
import app.analytics.event.VideoEvent.Type
import app.analytics.event.VideoInfo
import app.models.VideoSource.Default as DefaultVideo

internal class VideoProgressEvent(
    videoPlayerArgs: DefaultVideo,
    videoDurationSec: Long,
    currentProgressPercentage: Int,
) : AnalyticsEvent {

    override val type: Type = Type.Progress
    override val data: VideoInfo = VideoInfo(
        id = videoPlayerArgs.id.orEmpty(),
        name = videoPlayerArgs.name.orEmpty(),
        url = videoPlayerArgs.directVideoUrl,
        provider = VideoInfo.VideoProvider.fromCode(videoPlayerArgs.provider),
        lengthInSeconds = videoDurationSec,
        watchedPercentage = currentProgressPercentage,
    )
}
