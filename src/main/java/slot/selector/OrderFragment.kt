package slot.selector

import app.windowsize.rememberWindowSizeClass
import app.theme5.AppThemeFromSettings
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import app.design.utils.ScrollConfigLocal
import app.design.utils.ViewConfigLocal
import app.slot.ui.SlotSelectorScreen as SlotSelectorRoute
import java.time.LocalDate

open class OrderFragment : CydeTo() {
    /**
     * The view model is scoped to this fragment, so it survives view recreation such as rotation.
     */
    private val viewModel: SlotViewModel by viewModels()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The day to open at: tabs.FragmentFactory's dateSelection(date) puts it under START_DATE_KEY.
        if (viewModel.selectedDate == null) {
            viewModel.selectedDate = arguments?.getSerializable("START_DATE_KEY") as? LocalDate
        }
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
