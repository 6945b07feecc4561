/*
 * Loads the form for the view model's form key and current language and pushes the outcome into
 * the view model. A loading state goes out first. On success a fresh DialogState is sent, the form
 * parameters, theme, pages and flags are copied in, and a FormShownEvent is tracked. On error the
 * exception goes out in an error state.
 */
package app.dialog.viewmodel

import app.dialog.state.DialogState
import com.oblanor.oblanor_android_sdk.domain.events.FormData

internal class LoadDataCoroutine(val viewModel: MainFormDialogViewModel) {

    suspend operator fun invoke() {

        viewModel.eventChannel.send(
            DialogState(
                isLoading = true
            )
        )

        val result = viewModel.formRepository.load(
            formKey = viewModel.formKey,
            language = viewModel.currentLanguage
        )

        // Results other than Success and Error send nothing, so the last state sent stays the
        // loading one.
        when (result) {
            is FormData.Success -> {
                viewModel.eventChannel.send(
                    DialogState()
                )
                viewModel.formDeployment = result.formParameters
                viewModel.theme = result.theme
                viewModel.pagesState.value = result.data
                // Null form parameters count as not sending.
                viewModel.isSendingState.value =
                    result.formParameters.let { if (it == null) false else it.isSending }
                result.formParameters?.languages?.let {
                    viewModel.errorsState.value = it
                }
                viewModel.isShowingDialog =
                    viewModel.formDeployment?.streamProperties?.advanced?.logMetrics ?: false

                viewModel.updateNotifyFlags()
                viewModel.updateHideNavigation()
                viewModel.lastPageAutoPost =
                    viewModel.formDeployment?.streamProperties?.advanced?.lastPageAutoPost ?: false

                viewModel.trackEvent(MainFormDialogViewModel.FormEvent.FormShownEvent(0))
            }
            is FormData.Error -> {
                viewModel.eventChannel.send(DialogState(
                    hasError = true,
                    exception = result.exception
                ))
            }
            else -> {
                // do nothing
            }
        }

    }

}
