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
import dialogresult.CelebrationResult
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.bundle2.b_2
import q2.i0_2

/**
 * Full-screen dialog that shows a celebration in Compose and closes itself once the view model
 * publishes a result.
 */
internal class SpotlightDialogFragment : HiltBaseFragment(), InsetsMarker {
    internal val viewModel: SpotlightViewModel by viewModels()

    /**
     * Back press or outside tap records DISMISS before the base class handles the cancel, so
     * observers see a result for this path too.
     */
    override fun onCancel(dialog: DialogInterface) {
        viewModel.setResult(CelebrationResult.DISMISS)
        super.onCancel(dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed.a)
            setContent {
                val screenSize = rememberWindowSizeClass(this)

                // Spotlight and background art are optional and may be null, but copy_text is
                // required and its absence throws.
                val spotlightArt = arguments?.getParcelable<CelebrationBackground.SpotlightImage>("spotlight_art")
                val backgroundArt = arguments?.getParcelable<CelebrationBackground.BackgroundImage>("background_art")
                val celebrationCopyText = b_2.a(requireArguments(), "copy_text", CelebrationCopyText::class.java) ?: error("Parcelable with key copy_text not found")
                val celebrationViewData = CelebrationViewData(backgroundArt, spotlightArt, celebrationCopyText)
                AppThemeFromSettings(screenSize) {
                    CelebrationContent(screenSize, celebrationViewData, this@SpotlightDialogFragment)
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            window?.let { dialog: Window ->
                i0_2.a(dialog, false)
            }
        }
    }

    /**
     * setStyle must run in onCreate, before the dialog is created, or the full-screen style is not
     * applied.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any result, whatever its value, closes the dialog.
        viewModel.result.observe(viewLifecycleOwner) { dismiss() }
    }
}
