package app.welvenia.handlers

import android.view.View
import app.myorders.detail.PrivacyConsentDialogFragment
import app.player.ui.LaneAdapter
import app.privacy.preferences.PrivacyChoice
import nl.ah.appie.welvenia.presentation.detail.WelveNiaDetailFragment
import tracing.TraceSection

class ClickHandler(
    val target: Any,
    val type: Int
) : View.OnClickListener {

    /**
     * Each branch wraps its action in a trace section. The section is exited on both the normal
     * path and the exception path, and the exception is rethrown after exit, so a failing click
     * still crashes.
     */
    override fun onClick(view: View): Unit = when (type) {
        0 -> {
            val fragment = target as WelveNiaDetailFragment
            TraceSection.enter(view)
            try {
                WelveNiaDetailFragment.onContactClicked(fragment)
                TraceSection.exit()
            } catch (th: Throwable) {
                TraceSection.exit()
                throw th
            }
        }

        1 -> {
            val laneAdapter = target as LaneAdapter
            TraceSection.enter(view)
            try {
                // Seeks back by 15 units. The safe call makes the click do nothing when no
                // controller is attached.
                laneAdapter.programController?.seekBy(-15.0, true)
                TraceSection.exit()
            } catch (th: Throwable) {
                TraceSection.exit()
                throw th
            }
        }

        else -> {
            val dialog = target as PrivacyConsentDialogFragment
            TraceSection.enter(view)
            try {
                val blocked = PrivacyChoice.BLOCKED
                // Both choices are set to BLOCKED before the callback fires, so the callback sees
                // the saved state.
                dialog.privacyPreferences.setChoices(blocked, blocked)
                dialog.callback?.onChoicesSaved()
                // The dialog is dismissed only after the choices are saved and the callback has
                // run.
                dialog.dismiss()
                TraceSection.exit()
            } catch (th: Throwable) {
                TraceSection.exit()
                throw th
            }
        }
    }

}
