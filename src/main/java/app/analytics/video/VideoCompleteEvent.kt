package app.analytics.video

import app.analytics.event.AnalyticsEvent
import app.analytics.event.AnalyticsEvent.Type
import app.analytics.event.VideoInfo
import app.models.VideoSource.DefaultVideo

/**
 * Completion event; progress is always reported as 100 whatever the playhead position.
 */
internal class VideoCompleteEvent(videoPlayerArgs: DefaultVideo, videoDurationSec: Long) :
    AnalyticsEvent {

    override val type: Type = Type.Complete
    /**
     * Missing video id or name becomes an empty string; the provider is mapped from its code.
     */
    override val data: VideoInfo = VideoInfo(
        videoId = videoPlayerArgs.videoId.orEmpty(),
        videoTitle = videoPlayerArgs.videoName.orEmpty(),
        videoStreamUrl = videoPlayerArgs.directVideoUrl,
        videoProvider = VideoInfo.VideoProvider.fromCode(videoPlayerArgs.provider),
        videoDurationSeconds = videoDurationSec,
        currentProgressPercentage = 100,
    )
}
