package nl.ah.appie.notifications.service

import android.content.SharedPreferences
import app.push.PushTokenService
import ixlafen.PushDecryptor
import notifications.di.InjectedMessagingService
import push.notification.PushMessageDispatcher

/**
 * The app's Firebase messaging service (declared in the manifest for MESSAGING_EVENT): its base
 * has the service component's ServiceInjector set its parts in onCreate. A new token Firebase
 * hands the app is registered through the push token handler.
 */
class AppFirebaseMessagingService : InjectedMessagingService() {

    internal lateinit var pushTokenHandler: PushTokenService
    lateinit var pushDecryptor: PushDecryptor
    lateinit var notificationPreferences: SharedPreferences
    lateinit var pushMessageDispatcher: PushMessageDispatcher

    override fun onNewToken(token: String) {
        pushTokenHandler.registerPushToken(token)
    }
}
