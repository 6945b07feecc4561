/*
 * Submits one form's answers through the view model's repository and turns the result into
 * tracking, logging and form-state updates. On success it records a submit event and puts the form
 * back into its ready state. On failure it logs according to the error kind, shows the submit
 * error for the originating button and marks the form as errored.
 */
package app.rensatia

import app.zalbebex.ZalbeBexFormAnswer
import ixnobex.ZalbeBexFormState
import zalbebex.data.ZalbeBexRepository
import zalbebex.tracking.FormSubmitEvent
import logging.Logger
import result.Result2 as Result

private class FormSubmitLambda(
    private val viewModel: ZalbeBexViewModel,
    private val formInputs: Map<String, ZalbeBexFormAnswer>,
    private val formId: String,
    private val formOriginId: String,
    private val formButton: String,
    private val formName: String
) {

    suspend operator fun invoke() {
        when(val result = viewModel.zalbeBexHolder.zalbeBexRepository.submitForm(formId, formInputs)) {
            is Result.Success -> {
                // Tracking happens only after a successful submit, so failed attempts never
                // produce a FormSubmitEvent.
                viewModel.eventTracker.track(FormSubmitEvent(formOriginId, formName, formButton))
                viewModel.setFormState(formName, ZalbeBexFormState.FormReady.instance)
            }
            is Result.Failure -> {
                when(val data = result.error) {
                    is ZalbeBexRepository.SubmitError.FieldError -> Logger.instance.d(data.errorMessages.toString())
                    is ZalbeBexRepository.SubmitError.OtherError -> Logger.instance.d(data.error.name)
                    is ZalbeBexRepository.SubmitError.RecaptchaError -> Logger.instance.e(data.throwable)
                }
                // The user-facing error is shown for every failure kind, whichever branch above
                // did the logging.
                viewModel.showSubmitError(formOriginId, formName, formButton)
                viewModel.setFormState(formName, ZalbeBexFormState.FormError())
                viewModel.setFormSubmitting(true)
            }
        }
    }

}
