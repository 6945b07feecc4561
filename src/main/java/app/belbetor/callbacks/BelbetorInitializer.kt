/*
 * When the dialog is dismissed, starts observing the activity view model's trip repository.
 */
package app.belbetor.callbacks

import app.callbacks2.SwitchActionD
import app.hilt.injection.EmptyDialogListener
import nl.ah.appie.app.belbetor.BelbetorActivity

internal class BelbetorInitializer(
    private val activity: BelbetorActivity
) : EmptyDialogListener() {

    override fun onDismissed() {
        val viewModel = activity.viewModel
        // The kind-0 lambda resets the Belbetor state repository on each trip.
        viewModel.tripRepository.observe(
            BackPressedLambda(viewModel, 0),
            SwitchActionD(viewModel, 1)
        )
    }
}
