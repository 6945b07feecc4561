package slot.selector

import app.windowsize.rememberWindowSizeClass
import app.theme5.AppThemeFromSettings
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.design.utils.ScrollConfigLocal
import app.design.utils.ViewConfigLocal
import dagger.hilt.android.AndroidEntryPoint
import slotselectionui.SlotSelectorRoute

@AndroidEntryPoint
class OrderFragment : Fragment() {
    /**
     * The view model is scoped to this fragment, so it survives view recreation such as rotation.
     */
    private val viewModel: SlotViewModel by viewModels()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val composeView = ComposeView(requireContext())
        composeView.setContent {
            AppThemeFromSettings(rememberWindowSizeClass(composeView)) {
                // These locals give composables below access to the activity and the child
                // fragment manager. They hold only while this view's composition lives.
                CompositionLocalProvider(
                    ScrollConfigLocal provides requireActivity(),
                    ViewConfigLocal provides childFragmentManager,
                ) {
                    SlotSelectorRoute(viewModel)
                }
            }
        }

        return composeView
    }
}
