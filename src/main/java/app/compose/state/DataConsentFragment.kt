/*
 * Shows the data-consent screen as a frameless dialog that the user cannot cancel. Its Compose
 * content renders the view model's consent state flow and sends user actions back to that view
 * model. The fragment observes the view model's event LiveData and dismisses itself on a close
 * event.
 */
package app.compose.state

import com.eldevex.albertheijn.R

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.theme5.AppThemeFromSettings
import app.windowsize.rememberWindowSizeClass
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
internal class DataConsentFragment : HiltBaseFragment() {
    val viewModel by viewModels<DataConsentViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NO_FRAME, R.style.dataConsentDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            val composeView = this
            // Disposes the composition when the view tree's lifecycle owner is destroyed, so it
            // follows the fragment's view lifecycle.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Collection pauses below the STARTED state, so no state updates reach the UI
                // while the fragment is stopped.
                val state = viewModel.consentStateFlow.collectAsStateWithLifecycle()
                AppThemeFromSettings(rememberWindowSizeClass(composeView)) {
                    ConsentScreenContent(state, this@DataConsentFragment)()
                }
            }
        }.also {
            // Back presses and outside taps cannot dismiss it. In this code, only a CloseEvent
            // does.
            isCancelable = false

            // Tying the observer to viewLifecycleOwner removes it when the view is destroyed. A
            // recreated view then registers one fresh observer.
            viewModel.consentEventsLiveData.observe(
                viewLifecycleOwner,
                this::navigateTo
            )
        }
    }


    private fun navigateTo(destination: DataConsentViewModel.ConsentEvent) {
        when (destination) {
            is DataConsentViewModel.ConsentEvent.CloseEvent -> dismiss()
        }
    }
}
