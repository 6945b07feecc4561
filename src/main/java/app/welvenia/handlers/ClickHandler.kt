/*
 * Turns a view click into one of three actions chosen by `type`, each bracketed by
 * `Callback.onClick_ENTER` and `Callback.onClick_EXIT`. Type 0 passes the click to
 * `WelveNiaDetailFragment.onContactClicked`. Type 1 seeks the lane adapter's program controller by
 * -15.0. Any other type sets both privacy choices to BLOCKED, notifies the dialog's callback and
 * dismisses the dialog.
 */
package app.welvenia.handlers

import android.view.View
import app.myorders.detail.PrivacyConsentDialogFragment
import app.player.ui.LaneAdapter
import app.privacy.preferences.PrivacyChoice
import nl.ah.appie.welvenia.presentation.detail.WelveNiaDetailFragment
import com.dynatrace.android.callback.Callback

class ClickHandler(
    val target: Any,
    val type: Int
) : View.OnClickListener {

    override fun onClick(view: View): Unit = when (type) {
        0 -> {
            val fragment = target as WelveNiaDetailFragment
            Callback.onClick_ENTER(view)
            // `onClick_EXIT` runs on both the normal and the exception path, and the exception is
            // rethrown, so every ENTER is paired with an EXIT.
            try {
                WelveNiaDetailFragment.onContactClicked(fragment)
                Callback.onClick_EXIT()
            } catch (th: Throwable) {
                Callback.onClick_EXIT()
                throw th
            }
        }

        1 -> {
            val laneAdapter = target as LaneAdapter
            Callback.onClick_ENTER(view)
            try {
                // When `programController` is null, nothing seeks, but EXIT is still called.
                laneAdapter.programController?.seekBy(-15.0, true)
                Callback.onClick_EXIT()
            } catch (th: Throwable) {
                Callback.onClick_EXIT()
                throw th
            }
        }

        else -> {
            val dialog = target as PrivacyConsentDialogFragment
            Callback.onClick_ENTER(view)
            try {
                val blocked = PrivacyChoice.BLOCKED
                // The same BLOCKED value goes into both arguments.
                dialog.privacyPreferences.setChoices(blocked, blocked)
                // The callback, when not null, is notified before the dialog is dismissed.
                dialog.callback?.onConsentSaved()
                dialog.dismiss()
                Callback.onClick_EXIT()
            } catch (th: Throwable) {
                Callback.onClick_EXIT()
                throw th
            }
        }
    }

}
