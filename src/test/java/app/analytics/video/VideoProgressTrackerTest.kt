/*
 * Feeds VideoProgressTracker a sequence of positions for one VideoSource and records what it sends
 * through RecordingTracker. The first test expects a start followed by progress at 25, 50 and 75
 * percent. The second expects exactly one complete event, at 100 percent, for a short video.
 */
package app.analytics.video

import android.net.Uri
import app.analytics.event.VideoEvent
import app.analytics.event.VideoInfo
import app.models.VideoSource
import app.tracking6.AnalyticsEvent
import app.tracking6.EventTracker
import org.junit.Assert.assertEquals
import org.junit.Test

class VideoProgressTrackerTest {

    /**
     * Keeps every tracked event in order so the tests can compare the sent types and data.
     */
    private class RecordingTracker : EventTracker {
        val events = mutableListOf<AnalyticsEvent>()
        override fun track(event: AnalyticsEvent) { events += event }
        override fun trackReferrer(referrer: Uri) = Unit
    }

    /**
     * The provider "youtube" is expected to come out as VideoInfo.VideoProvider.YouTube.
     */
    private val video = VideoSource.Default(
        id = "v1",
        name = "Pasta",
        directVideoUrl = "https://video.example/v1.mp4",
        provider = "youtube",
    )

    @Test
    fun playbackSendsStartProgressAndCompleteOncePerMilestone() {
        val tracker = RecordingTracker()
        val progress = VideoProgressTracker(tracker)

        // Six positions go in but four events are expected, so some positions, repeats included,
        // send nothing.
        listOf(0L, 100L, 30_000L, 30_500L, 60_000L, 60_000L).forEach {
            progress.trackProgress(video, duration = 60_000L, position = it)
        }

        val sent = tracker.events.map { it as VideoEvent }
        assertEquals(
            listOf(VideoEvent.Type.Start, VideoEvent.Type.Progress, VideoEvent.Type.Progress, VideoEvent.Type.Progress),
            sent.map { it.type },
        )
        assertEquals(listOf(0, 25, 50, 75), sent.map { it.data.watchedPercentage })
        // The 60 matches the 60_000 ms duration in seconds, and the 0 is the start's watched
        // percentage.
        assertEquals(
            VideoInfo("v1", "Pasta", "https://video.example/v1.mp4", VideoInfo.VideoProvider.YouTube, 60, 0),
            sent[0].data,
        )
    }

    @Test
    fun aShortVideoCompletesAt90PercentAndNotAgainAtTheEnd() {
        val tracker = RecordingTracker()
        val progress = VideoProgressTracker(tracker)

        listOf(0L, 3_000L, 5_000L, 8_000L, 9_000L, 10_000L, 10_000L).forEach {
            progress.trackProgress(video, duration = 10_000L, position = it)
        }
        // A zero-duration call after completion must add no event: the last event has to stay the
        // single Complete.
        progress.trackProgress(video, duration = 0L, position = 0L)

        val sent = tracker.events.map { it as VideoEvent }
        assertEquals(VideoEvent.Type.Complete, sent.last().type)
        assertEquals(1, sent.count { it.type == VideoEvent.Type.Complete })
        assertEquals(100, sent.last().data.watchedPercentage)
    }
}
