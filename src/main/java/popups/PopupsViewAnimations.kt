/*
 * Shows or hides the popup by fading the footer overlay and sliding a layout vertically, each over
 * 300 ms. The caller suspends until both finish. Each animation is a cancellable suspension that
 * resumes from its end listener. On cancellation, the view is set to GONE.
 */
package popups

import android.view.View
import android.widget.LinearLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import nl.ah.appie.belbetor.popups.PopupsView
import kotlin.coroutines.resume

// Runs the overlay and layout animations side by side and waits for both.
internal suspend fun CoroutineScope.animateVisibility(
    popupsView: PopupsView,
    visible: Boolean,
    layout: LinearLayout,
) {
    // The call returns only after both child coroutines complete, and it runs in the caller's
    // scope.
    joinAll(
        launch { popupsView.animateOverlay(visible) },
        launch { layout.animateLayout(visible) },
    )
}

private suspend fun PopupsView.animateOverlay(visible: Boolean) {
    suspendCancellableCoroutine<Unit> { cont ->
        cont.invokeOnCancellation {
            binding.footerView.visibility = View.GONE
            binding.footerView.clearAnimation()
        }

        val fullAlpha = 0.2f
        val alpha = if (visible) fullAlpha else 0f
        // The start alpha is set to the opposite end, so each run covers the full range: showing
        // goes from 0 to 0.2, and hiding from 0.2 to 0.
        binding.footerView.alpha = if (visible) 0f else fullAlpha

        if (visible) {
            // The view is made visible before the fade-in so that the fade can be seen; when
            // hiding, it becomes GONE only at the end.
            binding.footerView.visibility = View.VISIBLE
        }

        binding.footerView.animate()
            .alpha(alpha)
            .setDuration(300L)
            .setListener(OnAnimationEndListener {
                if (!visible) binding.footerView.visibility = View.GONE
                // Resuming here lets this half of the join complete.
                cont.resume(Unit)
            })
    }
}

private suspend fun LinearLayout.animateLayout(visible: Boolean) {
    suspendCancellableCoroutine<Unit> { cont ->
        cont.invokeOnCancellation {
            visibility = View.GONE
            clearAnimation()
        }

        // The hidden position is one layout height down. With a height of 400 px, showing slides
        // from 400 to 0, and hiding slides from 0 to 400.
        val destination = if (visible) 0f else height.toFloat()
        translationY = if (visible) height.toFloat() else 0f

        if (visible) {
            visibility = View.VISIBLE
        }

        animate()
            .translationY(destination)
            .setDuration(300L)
            .setListener(OnAnimationEndListener {
                if (!visible) visibility = View.GONE
                cont.resume(Unit)
            })
    }
}
