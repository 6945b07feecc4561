/*
 * Shows a full-screen celebration overlay built in Compose and hands the outcome back to whoever
 * opened it as a fragment result. withArgs stores the art, copy text and optional analytics values
 * in the arguments. onCreateView reads the art and copy back to build the content, while the view
 * model reads the analytics values from its SavedStateHandle. Any result set on the view model,
 * including DISMISS on cancel, is forwarded by the observer registered in onViewCreated.
 */
package app.spotlight

import app.windowsize.rememberWindowSizeClass
import app.theme5.AppThemeFromSettings
import com.eldevex.albertheijn.R

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import app.celebration.CelebrationViewData
import app.fragment.insets.InsetsMarker
import app.theme5.AppTheme
import celebration.CelebrationBackground
import celebration.CelebrationCopyText
import app.celebration.CelebrationResult
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.fragment.app.setFragmentResult
import celebration.CelebrationAnalyticsValues

internal class SpotlightDialogFragment : HiltBaseFragment(), InsetsMarker {
    /**
     * Scoped to this fragment, so the result and the single tracking call in its init survive
     * configuration changes.
     */
    internal val viewModel: SpotlightViewModel by viewModels()

    override fun onCancel(dialog: DialogInterface) {
        // Runs on back press or an outside touch. The result goes through the view model like any
        // other, so the requester also receives DISMISS.
        viewModel.setResult(CelebrationResult.DISMISS)
        super.onCancel(dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment's view lifecycle rather than to the
            // window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val screenSize = rememberWindowSizeClass(this)

                // Both art values are optional; a missing key gives null.
                val spotlightArt = arguments?.getParcelable<CelebrationBackground.Spotlight>("spotlight_art")
                val backgroundArt = arguments?.getParcelable<CelebrationBackground.Background>("background_art")
                // The copy text is required: without it, error throws IllegalStateException during
                // composition.
                val celebrationCopyText = BundleCompat.getParcelable(requireArguments(), "copy_text", CelebrationCopyText::class.java) ?: error("Parcelable with key copy_text not found")
                val celebrationViewData = CelebrationViewData(backgroundArt, spotlightArt, celebrationCopyText)
                AppThemeFromSettings(screenSize) {
                    // The fragment itself is passed to the content along with the size class and
                    // view data.
                    CelebrationContent(screenSize, celebrationViewData, this@SpotlightDialogFragment)
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Lets the content draw behind the system bars, so the window no longer pads for them.
            window?.let { dialog: Window ->
                WindowCompat.setDecorFitsSystemWindows(dialog, false)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the full-screen style is already in place when onCreateDialog builds
        // the dialog.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any result, whatever its value, goes to the requester and closes the dialog.
        viewModel.result.observe(viewLifecycleOwner) { result ->
            setFragmentResult("celebration_request_key", bundleOf("celebration_result_key" to result))
            dismiss()
        }
    }

    companion object {
        /** The overlay over the given art and copy; the analytics values, when given, are tracked as it opens. */
        fun withArgs(
            spotlightArt: CelebrationBackground.Spotlight? = null,
            backgroundArt: CelebrationBackground.Background? = null,
            copyText: CelebrationCopyText,
            analyticsValues: CelebrationAnalyticsValues? = null,
        ) = SpotlightDialogFragment().apply {
            // These keys must match the ones read in onCreateView and by
            // SavedStateHandle.analyticsValues. Arguments left out are stored as null.
            arguments = bundleOf(
                "spotlight_art" to spotlightArt,
                "background_art" to backgroundArt,
                "copy_text" to copyText,
                "analytics_key" to analyticsValues,
            )
        }
    }
}
