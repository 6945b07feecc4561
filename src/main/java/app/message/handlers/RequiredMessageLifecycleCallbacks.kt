/*
 * Watches activity destruction for one shown required-message dialog. If its host activity is
 * destroyed for good while the dialog is still showing, it posts the message back to the board so
 * it is not lost. It unregisters itself once the fragment has no host or the host is finally
 * destroyed, but stays registered across configuration changes.
 */
package app.message.handlers

import android.app.Activity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.helpers.ActivityLifecycleAdapter as ActivityLifecycleCallbacksAdapter
import logging.Logger
import messaging.Message

class RequiredMessageLifecycleCallbacks(
    private val fragment: DialogFragment,
    private val handler: RequiredMessageHandler,
    private val message: Message
) : ActivityLifecycleCallbacksAdapter() {

    override fun onActivityDestroyed(activity: Activity) {
        val host = fragment.activity
        if (host == null) {
            // The dialog was dismissed and the fragment detached, so nothing is left to watch.
            activity.application.unregisterActivityLifecycleCallbacks(this)
            return
        }
        // Destruction of unrelated activities is ignored.
        if (activity != host) return

        // A configuration change is skipped entirely: nothing is re-posted and the callback stays
        // registered.
        if (!(activity as FragmentActivity).isChangingConfigurations) {
            val dialog = fragment.dialog
            if (dialog != null && dialog.isShowing) {
                Logger.warn("Activity destroyed while it was still showing a required message! Re-post message to make sure it gets handled.")

                // Also make sure the message does not get lost.
                handler.messageBoard.post(message)
            }

            activity.application.unregisterActivityLifecycleCallbacks(this) // Clean up
        }
    }
}
