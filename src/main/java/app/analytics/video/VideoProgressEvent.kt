package app.analytics.video

import app.analytics.event.AnalyticsEvent
import app.analytics.event.AnalyticsEvent.Type
import app.analytics.event.VideoInfo
import app.models.VideoSource.DefaultVideo

/**
 * Progress event carrying the milestone percentage passed in by the tracker, such as 25, 50 or 75.
 */
internal class VideoProgressEvent(
    videoPlayerArgs: DefaultVideo,
    videoDurationSec: Long,
    currentProgressPercentage: Int,
) : AnalyticsEvent {

    override val type: Type = Type.Progress
    /**
     * Missing video id or name becomes an empty string; the provider is mapped from its code.
     */
    override val data: VideoInfo = VideoInfo(
        videoId = videoPlayerArgs.videoId.orEmpty(),
        videoTitle = videoPlayerArgs.videoName.orEmpty(),
        videoStreamUrl = videoPlayerArgs.directVideoUrl,
        videoProvider = VideoInfo.VideoProvider.fromCode(videoPlayerArgs.provider),
        videoDurationSeconds = videoDurationSec,
        currentProgressPercentage = currentProgressPercentage,
    )
}
