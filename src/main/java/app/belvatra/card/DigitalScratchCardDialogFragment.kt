/*
 * Hosts the scratch card flow in a dialog whose only content is a Compose view that renders
 * ScratchCardScreen inside the app theme. The view model is scoped to this fragment, and the
 * composables read it through the fragment. When the view is torn down, the view model's
 * retryCount is posted as a fragment result to the parent fragment manager.
 */
package app.belvatra.card

import com.eldevex.albertheijn.R

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.windowsize.rememberWindowSizeClass as rememberThemeConfig
import app.dialog3.setOnDismiss
import app.theme5.AppThemeFromSettings as AppTheme

class DigitalScratchCardDialogFragment constructor() : HiltDialogFragment() {

    val viewModel: app.belvatra.card.DigitalScratchCardViewModel by viewModels()

    override fun getTheme(): Int = R.style.BlurryDialogFragment56

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val appContext = requireContext()
        return ComposeView(appContext).apply {
            // The composition is disposed as soon as the view leaves the window, which also
            // cancels the screen's LaunchedEffect collectors.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent(
                content = {
                    AppTheme(rememberThemeConfig(this)) {
                        ScratchCardScreen(this@DigitalScratchCardDialogFragment)
                    }
                },
            )
            dialog?.setOnDismiss({
                viewModel.onCloseClick()
            })
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        val totalScratchedValue = viewModel.retryCount
        val bundle = bundleOf("digital_scratch_card_request_total_scratched" to totalScratchedValue)
        parentFragmentManager.setFragmentResult("digital_scratch_card_request", bundle)
    }

}
