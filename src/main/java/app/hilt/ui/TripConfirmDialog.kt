/*
 * Shows a confirmation dialog about cancelling a trip, with a message containing a tappable link,
 * and plays a question sound when it opens. Button presses do not act directly. They set triggers
 * on TripViewModel, and observers registered while the dialog is built react to them: confirm
 * calls confirmClose, retry calls retry, and both dismiss the dialog. Cancelling resets the trip
 * repository and then fires the same retry path. The dialog is built with cancelling and
 * outside-touch dismissal both turned off.
 */
package app.hilt.ui

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import com.eldevex.albertheijn.R
import app.richtext.ClickableSpanMovementMethod
import app.richtext.LinkSpans
import dagger.hilt.android.AndroidEntryPoint
import databinding.LinearButton
import javax.inject.Inject
import belbetor.sound.BelbetorSoundPlayer
import belbetor.sound.SoundEffect

@AndroidEntryPoint
class TripConfirmDialog : HiltActivityBase() {
    private val viewModel: TripViewModel by viewModels()

    @Inject lateinit var soundPlayer: BelbetorSoundPlayer

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val layout: LinearButton = LinearButton.inflate(LayoutInflater.from(context))
        // Observers must be registered here, before any button can set a trigger, or the first
        // press would go unhandled.
        layout.observeActions()
        val message = context.getText(R.string.cancel_trip_dialog_message)
        val linkText = context.getText(R.string.cancel_trip_dialog_link)
        layout.messageText.movementMethod = ClickableSpanMovementMethod()
        // Taps on the link span are routed to openLink, and the custom movement method is what
        // makes those spans clickable.
        layout.messageText.text = LinkSpans.build(context, message, linkText, this::openLink)
        soundPlayer.playSound(SoundEffect.Question)

        return AlertDialog.Builder(context, R.style.AlertDialogTheme)
            .setView(layout.root)
            .setCancelable(false)
            .setPositiveButton(R.string.cancel_trip_dialog_continue) { _, _ ->
                viewModel.confirmTriggers.value = Unit
            }
            .setNegativeButton(R.string.cancel_trip_dialog_cancel) { _, _ ->
                viewModel.retryTriggers.value = Unit
            }
            .create()
            .also { it.setCanceledOnTouchOutside(false) }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // retryTrigger is the same LiveData as retryTriggers, so this runs the observer's retry
        // and dismiss after the reset.
        viewModel.tripRepository.reset()
        viewModel.retryTrigger.value = Unit
    }

    private fun openLink(clickableSpan: ClickableSpan) {
        // Only URLSpan links open, in an ACTION_VIEW activity for their URL. Any other span type
        // is ignored.
        when (clickableSpan) {
            is URLSpan -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(clickableSpan.url)))
        }
    }

    private fun LinearButton.observeActions() {
        // Observers are bound to this dialog as lifecycle owner, so they stop receiving triggers
        // once it is destroyed.
        viewModel.confirmTriggers.observe(this@TripConfirmDialog) {
            viewModel.tripRepository.confirmClose()
            dismiss()
        }
        viewModel.cancelTriggers.observe(this@TripConfirmDialog) {
            dismiss()
        }
        viewModel.retryTriggers.observe(this@TripConfirmDialog) {
            viewModel.tripRepository.retry()
            dismiss()
        }
    }
}
