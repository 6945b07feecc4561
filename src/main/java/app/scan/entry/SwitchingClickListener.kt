/*
 * Handles clicks in one of three ways, chosen by type code: submit a typed card number, accept
 * terms, or replay an overlay. Each runs between the onClick_ENTER and onClick_EXIT calls, with
 * EXIT in finally.
 */
package app.scan.entry

import android.view.View
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nl.ah.appie.calvovex.kpn.presentation.CalvoVexTermsActivity
import player.PlaybackOverlayView

/**
 * The meaning of target depends on type: 0 expects ManualSeldeNexEntryFragment, 1
 * CalvoVexTermsActivity, any other value PlaybackOverlayView; a mismatch fails the cast at click
 * time.
 */
class SwitchingClickListener(val target: Any, val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val fragment = target as ManualSeldeNexEntryFragment
                com.dynatrace.android.callback.Callback.onClick_ENTER(view)
                try {
                    fragment.hideKeyboard()
                    // Submits the raw text with no length check here. The 13-character rule lives
                    // only in the button's enabled state.
                    fragment.submitSeldeNex(fragment.binding.bonusInput.text.toString())
                } finally {
                    com.dynatrace.android.callback.Callback.onClick_EXIT()
                }
            }
            1 -> {
                val activity = target as CalvoVexTermsActivity
                com.dynatrace.android.callback.Callback.onClick_ENTER(view)
                try {
                    val viewModel = activity.viewModelLazy.value
                    // launch does not wait, so acceptedEvent fires before acceptTerms has
                    // necessarily finished.
                    viewModel.viewModelScope.launch { viewModel.acceptTerms() }
                    viewModel.acceptedEvent.call(Unit)
                } finally {
                    com.dynatrace.android.callback.Callback.onClick_EXIT()
                }
            }
            else -> {
                val overlay = target as PlaybackOverlayView
                com.dynatrace.android.callback.Callback.onClick_ENTER(view)
                try {
                    // Unlike EntryClickListener's overlay branch, playback is replayed without
                    // stopping it first.
                    overlay.controller?.replay(0, false)
                    overlay.controller?.showOrHideController(true)
                } finally {
                    com.dynatrace.android.callback.Callback.onClick_EXIT()
                }
            }
        }
    }
}
