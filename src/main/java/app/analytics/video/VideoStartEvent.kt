package app.analytics.video

import app.analytics.event.AnalyticsEvent
import app.analytics.event.AnalyticsEvent.Type
import app.analytics.event.VideoInfo
import app.models.VideoSource.DefaultVideo

/**
 * Start event, sent once the 0 milestone is reached; progress is always reported as 0.
 */
internal class VideoStartEvent(videoPlayerArgs: DefaultVideo, videoDurationSec: Long) :
    AnalyticsEvent {

    override val type: Type = Type.Start
    /**
     * Missing video id or name becomes an empty string; the provider is mapped from its code.
     */
    override val data: VideoInfo = VideoInfo(
        videoId = videoPlayerArgs.videoId.orEmpty(),
        videoTitle = videoPlayerArgs.videoName.orEmpty(),
        videoStreamUrl = videoPlayerArgs.directVideoUrl,
        videoProvider = VideoInfo.VideoProvider.fromCode(videoPlayerArgs.provider),
        videoDurationSeconds = videoDurationSec,
        currentProgressPercentage = 0,
    )
}
