package app.analytics.event

/**
 * A video playback milestone: whether playback started, progressed or completed, and the video
 * with the share of it watched.
 */
interface VideoEvent : app.tracking6.AnalyticsEvent {
    val type: Type

    val data: VideoInfo

    val action: Type get() = type

    val video: VideoInfo get() = data

    enum class Type {
        Start,
        Progress,
        Complete,
    }
}
