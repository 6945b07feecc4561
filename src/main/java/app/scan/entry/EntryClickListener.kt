/*
 * Handles clicks in one of two ways, chosen by type code: it closes a manual entry fragment or
 * restarts an overlay's playback. Each branch runs its work between onClick_ENTER and
 * onClick_EXIT. The finally block makes EXIT run even if the work throws.
 */
package app.scan.entry

import android.view.View
import app.player.ui.OverlayView

/**
 * type 0 expects ManualSeldeNexEntryFragment, any other value OverlayView.
 */
class EntryClickListener(val target: Any, val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val fragment = target as ManualSeldeNexEntryFragment
                com.dynatrace.android.callback.Callback.onClick_ENTER(view)
                try {
                    // Hides the keyboard, resumes the scanner and removes the tagged fragment, as
                    // the companion does.
                    ManualSeldeNexEntryFragment.removeManualEntryFragment(fragment)
                } finally {
                    com.dynatrace.android.callback.Callback.onClick_EXIT()
                }
            }
            else -> {
                val overlay = target as OverlayView
                com.dynatrace.android.callback.Callback.onClick_ENTER(view)
                try {
                    // With a null controller all three calls are skipped. Otherwise playback is
                    // stopped, replayed from position 0, and the controller is shown.
                    overlay.controller?.stop()
                    overlay.controller?.replay(0, false)
                    overlay.controller?.showOrHideController(true)
                } finally {
                    com.dynatrace.android.callback.Callback.onClick_EXIT()
                }
            }
        }
    }
}
