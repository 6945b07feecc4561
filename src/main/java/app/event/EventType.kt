/*
 * Names the player events as enum constants; several come in families, such as the autoplay-next
 * timer and the soft-embargo timer, each with started, tick, finished and cancelled states.
 */
package app.event

/**
 * Events the video player reports to its listeners and sinks (the names its callers use).
 */
enum class EventType {
    /**
     * The constants keep their lowercase and underscore spellings, and name() returns them exactly
     * as written.
     */
    adFailed,
    bb_api_called,
    bb_autoplaynext_item,
    bb_autoplaynexttimer_cancelled,
    bb_autoplaynexttimer_finished,
    bb_autoplaynexttimer_paused,
    bb_autoplaynexttimer_resumed,
    bb_autoplaynexttimer_started,
    bb_autoplaynexttimer_tick,
    bb_embed_failed,
    bb_embed_loaded,
    bb_inview,
    bb_master_mute,
    bb_master_unmute,
    bb_media_canplay,
    bb_media_cast_info,
    bb_media_duration_change,
    bb_media_failed,
    bb_media_paused,
    bb_media_playing,
    bb_media_timeupdate,
    bb_mediaclip_failed,
    bb_mediaclip_loaded,
    bb_outview,
    bb_project_loaded,
    bb_related_clips_changed,
    bb_softembargotimer_cancelled,
    bb_softembargotimer_finished,
    bb_softembargotimer_started,
    bb_softembargotimer_tick,
    loadstart,
    requestOpenUrl
}
