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
                a8.a_2.g(view)
                try {
                    ManualSeldeNexEntryFragment.removeManualEntryFragment(fragment)
                } finally {
                    a8.a_2.h()
                }
            }
            else -> {
                val overlay = target as OverlayView
                a8.a_2.g(view)
                try {
                    // Stopping before replay(0, false) restarts playback from the beginning; a
                    // null controller skips all three calls.
                    overlay.controller?.stop()
                    overlay.controller?.replay(0, false)
                    overlay.controller?.showOrHideController(true)
                } finally {
                    a8.a_2.h()
                }
            }
        }
    }
}
