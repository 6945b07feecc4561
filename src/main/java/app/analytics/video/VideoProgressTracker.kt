/*
 * Turns player position updates into one-shot start, progress and completion analytics events.
 * Each milestone percentage owns a flag. trackProgress computes the watched percentage, picks the
 * lowest milestone reached but not yet flagged, sets its flag and sends the matching event through
 * the EventTracker. Flags stay set until reset is called, so a new playback needs reset first or
 * nothing more is sent.
 */
package app.analytics.video

import app.tracking6.EventTracker
import app.models.VideoSource.Default as DefaultVideo
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

internal class VideoProgressTracker(private val eventTracker: EventTracker) {
    /**
     * Sorted by key, so iteration, and with it the milestone picked, runs from 0 upward.
     */
    private val milestones = sortedMapOf(
        0 to AtomicBoolean(false),
        25 to AtomicBoolean(false),
        50 to AtomicBoolean(false),
        75 to AtomicBoolean(false),
        90 to AtomicBoolean(false),
        100 to AtomicBoolean(false),
    )

    fun reset() {
        milestones.forEach { (_, value) -> value.set(false) }
    }

    fun trackProgress(videoPlayerArgs: DefaultVideo, duration: Long, position: Long) {
        if (duration <= 0) return

        // Position and duration share a unit, so the ratio has none; truncation turns 2499 of
        // 10000 into 24, not 25.
        var progressPercentage = (position.toFloat() / duration * 100).toInt()
        if (progressPercentage > 100) progressPercentage = 100

        // At most one milestone fires per call: a seek from 0 to 80% sends the start event now,
        // then 25, 50 and 75 on the next three updates.
        milestones.entries
            .filterNot { it.value.get() }
            .filter { progressPercentage >= it.key }
            .firstNotNullOfOrNull { it }
            ?.let { (progressMilestone, triggered) ->
                if (triggered.compareAndSet(false, true)) {
                    // Duration is in milliseconds here; 15000 gives 15.
                    val seconds = TimeUnit.MILLISECONDS.toSeconds(duration)
                    when (progressMilestone) {
                        0 -> VideoStartEvent(
                            videoPlayerArgs = videoPlayerArgs,
                            videoDurationSec = seconds
                        )

                        25, 50, 75 -> VideoProgressEvent(
                            videoPlayerArgs = videoPlayerArgs,
                            videoDurationSec = seconds,
                            currentProgressPercentage = progressMilestone
                        )

                        // Videos shorter than 20 seconds count as complete at 90%
                        90 -> {
                            if (seconds >= 20) {
                                null
                            } else {
                                // Marks 100 so the later full-length update cannot send a second
                                // completion.
                                milestones[100]?.set(true)
                                VideoCompleteEvent(
                                    videoPlayerArgs = videoPlayerArgs,
                                    videoDurationSec = seconds,
                                )
                            }
                        }

                        100 -> VideoCompleteEvent(
                            videoPlayerArgs = videoPlayerArgs,
                            videoDurationSec = seconds,
                        )

                        else -> null
                    }?.run {
                        eventTracker.track(this)
                    }
                }
            }
    }
}
