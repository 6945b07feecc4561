/*
 * Builds a notice dialog from a Bundle: NoticeArgs.create writes the keys and onCreateDialog reads
 * them back, so both must agree on every key name. Each time the dialog is built, it plays a sound
 * and reports an analytics popup, both chosen from the level. It then inflates the notice layout
 * and fills in the icon, title, HTML message and optional card number, adding only those buttons
 * whose text resource is non-zero. The dismiss listener is held only while the fragment is
 * attached and is invoked through notifyDismissed.
 */
package app.hilt.injection

import com.eldevex.albertheijn.R

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.text.HtmlCompat
import app.binding2.LinearIconBinding
import belbetor.sound.BelbetorSoundPlayer
import belbetor.sound.SoundEffect
import bratetix.ScanScreenListener
import app.bridevel.BelbetorTripRepository
import javax.inject.Inject

/**
 * Dialog fragment showing a notice with an icon, a message and optional buttons
 */
open class NoticeDialogFragment : BaseScreenFragment() {

    @Inject
    internal lateinit var soundPlayer: BelbetorSoundPlayer

    /**
     * Read by subclasses; TripDismissDialogFragment resets it when dismissed.
     */
    @Inject
    internal lateinit var tripRepository: BelbetorTripRepository

    @Inject
    lateinit var screenViewAnalyticsManager: ScanScreenListener

    /**
     * Set by the caller after creation and cleared in onDetach, so it must be set again if the
     * fragment is attached anew.
     */
    @JvmField
    var dismissListener: DismissListener? = null

    object NoticeArgs {
        /**
         * A zero resource id means absent: a zero title hides the title, a zero messageRes falls
         * back to message, and a zero button text omits that button. Example: messageRes set with
         * messageArgs ["3"] formats that resource with "3" and ignores message.
         */
        fun create(
            type: LogLevel,
            @StringRes title: Int = 0,
            @StringRes messageRes: Int = 0,
            message: String? = null,
            messageArgs: List<String>? = null,
            cancelable: Boolean,
            seldeNexNumber: String? = null,
            @StringRes positiveButtonText: Int = 0,
            @StringRes negativeButtonText: Int = 0,
            messageCode: String? = null
        ) = Bundle().apply {
            putBoolean("arg_cancelable", cancelable)
            putString("arg_seldeNexNumber", seldeNexNumber)
            // The level is stored as its ordinal, so reordering LogLevel changes which level
            // an existing bundle restores.
            putInt("arg_level", type.ordinal)
            putInt("arg_title", title)
            putString("arg_message", message)
            putInt("arg_message_stringres", messageRes)
            // A null list is stored as empty, so onCreateDialog finds a list in any bundle built
            // here.
            putStringArrayList("arg_message_args", ArrayList(messageArgs.orEmpty()))
            putInt("arg_positive_button_text", positiveButtonText)
            putInt("arg_negative_button_text", negativeButtonText)
            putString("arg_message_code", messageCode)
        }
    }

    final override fun onDialogShown(dialog: DialogInterface) = Unit

    open fun notifyDismissed() {
        dismissListener?.onDismissed()
    }

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()

        val title = args.getInt("arg_title").takeIf { it != 0 }?.let { getString(it) }
        val stringRes = args.getInt("arg_message_stringres")
        // messageRes takes precedence over message; if neither yields text, error throws
        // IllegalStateException and no dialog is built.
        val message = if (stringRes != 0) {
            val messageArgs = args.getStringArrayList("arg_message_args")
                ?: error("No Message set")
            getString(stringRes, *messageArgs.toTypedArray())
        } else {
            args.getString("arg_message")
        } ?: error("No message set")
        // Throws for an ordinal outside LogLevel's range, which only a bundle not built by create
        // can hold.
        val level = enumValues<LogLevel>()[args.getInt("arg_level")]
        // This when and the icon when both list all four levels with no else, so a new level will
        // not compile until it is mapped to a sound and an icon.
        val sound = when (level) {
            LogLevel.INFO,
            LogLevel.SCAN_QUESTION -> SoundEffect.Question
            LogLevel.ERROR,
            LogLevel.SCAN_ERROR -> SoundEffect.Error
        }
        // Runs every time the dialog is built, including when the fragment recreates it, so the
        // sound and analytics report repeat then.
        soundPlayer.playSound(sound)
        val messageCode = args.getString("arg_message_code") ?: ""
        screenViewAnalyticsManager.showErrorPopup(title, message, level, messageCode)
        val seldeNexNumber = args.getString("arg_seldeNexNumber")
        val isCancelable = args.getBoolean("arg_cancelable")
        // Mirrors the bundle's flag onto the fragment, which DialogFragment applies to the dialog
        // it shows.
        this.isCancelable = isCancelable
        val positiveButtonText = args.getInt("arg_positive_button_text")
        val negativeButtonText = args.getInt("arg_negative_button_text")
        val viewContext = requireContext()
        val rootView = LayoutInflater.from(viewContext)
            .inflate(R.layout.dialog_notice, null)
        val binding = LinearIconBinding.bind(rootView)
        val iconResId = when (level) {
            LogLevel.INFO -> R.drawable.ic_info
            LogLevel.ERROR -> R.drawable.ic_cancel
            LogLevel.SCAN_QUESTION -> R.drawable.ic_warning_outline
            LogLevel.SCAN_ERROR -> R.drawable.ic_warning
        }
        binding.icon.setImageResource(iconResId)
        binding.title.run {
            text = title
            // A null or empty title hides the view, so no blank gap is left above the message.
            visibility = if (!title.isNullOrEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
        // The message is parsed as HTML, so tags in a raw message render as markup and a literal <
        // or & must be escaped.
        binding.message.text = HtmlCompat.fromHtml(message, HtmlCompat.FROM_HTML_MODE_LEGACY)
        // Without a number, the view keeps the visibility defined in the layout.
        if (seldeNexNumber != null) {
            binding.seldeNex.run {
                text = context.getString(R.string.dialog_notice_bonus_card_number, seldeNexNumber)
                visibility = View.VISIBLE
            }
        }

        return AlertDialog.Builder(viewContext, R.style.MaterialBelbetor_Dialog_App)
            .setView(binding.root)
            .setCancelable(isCancelable)
            .apply {
                if (positiveButtonText != 0) {
                    setPositiveButton(positiveButtonText, DialogButtonClickListener(this@NoticeDialogFragment))
                }
                if (negativeButtonText != 0) {
                    // app.mylist.view.ConfirmClickListener's kind 1, built in place while its
                    // kind 0 (the My List customer service screen's) is out: it reads the dismiss listener and calls
                    // nothing, so the button only closes the dialog.
                    setNegativeButton(negativeButtonText) { _, _ -> }
                }
            }
            .create()
    }

    /**
     * Drops the listener so the detached fragment holds no reference to it.
     */
    final override fun onDetach() {
        super.onDetach()
        dismissListener = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    interface DismissListener {

        fun onDismissed()
    }
}
