/*
 * This callback only reports a shown error dialog's title and text to the view model's event
 * tracker.
 */
package app.belvatra.card

import app.scratchcard.ErrorDialogView

class ErrorDialogAdapter(
    private val viewModel: DigitalScratchCardViewModel,
) : (String, String) -> Unit {

    override fun invoke(dialogTitle: String, dialogText: String) {
        viewModel.eventTracker.track(
            ErrorDialogView(dialogTitle, dialogText)
        )
    }
}
