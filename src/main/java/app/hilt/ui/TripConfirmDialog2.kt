/*
 * Builds the trip confirmation dialog, whose buttons, link and cancel path only post Unit events
 * to TripViewModel2, and turns those events back into actions through observers registered in
 * onCreateDialog. Confirming posts firstEvents, which dismisses the dialog. Declining or
 * cancelling resets the trip repository and then posts secondEvents, which SwitchActionB handles.
 * The link posts thirdEvents, which SwitchActionA handles, and fourthEvents starts the camera
 * intent.
 */
package app.hilt.ui

import com.eldevex.albertheijn.R

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import app.binding2.LinearTextBinding
import app.callbacks2.SwitchActionA
import app.callbacks2.SwitchActionB
import app.navigation8.IntentFactory
import app.richtext.ClickableSpanMovementMethod
import app.richtext.LinkSpans
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class TripConfirmDialog2 : HiltDialogFragment() {

    @Inject
    lateinit var intentFactory: IntentFactory

    private val viewModel: TripViewModel2 by viewModels()

    /**
     * Does the same as the negative button, so a cancel and a "cancel" tap leave the repository
     * and observers in the same state.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)

        with(viewModel) {
            tripRepository.reset()
            secondEvents.value = Unit
        }
    }

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialogContext: Context = requireContext()

        val binding = LinearTextBinding.inflate(
            LayoutInflater.from(dialogContext)
        )

        // Observers are registered on the fragment itself, so they live until the fragment is
        // destroyed rather than the dialog view.
        // The camera (StateFunction1 names another class of that name) and the dismissal
        // (ListUiCallbackHandler's kind 3, a merged class), built in place.
        viewModel.fourthEventsLive.observe(this, FunctionObserver { startActivity(intentFactory.createCameraIntent()) })
        // The positive button does not dismiss the dialog directly: it goes through firstEvents.
        viewModel.firstEventsLive.observe(this, FunctionObserver { dismiss() })
        viewModel.thirdEventsLive.observe(this, FunctionObserver(SwitchActionA(this, 4)))
        viewModel.secondEventsLive.observe(this, FunctionObserver(SwitchActionB(this, 3)))

        // Both texts are handed to LinkSpans.bindTextView together with a tap handler that posts
        // thirdEvents.
        val message = dialogContext.getText(R.string.trip_confirmation_dialog_message)
        val linkText = dialogContext.getText(R.string.trip_confirmation_dialog_privacy_policy)

        binding.tripConfirmText.apply {
            movementMethod = ClickableSpanMovementMethod()
            text = LinkSpans.bindTextView(
                dialogContext,
                message,
                linkText,
                // The link opens the terms (FragmentCallback here is another class of that name).
                { _, _ -> viewModel.thirdEvents.value = Unit }
            )
        }

        return AlertDialog.Builder(dialogContext, R.style.rPhoneDialogs)
            .setView(binding.root)
            .setCancelable(false)
            .setPositiveButton(R.string.hilt_self_scan_dialog_positive) { _, _ ->
                viewModel.firstEvents.value = Unit
            }
            .setNegativeButton(R.string.basket_cancel) { _, _ ->
                viewModel.tripRepository.reset()
                // The repository is reset before the event is posted, so whatever handles
                // secondEvents runs after the reset.
                viewModel.secondEvents.value = Unit
            }
            .create()
            .also { it.setCanceledOnTouchOutside(false) }
    }
}
