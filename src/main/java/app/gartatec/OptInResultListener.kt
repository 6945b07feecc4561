/*
 * Handles the opt-in screen's fragment result for the stamps-receiving fragment. A true
 * "OPT_IN_SUCCESSFUL" flag shows loading and reloads content; otherwise it emits Close.
 */
package app.gartatec

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import campaign.state.ScreenState

internal class OptInResultListener(private val viewModel: StampsReceivingFragment) : FragmentResultListener {
  override fun onFragmentResult(requestKey: String, result: Bundle) {
    val stampsViewModel = viewModel.viewModel
    // Bundle.getBoolean returns false for a missing key, so a result without the flag closes the
    // screen.
    if (result.getBoolean("OPT_IN_SUCCESSFUL")) {
      stampsViewModel.mutableViewState.value = ScreenState.Loading
      stampsViewModel.loadContent()
    } else {
      stampsViewModel.events.value = SharingEvent.Close
    }
  }
}
