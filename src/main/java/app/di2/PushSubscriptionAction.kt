/*
 * Runs a Batch action named by its identifier. For the enable action it turns the JSON
 * subscription argument into a SubscriptionModel and, when the model is a push subscription,
 * subscribes the member in the background. It may then ask for the notification permission through
 * the context's state flow.
 */
package app.di2

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import app.member.holder.MemberStateHolder
import app.notifications2.NotificationSettingsHelper
import app.shortcuts.StateSource
import com.batch.android.UserActionRunnable
import com.batch.android.UserActionSource
import com.batch.android.json.JSONObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nl.ah.appie.member.domain.model.SubscriptionModel

/**
 * Batch custom action that enables the push subscription sent in its arguments and,
 * when needed, asks for the notification permission.
 */
class PushSubscriptionAction(
    private val scope: CoroutineScope,
    private val memberStateHolder: MemberStateHolder
) : UserActionRunnable {

    override fun performAction(context: Context?, identifier: String, args: JSONObject, source: UserActionSource?) {
        // Any other identifier is ignored.
        if (identifier == "Enable push subscription") {
            val jsonString = args.getString("subscription")
            val subscriptionModel = jsonString?.let { SubscriptionModel.fromBackendModel(it) }
            // A null model, or one that is not a push subscription, ends the action without
            // subscribing or asking.
            if (subscriptionModel?.isPushNotification() == true) {
                // The subscribe call runs in the given scope, so the permission check below does
                // not wait for it.
                scope.launch {
                    memberStateHolder.repository.subscribe(subscriptionModel)
                }

                // The request is made only when the context is a StateSource, the device runs API
                // 33 or later, and POST_NOTIFICATIONS is not granted.
                if (context is StateSource && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                    ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
                ) {
                    NotificationSettingsHelper.requestNotificationPermission(context.stateFlow)
                }
            }
        }
    }
}
