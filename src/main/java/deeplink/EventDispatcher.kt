/*
 * Wraps a target as a one-argument function whose integer code picks the behavior: code 0 shows
 * the consent dialog for a true flag, and any other code handles an action sheet event by closing
 * on Cancel or by tracking and navigating on Confirm.
 */
package deeplink

import android.os.Bundle
import app.myorders.detail.PrivacyConsentDialogFragment as ConsentDialogFragment
import navigation.Destination
import sheet.ActionSheet
import sheetactions.ActionPresenter
import tracking.ConfirmEvent

/**
 * Runs one of several unrelated callbacks, selected by [action].
 */
class EventDispatcher(
    @JvmField val target: Any?,
    @JvmField val action: Int
) : (Any?) -> Unit {

    override fun invoke(obj: Any?) {
        when (action) {
            0 -> if (obj as Boolean) {
                val activity = target as ConsentActivity
                // Looking up the tag first avoids showing a second dialog when the flag turns true
                // again or a dialog was restored with the activity.
                var dialog = activity.supportFragmentManager.findFragmentByTag("consent") as ConsentDialogFragment?
                if (dialog == null) {
                    dialog = ConsentDialogFragment()
                    val bundle = Bundle()
                    bundle.putBoolean("onlyShowAdvancedSettings", false)
                    dialog.arguments = bundle
                    dialog.show(activity.supportFragmentManager, "consent")
                }
                // The callback is set on found dialogs too, so a restored dialog reports to the
                // current view model.
                dialog.callback = activity.viewModel.value
                activity.animateLogoIn()
            }
            else -> {
                val event = obj as ActionSheet.Event
                val isCancel = event == ActionSheet.Event.Cancel
                val presenter = target as ActionPresenter
                if (isCancel) {
                    presenter.closeHandler.close()
                } else if (event == ActionSheet.Event.Confirm) {
                    val confirmEvent = ConfirmEvent(presenter.session.id())
                    presenter.tracker.track(confirmEvent)
                    val selection = presenter.stateRepository.current().selection
                    // With no selection, navigate receives null.
                    val destination = if (selection != null) Destination.Selected(selection) else null
                    presenter.navigator.navigate(destination)
                }
            }
        }
    }
}
