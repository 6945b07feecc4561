package composeutil

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import app.di2.AppComponent
import app.tracking6.EventTracker
import dagger.hilt.internal.GeneratedComponentManagerHolder
import tracking.TrackingData
import tracking.TrackingEvent

/** The tracker [tracked] reports to; null (the default) is the application's own tracker. */
val LocalEventTracker = staticCompositionLocalOf<EventTracker?> { null }

/**
 * Reports [data] to the event tracker: an [TrackingEvent.Interaction] on each tap of the element
 * (watched before the element's own click handling, which still gets the tap), an
 * [TrackingEvent.Impression] when the element enters the composition. With [once] only the first
 * tap is reported.
 */
fun Modifier.tracked(data: TrackingData, once: Boolean): Modifier = composed {
    val tracker = LocalEventTracker.current ?: run {
        val component = (LocalContext.current.applicationContext as GeneratedComponentManagerHolder).generatedComponent()
        (component as AppComponent).analyticsTrackerProvider.get()
    }
    when (data.event) {
        is TrackingEvent.Impression -> {
            LaunchedEffect(data) { tracker.track(data) }
            this
        }
        is TrackingEvent.Interaction -> {
            val reported = remember(data) { BooleanArray(1) }
            pointerInput(data, once) {
                awaitEachGesture {
                    awaitFirstDown(requireUnconsumed = false, pass = PointerEventPass.Initial)
                    val up = waitForUpOrCancellation(PointerEventPass.Initial)
                    if (up != null && !(once && reported[0])) {
                        reported[0] = true
                        tracker.track(data)
                    }
                }
            }
        }
    }
}
