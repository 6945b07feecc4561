/*
 * Handles a form submit in one of three ways: with no submit kind, or when validation fails, it
 * calls setFormSubmitting and turns loading on; with a kind and valid inputs it marks the form
 * loading and starts the submit in a background coroutine. Failed validation also marks empty
 * required fields with an error.
 */
package app.rensatia

import com.eldevex.albertheijn.R

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import app.coroutine.CoroutineLauncher
import app.zalbebex.ZalbeBexFiles
import app.zalbebex.ZalbeBexFormAnswer
import app.zalbebex.isAnswerEmpty
import ixnobex.ZalbeBexFormState
import ixnobex.ZalbeBexFormDropdownViewData
import ixnobex.ZalbeBexFormViewData2
import ixnobex.ZalbeBexStatus
import ixnobex.ZalbeBexViewData
import ixnobex.ZalbeBexViewState

class FormSubmitAction(
    private val viewModel: ZalbeBexViewModel
) : Function5<String?, String, String?, String, Map<String, ZalbeBexFormAnswer>, Unit> {

    override operator fun invoke(
        url: String?,
        formId: String,
        submitKind: String?,
        buttonText: String,
        formInputs: Map<String, ZalbeBexFormAnswer>
    ) {
        // With no submit kind nothing is validated or sent; the form is only put into its error
        // state.
        if (submitKind == null) {
            viewModel.setFormSubmitting(url, formId, buttonText)
            viewModel.updateFormState(formId, ZalbeBexFormState.FormError())
            viewModel.setLoading(boolean = true)
        } else if (viewModel.validateForm(formId, formInputs)) {
            viewModel.updateFormState(formId, ZalbeBexFormState.FormLoading.instance)
            // Cancel any submit still running before storing the new job, so submitJob always
            // refers to the latest submit.
            viewModel.submitJob?.cancel()
            viewModel.submitJob = CoroutineLauncher.launch(
                context = Dispatchers.Default,
                scope = viewModel.viewModelScope,
                action = FormSubmitLambda(
                    viewModel = viewModel,
                    url = url,
                    values = formInputs,
                    submitKind = submitKind,
                    formId = formId,
                    buttonId = buttonText
                )
            )
        } else {
            viewModel.setFormSubmitting(url, formId, buttonText)
            val content = viewModel.stateHolder.flow.value as? ZalbeBexViewState.Content
            if (content != null) {
                // Components of other types or other form ids pass through unchanged, as do forms
                // whose field list is null.
                val components = content.viewData.zalbeBexViewDataComponents

                // Mark required fields without an answer as erroneous, clear the error elsewhere
                val updatedComponents = components.map { component ->
                    if (component !is ZalbeBexFormViewData2 || component.formId != formId) component
                    else component.copy(
                        fields = component.fields?.map { field ->
                            val answer = formInputs[field.name]
                            // E.g. a required text field with an empty answer gets
                            // required_field_error; optional or answered fields get null, and so
                            // does an empty ZalbeBexFiles answer that already has fileError set.
                            val errorMessage = if (!field.isRequired || !isAnswerEmpty(answer)) null
                            else if (answer is ZalbeBexFiles && answer.fileError) null
                            else R.string.required_field_error

                            // Only a dropdown that gets an error also has its state switched to
                            // Error.
                            if (field is ZalbeBexFormDropdownViewData && errorMessage != null) {
                                field.copy(
                                    errorMessage = errorMessage,
                                    formDropdownState = ZalbeBexStatus.Error
                                )
                            } else {
                                field.withErrorMessage(errorMessage)
                            }
                        }
                    )
                }

                // The view data is rebuilt from just the updated components and isSelnoRixEnabled,
                // so no other field of the previous view data is copied.
                viewModel.updateViewState(
                    ZalbeBexViewState.Content(
                        zalbeBexViewData = ZalbeBexViewData(
                            zalbeBexViewDataComponents = updatedComponents,
                            isSelnoRixEnabled = viewModel.isSelnoRixEnabled
                        )
                    )
                )
            }
            viewModel.setLoading(boolean = true)
        }
    }
}
