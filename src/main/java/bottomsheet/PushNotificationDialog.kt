/*
 * Shows a themed bottom sheet whose texts and buttons come from a BottomSheetConfig stored in the
 * fragment arguments. onCreateView reads the config and inflates the layout with its theme.
 * onViewCreated then fills the texts and inflates a one-button or two-button area into a ViewStub,
 * depending on the config's type. Clicks and cancellation go to a host that implements the
 * matching listener.
 */
package bottomsheet

import com.eldevex.albertheijn.R

import android.content.DialogInterface
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding4.ButtonsBinding
import app.ui.binding4.ExpandedLayoutBinding
import app.ui.binding4.FrameBinding
import app.bottomsheet2.ThemedBottomSheetFragment

/**
 * A generic bottom sheet dialog that can be configured in multiple ways using [BottomSheetConfig]s.
 */
class PushNotificationDialog : ThemedBottomSheetFragment() {

    /**
     * binding and config are both assigned in onCreateView and read in onViewCreated, which runs
     * after it; reading them earlier throws.
     */
    private lateinit var binding: ExpandedLayoutBinding
    private lateinit var config: BottomSheetConfig

    /**
     * Unlike the button clicks, cancellation notifies both the activity and the parent fragment
     * when each implements CancelListener.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        (requireActivity() as? CancelListener)?.onSheetCancelled(this)
        (parentFragment as? CancelListener)?.onSheetCancelled(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A missing config throws IllegalArgumentException with this message, so the arguments
        // must be set before the view is created.
        val config = requireNotNull(arguments?.getParcelable<BottomSheetConfig>("bottomsheet_config")) { "No config provided for bottom sheet" }
        this.config = config

        // Wrapping the context with config.layoutTheme and cloning the inflater makes the inflated
        // views pick up that theme instead of the host's.
        val contextThemeWrapper = ContextThemeWrapper(activity, config.layoutTheme)
        val localInflater = inflater.cloneInContext(contextThemeWrapper)
        return localInflater.inflate(R.layout.expanded_layout, container, false).also {
            binding = ExpandedLayoutBinding.bind(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.image.setOnClickListener { dismiss() }

        binding.titleText.text = getString(config.titleRes)
        binding.subtitleText.text = getString(config.descriptionRes)

        // The local copy allows a smart cast, which Kotlin does not allow on a mutable property.
        when(val config = config) {
            is SingleButtonConfig -> {
                binding.stub.setLayoutResource(R.layout.layout_frame)
                // A ViewStub can inflate only once and then replaces itself, so this runs once per
                // created view.
                val stubInflatedView = binding.stub.inflate()
                // Only an activity implementing SingleActionSheetListener receives this click; the
                // parent fragment is not consulted.
                FrameBinding.bind(stubInflatedView).button.run {
                    text = getString(config.buttonTextRes)
                    setOnClickListener {
                        (activity as? SingleActionSheetListener)?.onAction()
                    }
                }
            }
            is DialogTextRes -> {
                binding.stub.setLayoutResource(R.layout.pushnotification_dialog_layout)
                val stubInflatedView = binding.stub.inflate()
                ButtonsBinding.bind(stubInflatedView).run {
                    button1.run {
                        text = getString(config.buttonPrimaryTextRes)
                        // Clicks go to the activity, else to the parent fragment (a sheet that shows
                        // this prompt over itself).
                        setOnClickListener {
                            (activity as? ButtonSheetListener ?: parentFragment as? ButtonSheetListener)?.onPrimaryAction(this@PushNotificationDialog)
                        }
                    }
                    button2.run {
                        text = getString(config.buttonSecondaryTextRes)
                        setOnClickListener {
                            (activity as? ButtonSheetListener ?: parentFragment as? ButtonSheetListener)?.onSecondaryAction(this@PushNotificationDialog)
                        }
                    }
                }
            }
        }
    }
}
