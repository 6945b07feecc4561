/*
 * Groups View.OnClickListener implementations that each hold one target and pass a click on to it.
 * Four of the five wrap the passed-on call between ClickTracker.onClickEnter and onClickExit, with
 * onClickExit in a finally block so it still runs when the call throws. DismissDialog skips that
 * wrapper and calls a static method instead.
 */
package app.product.details2

import android.view.View
import app.player.ui.StoreSelectionDialog
import nl.ah.appie.product.details.ui.view.ChooseProductControlsContainerView
import pushnotifications.PushNotificationDialog
import pushnotifications.PushNotificationDialogListener
import screens.ActionScreen
import tracking.ClickTracker

interface ActionClickListener : View.OnClickListener {
    class ChooseProductAlternative(
        private val view: ChooseProductControlsContainerView
    ) : ActionClickListener {
        override fun onClick(v: View?) {
            ClickTracker.onClickEnter(v)
            try {
                // Both parameters and its callback are nullable, so until the view has parameters
                // with a callback set, the click is only tracked.
                this@ChooseProductAlternative.view.parameters?.onChooseAlternativeButtonClicked?.invoke()
            } finally {
                ClickTracker.onClickExit()
            }
        }
    }

    /**
     * Unlike its siblings, this hands the target and view straight to the static a, with no
     * ClickTracker calls around it.
     */
    class DismissDialog(private val target: com.batch.android.f0.a_2) : ActionClickListener {
        override fun onClick(v: View?) {
            com.batch.android.f0.a_2.a(target, v)
        }
    }

    class DismissDialogDialogFragment(
        private val fragment: StoreSelectionDialog
    ) : ActionClickListener {
        override fun onClick(v: View?) {
            ClickTracker.onClickEnter(v)
            try {
                // dialog is null when the fragment holds no dialog, and then nothing is dismissed.
                fragment.dialog?.dismiss()
            } finally {
                ClickTracker.onClickExit()
            }
        }
    }

    class ScreenAction(private val screen: ActionScreen) : ActionClickListener {
        override fun onClick(v: View?) {
            ClickTracker.onClickEnter(v)
            try {
                ActionScreen.onActionClick(screen)
            } finally {
                ClickTracker.onClickExit()
            }
        }
    }

    class CancelNotification(private val dialogFragment: PushNotificationDialog) : ActionClickListener {
        override fun onClick(v: View?) {
            ClickTracker.onClickEnter(v)
            // The activity and the parent fragment are both asked. If both implement the listener,
            // onDismissRequested runs twice, with the activity first. requireActivity throws when
            // the fragment is detached, but the finally block still calls onClickExit.
            try {
                (dialogFragment.requireActivity() as? PushNotificationDialogListener)
                    ?.onDismissRequested(dialogFragment)

                (dialogFragment.parentFragment as? PushNotificationDialogListener)
                    ?.onDismissRequested(dialogFragment)
            } finally {
                ClickTracker.onClickExit()
            }
        }
    }
}
