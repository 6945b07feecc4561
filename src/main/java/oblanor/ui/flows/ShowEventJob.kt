/*
 * Turns deployment rule responses into showing a form for one named event. While the lifecycle
 * owner is at least started, one coroutine collects the deployment rules state and checks that an
 * event name and deployment key exist and that no form is open. It then asks the logger which form
 * to show and opens it as a fragment or a web view; every path that shows nothing cancels
 * Oblanor.formJob. A second coroutine only logs form event states and is stored as
 * Oblanor.deploymentJob. While the isVisible and isCanceled flags on the shared Oblanor instance
 * stay set, later responses open nothing.
 */
package oblanor.ui.flows

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.oblanor.oblanor_android_sdk.core.ex.logging
import com.oblanor.oblanor_android_sdk.domain.events.FormData
import com.oblanor.oblanor_android_sdk.domain.events.ShowFormEvent
import com.oblanor.oblanor_android_sdk.ui.oblanor.Oblanor
import com.oblanor.oblanor_android_sdk.ui.states.DeploymentRulesHttpResponseState
import forms2.FormEvents
import kotlinx.coroutines.launch
import rules.deployment.FormDataLoader

/**
 * Trigger flows that handle deployment rules responses and call the next actions in the pipeline
 */
class ShowEventJob(
    private val oblanor: Oblanor,
    private val eventName: String,
    private val doRefresh: Boolean
) {
    /**
     * Does nothing when oblanor has no lifecycleOwner; otherwise it suspends until that owner is
     * destroyed and relaunches both collectors each time the owner reaches STARTED.
     */
    suspend fun showEvent() {
        oblanor.lifecycleOwner?.let {
            it.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch(Oblanor.dispatcher) {
                    // Each emitted state is handled in order; states other than Error and Success
                    // are only logged.
                    Oblanor.deploymentRulesRepository.scope.collect { state ->
                        logging(
                            "Oblanor.kt", "${state::class.java.simpleName}Get deployment rules " +
                                    "response state is "
                        )
                        if (state is DeploymentRulesHttpResponseState.Error) {
                            logging("Oblanor.kt", "${state.message}Error during the Http call: ")
                            // An HTTP error ends the pending form job instead of showing anything.
                            Oblanor.formJob?.cancel()
                        } else if (state is DeploymentRulesHttpResponseState.Success) {
                            // All four conditions must hold; the deployment key counts as missing
                            // when it is null or empty.
                            if (eventName.isNotEmpty() &&
                                Oblanor.deploymentKey.value?.isNotEmpty() == true &&
                                !oblanor.isVisible &&
                                !oblanor.isCanceled
                            ) {
                                logging(
                                    "Oblanor.kt",
                                    "Starting show event logic... event name: $eventName..."
                                )
                                // The logger decides, from the event name and doRefresh, whether
                                // to skip the form or which kind of view carries it.
                                when (val showFormEvent = oblanor.logger.getShowFormEvent(
                                    eventName,
                                    doRefresh
                                )) {
                                    is ShowFormEvent.DoNotShow -> {
                                        Oblanor.formJob?.cancel()
                                    }

                                    is ShowFormEvent.ShowFormFragment -> {
                                        val formKey = showFormEvent.formKey
                                        // Form content, theme and parameters are loaded for the
                                        // form key in oblanor's language; a load error cancels the
                                        // form job.
                                        when (val formData =
                                            FormDataLoader().loadFormData(formKey, oblanor.language)) {
                                            is FormData.Error -> Oblanor.formJob?.cancel()
                                            is FormData.Success -> {
                                                Oblanor.showForm(
                                                    oblanor,
                                                    eventName,
                                                    formKey,
                                                    formData.data,
                                                    formData.theme,
                                                    formData.formParameters
                                                )
                                                logging("Oblanor.kt", "Form dialog fragment is opened.")
                                                // Setting both flags after opening makes the gate
                                                // above fail for later Success states, which then
                                                // cancel formJob instead of opening a second form.
                                                oblanor.isVisible = true
                                                oblanor.isCanceled = true
                                            }
                                        }
                                    }

                                    is ShowFormEvent.ShowFormWebView -> {
                                        logging("Oblanor.kt", "Form dialog web view is opened.")
                                        Oblanor.showWebFormView(
                                            oblanor,
                                            eventName,
                                            showFormEvent.formKey
                                        )
                                        // Sets the same flags as the fragment path, so later
                                        // responses are gated in the same way.
                                        oblanor.isVisible = true
                                        oblanor.isCanceled = true
                                    }
                                }
                            } else {
                                logging(
                                    "Oblanor.kt", "One of the following expressions is false: " +
                                            "is eventName not empty = ${eventName.isNotEmpty()}, " +
                                            "is deployment key not empty = ${Oblanor.deploymentKey.value?.isNotEmpty() == true}, " +
                                            "is form not open already = ${!oblanor.isVisible}, " +
                                            "is form launched = ${!oblanor.isCanceled}"
                                )
                                // Any failed gate condition ends the pending form job.
                                Oblanor.formJob?.cancel()
                            }
                        }
                    }
                }
                // Runs beside the rules collector in the same lifecycle scope, so it is cancelled
                // and relaunched with it; the stored reference is replaced on each restart.
                Oblanor.deploymentJob = launch(Oblanor.dispatcher) {
                    FormEvents.scope.collect { state ->
                        logging("Oblanor.kt", "${state::class.java.simpleName}Form state is: ")
                    }

                }
            }
        }
    }
}
