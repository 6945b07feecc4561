/*
 * Runs one of four deferred actions chosen by tag, first casting binding to the type that action
 * needs. Tag 0 slides a search view's root in from below, 1 queues a ScannerTask on the default
 * executor, 2 sends process pause and stop events, and any other tag calls a() on binding.
 */
package ui

import androidx.camera.core.f_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.android.material.search.SearchViewAnimationHelper
import com.google.android.material.search.c_2
import executors.TaskExecutors
import scan.Scanner
import scan.ScannerTask

class DeferredUiTask(private val binding: Any, private val tag: Int) : Runnable {

    override fun run() {
        // If binding's type does not match the tag, the cast throws ClassCastException.
        when (tag) {
            0 -> {
                val view = binding as SearchViewAnimationHelper

                val target = view.rootView

                // Moving the root down by its full height makes the translate animation start one
                // height below its resting place.
                target.translationY = target.height.toFloat()

                val animator = view.getTranslateAnimatorSet(true)

                animator.addListener(c_2(view))

                animator.start()
            }

            1 -> {
                val scanner = binding as Scanner

                val executor = TaskExecutors.defaultExecutor()

                executor.execute(ScannerTask(scanner))
            }

            2 -> {
                val listener = binding as ProcessLifecycleOwner

                val count = listener.resumedCounter

                val registry = listener.registry

                // Pause once nothing is resumed any more
                if (count == 0) {
                    listener.pauseSent = true

                    registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                }

                // Stop once nothing is started and the pause went out
                if (listener.startedCounter == 0 && listener.pauseSent) {
                    // When both counters are zero, this runs in the same pass as the pause, so
                    // here ON_PAUSE always goes out before ON_STOP.
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)

                    listener.stopSent = true
                }
            }

            else -> (binding as f_2).a()
        }
    }
}
