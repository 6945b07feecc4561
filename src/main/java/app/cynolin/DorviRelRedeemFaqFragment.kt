/*
 * Shows a dialog hosting a Compose FAQ screen, with a view model built from holders wrapped around
 * the application context. While the dialog's view is at least STARTED, it collects the view
 * model's events and opens each web destination in a separate activity. The composed content keeps
 * a local flag, so closing hides the screen before the dialog is dismissed.
 */
package app.cynolin

import app.windowsize.rememberWindowSizeClass
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.gardenex.DorviRelRepositoryHolder
import dorvirel.repository.DorviRelDataSourceHolder
import tordelia.ContextHolder
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.theme5.AppThemeFromSettings
import kotlinx.coroutines.launch
import androidx.compose.ui.platform.ViewCompositionStrategy
import web.WebActivityLauncher

public class DorviRelRedeemFaqFragment : DialogFragment() {
  override fun getTheme(): Int = 2132018032

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {

    // The FAQ is read from the app's resources (app/cynolin/StampsRedemptionFaq.kt).
    val viewModel: CynoLinFaqViewModel by viewModels {
      // The factory runs only when the lazy viewModel is first read, and it gets the application
      // context so the holder chain never keeps the fragment's own context.
      viewModelFactory {
        initializer {
          CynoLinFaqViewModel(DorviRelRepositoryHolder(DorviRelDataSourceHolder(ContextHolder(requireContext().applicationContext))))
        }
      }
    }

    // Scoped to the view lifecycle, so collection ends with the dialog's view rather than with the
    // fragment instance.
    viewLifecycleOwner.lifecycleScope.launch {
      // Collection is cancelled when the view drops below STARTED and restarts from scratch when
      // it returns.
      viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.events.collect {
          when (it) {
            is FaqDestination.WebView -> {
              val intent = WebActivityLauncher.Factory.forUrl(
                requireContext(),
                it.url
              ).createIntent()
              // Each WebView event launches a new activity for its URL; nothing here filters out
              // repeated events.
              startActivity(intent)
            }
          }
        }
      }
    }

    return ComposeView(requireContext()).apply {
      // Tears the composition down with the view tree's lifecycle, so it does not outlive the
      // dialog's view.
      setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

      setContent {
        val isActive = remember { mutableStateOf(true) }
        val screenSize = rememberWindowSizeClass(this@apply)
        if (isActive.value) {
          AppThemeFromSettings(screenSize = screenSize) {
            CynoLinFaqScreen(
              screenSize = screenSize,
              viewModel = viewModel,
              onClose = {
                isActive.value = false
                dismiss()
              }
            )
          }
        }
      }
    }
  }
}
