/*
 * Copies a loaded form config, theme and page list into the view model and updates its notify and
 * navigation flags. It then sets its metric-logging and last-page auto-post flags and records a
 * form-shown event for page 0.
 */
package app.dialog.viewmodel

import app.dialog.viewmodel.MainFormDialogViewModel.MetricEvent
import app.form.model.FormConfig
import app.form.model.FormDataStructure
import com.oblanor.oblanor_android_sdk.domain.model.Theme

/** Applies the loaded form data, theme and pages to the view model on the first validation pass. */
internal class LoadDataWithFirstValidationCoroutine(
    private val viewModel: MainFormDialogViewModel,
    private val formData: FormConfig,
    private val theme: Theme,
    private val questions: List<FormDataStructure>,
) {
    fun run() {
        viewModel.formDeployment = formData
        viewModel.theme = theme
        viewModel.pagesState.value = questions
        viewModel.isSendingState.value = formData.isSending
        viewModel.errorsState.value = formData.errors
        // Reads formDeployment back after it is assigned above, so this order matters. Any null
        // link yields false, which leaves metric posting off.
        viewModel.isShowingDialog =
            viewModel.formDeployment?.streamProperties?.advanced?.logMetrics ?: false
        updateNotifyFlags(viewModel)
        updateHideNavigation(viewModel)
        viewModel.isLastPageAutoPost =
            viewModel.formDeployment?.streamProperties?.advanced?.lastPageAutoPost ?: false
        viewModel.trackEvent(MetricEvent.FormShownEvent(0))
    }
}
