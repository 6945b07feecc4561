/*
 * Shows a form for one event while the lifecycle owner is at least started. Two coroutines run
 * side by side: one reacts to the deployment-rules response state from Oblanor.lock, and the other
 * passes every scope.formState value to the caller's callback. On a successful rules response, the
 * event is evaluated through oblanor.logger. The resulting ShowFormEvent then picks a web view, a
 * fragment built from FormDataLoader, or a not-shown or error state. Failure and not-shown paths
 * cancel Oblanor.formJob, while shown paths set isVisible and isCanceled on the Oblanor instance.
 */
package oblanor.ui.flows

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.oblanor.oblanor_android_sdk.core.ex.logging
import com.oblanor.oblanor_android_sdk.domain.events.FormData
import com.oblanor.oblanor_android_sdk.domain.events.Reason
import com.oblanor.oblanor_android_sdk.domain.events.ShowFormEvent
import com.oblanor.oblanor_android_sdk.ui.oblanor.Oblanor
import com.oblanor.oblanor_android_sdk.ui.states.DeploymentRulesHttpResponseState
import com.oblanor.oblanor_android_sdk.ui.states.FormState
import rules.deployment.FormDataLoader
import kotlinx.coroutines.launch
import states.scope

internal suspend fun launchEventCoroutine(
    oblanor: Oblanor,
    onFormState: (FormState) -> Unit,
    eventName: String,
    force: Boolean
) {
    // With a null lifecycleOwner the safe call skips the block and nothing is emitted. Otherwise
    // repeatOnLifecycle suspends until the owner is destroyed, starting both collectors on each
    // entry into STARTED and cancelling them when the owner drops below it.
    oblanor.lifecycleOwner?.repeatOnLifecycle(Lifecycle.State.STARTED) {
        // Listen for deployment rules response state
        launch(Oblanor.dispatcher) {
            Oblanor.lock.getState.collect { state ->
                handleDeploymentRulesState(state, oblanor, onFormState, eventName, force)
            }
        }

        // Listen for form state changes
        Oblanor.deploymentJob = launch(Oblanor.dispatcher) {
            scope.formState.collect { state ->
                logging("Oblanor.kt", "${state::class.java.simpleName}Form state is: ")
                onFormState(state)
            }
        }
    }
}

private suspend fun handleDeploymentRulesState(
    state: DeploymentRulesHttpResponseState,
    oblanor: Oblanor,
    onFormState: (FormState) -> Unit,
    eventName: String,
    force: Boolean
) {
    logging("Oblanor.kt", "${state::class.java.simpleName}Get deployment rules response state is ")

    when (state) {
        is DeploymentRulesHttpResponseState.Error -> {
            logging("Oblanor.kt", "${state.message}Error during the Http call: ")
            onFormState(
                FormState.Error(
                    state.message,
                    true
                )
            )
            Oblanor.formJob?.cancel()
        }

        DeploymentRulesHttpResponseState.Loading -> {
            // A Loading state is reported only for an instance that is already deployed and is
            // otherwise ignored.
            if (oblanor.isDeployed) {
                onFormState(FormState.Loading(true))
            }
        }

        DeploymentRulesHttpResponseState.Success -> {
            // All four checks must hold: a non-empty event name, a non-empty formStateFlow value,
            // no visible form, and isCanceled still false. After a form opens, both flags are
            // true, so a later Success takes the else branch.
            if (eventName.isNotEmpty() && !Oblanor.formStateFlow.value.isNullOrEmpty() && !oblanor.isVisible && !oblanor.isCanceled) {
                onFormState(FormState.Loading(true))
                logging("Oblanor.kt", "Starting show event logic... event name: $eventName...")
                val showFormEvent = oblanor.logger.evaluateEvent(eventName, force)
                handleShowFormEvent(showFormEvent, oblanor, onFormState, eventName)
            } else {
                logging(
                    "Oblanor.kt",
                    "One of the following expressions is false: is eventName not empty = ${eventName.isNotEmpty()}, is deployment key not empty = ${!Oblanor.formStateFlow.value.isNullOrEmpty()}, is form not open already = ${!oblanor.isVisible}, is form launched = ${!oblanor.isCanceled}"
                )
                // When the event is not evaluated, the loading indicator is cleared and formJob is
                // cancelled.
                onFormState(FormState.Loading(false))
                Oblanor.formJob?.cancel()
            }
        }
    }
}

private suspend fun handleShowFormEvent(
    showFormEvent: ShowFormEvent,
    oblanor: Oblanor,
    onFormState: (FormState) -> Unit,
    eventName: String
) {
    when (showFormEvent) {
        is ShowFormEvent.DoNotShow -> {
            when (val reason = showFormEvent.reason) {
                Reason.DoesNotMatchesProactiveRules -> {
                    onFormState(
                        FormState.HasNotBeenShown(reason)
                    )
                }

                is Reason.ErrorWhileFetchingForm -> {
                    // A null exception message becomes the text "null" through toString.
                    onFormState(FormState.Error(reason.exception.message.toString(), true))
                }

                Reason.EventDoesNotExist -> {
                    onFormState(FormState.HasNotBeenShown(reason))
                }

                Reason.FormDoesNotExist -> {
                    onFormState(FormState.HasNotBeenShown(reason))
                }
            }

            // Each DoNotShow reason ends here, cancelling formJob after its state has been sent.
            Oblanor.formJob?.cancel()
        }

        is ShowFormEvent.ShowFormWebView -> {
            // An empty key produces an error instead of opening the web view.
            if (showFormEvent.formKey.isEmpty()) {
                onFormState(
                    FormState.Error("Form key is empty, unable to load the webview.", true)
                )
                Oblanor.formJob?.cancel()
            } else {
                logging("Oblanor.kt", "Form dialog web view is opened.")
                Oblanor.showWebFormView(oblanor, eventName, showFormEvent.formKey)
                oblanor.isVisible = true
                // Setting both flags makes the Success check in handleDeploymentRulesState fail
                // for this instance, so the same form is not opened twice.
                oblanor.isCanceled = true
            }
        }

        is ShowFormEvent.ShowFormFragment -> {
            // The form content is loaded for the key in the instance's language, and an Error
            // result becomes an error state.
            val formData = FormDataLoader().loadFormData(
                showFormEvent.formKey,
                oblanor.language
            )

            when (formData) {
                is FormData.Error -> {
                    onFormState(FormState.Error(formData.exception.message.toString(), true))
                    Oblanor.formJob?.cancel()
                }

                is FormData.Success -> {
                    val data = formData.data
                    val formParameters = formData.formParameters
                    Oblanor.showForm(
                        oblanor,
                        eventName,
                        showFormEvent.formKey,
                        data,
                        formData.theme,
                        formParameters
                    )
                    logging("Oblanor.kt", "Form dialog fragment is opened.")
                    // Only the fragment path emits FormOpened; the web view path goes straight to
                    // Loading(false).
                    onFormState(FormState.FormOpened)
                    oblanor.isVisible = true
                    oblanor.isCanceled = true
                }
            }
        }
    }

    // This runs after every branch, so the caller's last emission from this function is
    // Loading(false).
    onFormState(FormState.Loading(false))
}
