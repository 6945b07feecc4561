/*
 * One click listener serves two kinds of target, chosen by the classId given at construction. With
 * 0 it treats the target as the terms activity and fires the view model's accepted event. With any
 * other value it treats the target as an ad overlay and flips the player's muted property. Both
 * branches bracket their work with Callback enter and exit calls.
 */
package calvovex.terms

import android.view.KeyEvent
import android.view.View
import app.player.api.ApiPropertyKeys
import app.player.ui.AdOverlayView
import nl.ah.appie.calvovex.kpn.presentation.CalvoVexTermsActivity
import com.dynatrace.android.callback.Callback

// Shared click handler; classId selects which target it acts on.
internal class CalvoVexClickListener (
    private val target: KeyEvent.Callback,
    private val classId: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (this.classId) {
            0 -> {
                // classId must match the target's real type, or this cast throws before the enter
                // call is made.
                val activity = this.target as CalvoVexTermsActivity
                Callback.onClick_ENTER(view)
                try {
                    (activity.viewModel.value as CalvoVexTermsViewModel).acceptedEvent.fire(Unit)
                    Callback.onClick_EXIT()
                } catch (th: Throwable) {
                    // Exit runs on failure as well, so each enter is paired with an exit before
                    // the error is rethrown.
                    Callback.onClick_EXIT()
                    throw th
                }
            }
            else -> {
                val overlayView = this.target as AdOverlayView
                Callback.onClick_ENTER(view)
                try {
                    // A null bridge, player view or muted value counts as not muted, so the click
                    // takes the branch that sets muted to true.
                    if ((overlayView.playerBridge?.playerView?.getApiProperty(ApiPropertyKeys.muted) as Boolean?) == true) {
                        overlayView.playerBridge?.playerView?.setApiProperty(ApiPropertyKeys.muted, false)
                    } else {
                        overlayView.playerBridge?.playerView?.setApiProperty(ApiPropertyKeys.muted, true)
                    }
                    Callback.onClick_EXIT()
                } catch (th: Throwable) {
                    Callback.onClick_EXIT()
                    throw th
                }
            }
        }
    }
}
