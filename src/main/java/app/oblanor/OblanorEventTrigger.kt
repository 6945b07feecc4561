/*
 * Triggers an Oblanor form for an event: it resets metadata from the extras, marks the instance
 * hidden and deployed, cancels earlier jobs, then launches the form coroutine in the activity's
 * lifecycle scope, or else in the lifecycle owner's. Every failure is logged and swallowed, so
 * callers never see an exception. OblanorEventTrigger and event both forward to triggerEvent, the
 * latter with no extras and no listener.
 */
package app.oblanor

import app.compose4.CallbackLambda
import androidx.lifecycle.lifecycleScope
import com.oblanor.oblanor_android_sdk.core.ex.logging
import com.oblanor.oblanor_android_sdk.core.exceptions.NoActivitySuppliedException
import com.oblanor.oblanor_android_sdk.ui.oblanor.Oblanor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Replaces the Oblanor metadata with the given extras and triggers the form for the given event.
 */
fun Oblanor.triggerEvent(formId: String, extras: Map<String, String>, function: (() -> Unit)?) {
    // A failure while clearing is only logged, and the extras are still added afterwards.
    try {
        af.b_2.a.clear()
    } catch (e: Exception) {
        logging("Oblanor.kt", "Fatal error during removing all metadata function.")
        e.printStackTrace()
    }
    // Each entry is added inside its own try, so one failing entry does not stop the remaining
    // ones.
    for (entry in extras.entries) {

        val key = entry.key
        val value = entry.value

        try {
            af.b_2.a.add(af.a_2(key, value))
        } catch (e: Exception) {
            logging("Oblanor.kt", "Fatal error during setting metadata function.")
            e.printStackTrace()
        }
    }


    // The callback is wrapped even when it is null, and the same listener goes to whichever launch
    // path runs.
    val oblanorFormStateListener = CallbackLambda(function, 2)

    // The visibility and deployment flags are set before any launch; if setting them throws, the
    // function returns and nothing is launched.
    try {
        logging("Oblanor.kt", "Triggering event: $formId...")
        this.isVisible = false
        this.isDeployed = true
    } catch (e: Exception) {
        logging("Oblanor.kt", "Fatal error during trigger of event $formId")
        e.printStackTrace()
        return
    }
    // With no logger nothing is launched at all; the exception below is thrown and caught on the
    // spot, so it is only logged.
    if (this.logger != null) {
        try {
            // Cancelling both earlier jobs first leaves the new launch as the only live
            // pendingJob.
            Oblanor.pendingJob?.cancel(null)
            Oblanor.deploymentJob?.cancel(null)

            val activityOrNull = this.activity
            val activityUnit = if (activityOrNull == null) {
                null
            } else {
                // lifecycleScope cancels this coroutine when the activity's lifecycle is
                // destroyed.
                Oblanor.pendingJob = activityOrNull.lifecycleScope.launch(
                    block = Ze.a_2(activityOrNull, oblanorFormStateListener, this, formId, false, null)
                        as suspend CoroutineScope.() -> Unit
                )
                Unit
            }
            if (activityUnit == null) {
                // Without an activity the form is shown from the fragment activity's lifecycle owner
                val fragmentUnit = if (this.fragment == null) {
                    null
                } else {
                    val lifecycleOwner = this.lifecycleOwner
                    // If a fragment is set but lifecycleOwner is null, pendingJob becomes null yet
                    // fragmentUnit is still Unit, so no exception is raised and no form is
                    // launched.
                    Oblanor.pendingJob = if (lifecycleOwner == null) {
                        null
                    } else {
                        lifecycleOwner.lifecycleScope.launch(
                            block = Ze.b_2(null, oblanorFormStateListener, this, formId, false)
                                as suspend CoroutineScope.() -> Unit
                        )
                    }
                    Unit
                }
                // Reached only when both activity and fragment are null; the throw is caught by
                // the catch below, so it is logged rather than passed to the caller.
                if (fragmentUnit == null) {
                    Oblanor.pendingJob?.cancel(null)
                    throw NoActivitySuppliedException("No Activity or FragmentActivity has been provided. Please initialise Oblanor(Activity or FragmentActivity).")
                }
            }
        } catch (e: Exception) {
            logging("Oblanor.kt", "Fatal error during trigger of event $formId")
            e.printStackTrace()
        }
    } else {
        try {
            throw NoActivitySuppliedException("No Activity or FragmentActivity has been provided. Please initialise Oblanor(Activity or FragmentActivity).")
        } catch (e: Exception) {
            logging("Oblanor.kt", "Fatal error during trigger of event $formId")
            e.printStackTrace()
        }
    }
}

/** Triggers the form for the given event without extras or a state listener. */
fun Oblanor.event(formId: String) = triggerEvent(formId, emptyMap(), null)

/** The form trigger called on an object. */
object OblanorEventTrigger {
    /** Triggers [oblanor]'s form for [formId] with [parameters] as its metadata; [activity] listens to the form's state (none when null). */
    fun triggerEvent(oblanor: Oblanor, formId: String, parameters: Map<String, String>, activity: (() -> Unit)?) =
        oblanor.triggerEvent(formId, parameters, activity)
}
