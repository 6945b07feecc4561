/*
 * Shows the push-notification opt-in prompt as a themed bottom sheet. All of its content comes
 * from PushNotificationDialogParams stored in the arguments, so it must be created through
 * newInstance. When the view is created it fills the image and texts, inflates the button layout
 * into a stub and wires the two buttons by the configured position. Button taps go to the
 * activity, or failing that the parent fragment, if either implements the listener. A cancel is
 * reported only to the activity, through BottomSheetPromptListener.
 */
package pushprompt

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.bottomsheet2.ThemedBottomSheetFragment
import app.ui.binding4.ButtonsBinding
import app.ui.binding4.ExpandedLayoutBinding
import com.eldevex.albertheijn.R

/** The push notifications opt-in prompt: title, description and the positive and not-now buttons, reported to the activity. */
class PushNotificationDialogFragment : ThemedBottomSheetFragment() {

    /**
     * Re-read from the arguments on each access. It throws if there are no arguments or the params
     * key is missing.
     */
    private val params: PushNotificationDialogParams
        get() = requireNotNull(requireArguments().getParcelable(ARG_PARAMS))

    /**
     * The activity wins over the parent fragment. If neither implements the listener, button taps
     * do nothing.
     */
    private val listener: PushNotificationDialogListener?
        get() = activity as? PushNotificationDialogListener ?: parentFragment as? PushNotificationDialogListener

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.expanded_layout, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read into a local once so the arguments are unparcelled a single time.
        val params = params
        val binding = ExpandedLayoutBinding.bind(view)
        // An id of 0 keeps whatever image the layout defines.
        if (params.imageRes != 0) binding.image.setImageResource(params.imageRes)
        // Tapping the image dismisses the prompt without telling the listener.
        binding.image.setOnClickListener { dismiss() }
        binding.titleText.setText(params.titleRes)
        binding.subtitleText.setText(params.descriptionRes)
        // ViewStub needs its layout set before inflate, which replaces the stub and can run only
        // once per view.
        binding.stub.layoutResource = R.layout.pushnotification_dialog_layout
        val buttons = ButtonsBinding.bind(binding.stub.inflate())
        // A position of 1 makes button1 positive and button2 not-now; any other value, such as 0
        // or 2, swaps them.
        val (positive, negative) =
            if (params.positiveButtonPosition == 1) buttons.button1 to buttons.button2 else buttons.button2 to buttons.button1
        positive.setText(params.positiveButtonRes)
        positive.setOnClickListener { listener?.onPositiveClicked(this) }
        negative.setText(params.negativeButtonRes)
        negative.setOnClickListener { listener?.onNotNowClicked(this) }
    }

    override fun onCancel(dialog: DialogInterface) {
        // Cancelling reaches only an activity listener, not a parent fragment, and the Boolean it
        // returns is ignored.
        super.onCancel(dialog)
        (activity as? BottomSheetPromptListener)?.onBottomSheetPromptCancelled(this)
    }

    companion object {
        private const val ARG_PARAMS = "push_notification_dialog_params"

        fun newInstance(params: PushNotificationDialogParams): PushNotificationDialogFragment =
            PushNotificationDialogFragment().apply { arguments = bundleOf(ARG_PARAMS to params) }
    }
}
