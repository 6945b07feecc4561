/*
 * Runs a callback once an item has stayed at least half visible for a countdown period. Each
 * layout pass records the item's bounds in a shared ImpressionState. If the item is visible enough
 * and is neither pending nor already emitted, a delayed job starts. That job rechecks the latest
 * bounds and emits the key on the state's flow, and a collector for that key runs the callback.
 * Dropping below the threshold after an emission, or leaving composition, lets the key emit again.
 */
package app.util5

import android.graphics.Rect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.toComposeRect
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalView
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import logging.Logger

/**
 * Modifier to track impressions based on visibility.
 *
 * @param key Unique key for the item.
 * @param onImpression Callback to execute when an impression is detected.
 */
fun <K : Any> Modifier.impression(
    key: K,
    onImpression: () -> Unit,
): Modifier = composed {
    // A state provided through ImpressionStateKey is shared across items; without one, each item
    // remembers its own.
    val impressionState = ImpressionStateKey.current ?: rememberImpressionState()

    composed(inspectorInfo = { properties["key"] = key }) {
        val androidComposeView = LocalView.current

        // The callback is read through updated state, so a new lambda is used without restarting
        // the collector.
        val currentOnImpression = rememberUpdatedState(onImpression)
        // Collects only this key's emissions; collectLatest cancels a still-running callback if
        // the same key arrives again.
        LaunchedEffect(key1 = key) {
            impressionState.emissions
                .filter { it == key }
                .collectLatest { currentOnImpression.value() }
        }

        DisposableEffect(key) { ImpressionDisposable(impressionState, key) }

        this
            .onGloballyPositioned {
                val boundsInWindow = it.boundsInWindow()
                // The host view's visible area on screen, used as the viewport for the overlap
                // test.
                val androidRect = Rect().also(androidComposeView::getGlobalVisibleRect)

                val itemBounds = ItemBounds(
                    it.size,
                    boundsInWindow,
                    androidRect.toComposeRect(),
                )
                val jobs = impressionState.getJobs()
                val emittedKeys = impressionState.getEmittedKeys()
                // Bounds are stored on every pass so a pending job can read the newest position
                // once its delay ends.
                impressionState.getItemBounds()[key] = itemBounds

                when {
                    // No new countdown starts while one is pending, while the item is below the
                    // threshold, or after the key has already emitted.
                    jobs.containsKey(key) ||
                            !ImpressionState.isVisibleEnough(itemBounds, impressionState.getVisibleThreshold()) ||
                            key in emittedKeys -> {
                        // An emitted item that is no longer visible enough is reset, so it can
                        // emit again when it comes back.
                        if (key in emittedKeys &&
                            !ImpressionState.isVisibleEnough(itemBounds, impressionState.getVisibleThreshold())
                        ) {
                            jobs[key]?.cancel()
                            jobs.remove(key)
                            emittedKeys.remove(key)
                        }
                    }

                    else -> {
                        val deferredJob = impressionState.getCoroutineScope().launch {
                            delay(timeMillis = impressionState.getCountDownMillis())
                            // The item may have moved during the delay, so visibility is checked
                            // again against the last recorded bounds.
                            val finalItemBounds = impressionState.getItemBounds()[key]
                            if (finalItemBounds != null &&
                                ImpressionState.isVisibleEnough(finalItemBounds, impressionState.getVisibleThreshold())
                            ) {
                                Logger.d("Emitting impression for $key")
                                impressionState.emit(key)
                                emittedKeys.add(key)
                            }
                        }

                        // Runs on normal completion and on cancellation, so the key can be
                        // scheduled again.
                        deferredJob.invokeOnCompletion {
                            jobs.remove(key)
                        }

                        jobs[key] = deferredJob
                    }
                }
            }
    }
}

/**
 * A null default makes the modifier build its own state when no shared one is provided.
 */
val ImpressionStateKey: ProvidableCompositionLocal<ImpressionState?> = compositionLocalOf(
    defaultFactory = { null /* lazily provided  */ },
)

@Composable
fun rememberImpressionState(): ImpressionState {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Remembered without keys, so the state keeps the lifecycle scope captured at first
    // composition.
    return remember {
        ImpressionState(
            lifecycleOwner.lifecycle.coroutineScope,
        )
    }
}
