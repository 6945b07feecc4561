/*
 * Closes the form by sending a closeForm state on the view model's event channel.
 */
package app.dialog.viewmodel

import app.dialog.state.DialogState

internal class CloseFormCoroutine(val viewModel: MainFormDialogViewModel) {

    suspend operator fun invoke() {
        viewModel.eventChannel.send(
            DialogState(closeForm = true))
    }

}
