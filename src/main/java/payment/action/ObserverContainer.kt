/*
 * Collects flows only while a lifecycle is at least STARTED, and records each collecting Job so
 * that all of them can be cancelled together. observe launches a job in the given scope and adds
 * it to observers. cleanupObservers cancels every recorded job and empties the list.
 */
package payment.action

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import app.state.LogLevel
import app.state.AppState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.CoroutineScope

class ObserverContainer {
    val observers = arrayListOf<Job>()

    fun <T> Flow<T>.observe(
        lifecycleOwner: LifecycleOwner,
        coroutineScope: CoroutineScope,
        callback: (T) -> Unit
    ) {
        // flowWithLifecycle stops collecting below STARTED and collects again when the lifecycle
        // returns, so a cold flow may pass its values to the callback again.
        val lifeCycleAware = flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
        lifeCycleAware.onEach { callback(it) }
            .launchIn(coroutineScope)
            .apply { observers.add(this) }
    }

    fun cleanupObservers() {
        // Returning early skips the debug log when nothing is tracked.
        if (observers.isEmpty()) {
            return
        }

        val level = LogLevel.DEBUG
        if (AppState.state.isLoggable(level)) {
            val fullClassName = ObserverContainer::class.java.name
            val outerClassName = fullClassName.substringBefore('$')
            val simpleClassName = outerClassName.substringAfterLast('.', outerClassName)
            // Tag is "CO." followed by the outer class name without a "Kt" suffix
            val tag = "CO." + if (simpleClassName.isNotEmpty()) simpleClassName.removeSuffix("Kt") else fullClassName
            AppState.state.log(level, tag, "cleaning up existing observer", null)
        }
        observers.forEach { it.cancel() }
        // Clearing after cancelling lets the same container track new observers without keeping
        // finished jobs.
        observers.clear()
    }
}
