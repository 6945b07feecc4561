package app.di2

import Af.R0_2
import android.os.Build
import android.os.SystemClock
import app.notification.fallback.FallbackNotification
import app.notification.push.CustomerServiceChatNotification
import app.notification.push.LorveZoOblanorNotification
import app.notification.push.LorveZoNotification
import app.pushmodule.IxlaFenModule
import nl.ah.appie.notifications.service.AppFirebaseMessagingService
import nl.ah.appie.belbetor.checkout.status.PaymentStatusService
import nl.ah.appie.belbetor.checkout.status.PollDecider
import nl.ah.appie.belbetor.completed.status.ExitGateStatusService
import nl.ah.appie.belbetor.completed.status.PollStatusStore
import push.notification.NotificationChannelCreator
import push.notification.NotificationDisplayer
import push.notification.NotificationIdProvider
import push.notification.PushMessageDispatcher
import ixlafen.PushDecryptor

class ServiceInjector(
    private val appComponent: AppComponent,
    private val ixlaFenModule: IxlaFenModule
) : ServiceInjectorBase() {

    /**
     * Each payment status service gets its own PollDecider, whose start time is taken from
     * uptimeMillis at injection.
     */
    override fun injectService(service: PaymentStatusService) {
        val appComponent = appComponent
        service.statusNotifier = AppComponent.createStatusNotifier(appComponent)
        val pollDecider = PollDecider()
        // uptimeMillis does not jump with wall clock changes, which keeps poll timing stable.
        pollDecider.state = PollDecider.PollState(null, SystemClock.uptimeMillis())
        service.pollDecider = pollDecider
        service.statusRepository = appComponent.paymentStatusRepositoryProvider.get()
        service.statusTracker = AppComponent.createStatusTracker(appComponent)
    }

    override fun injectService(service: ExitGateStatusService) {
        val appComponent = appComponent
        service.belbetorSession = appComponent.belbetorSessionProvider.get()
        service.statusNotifier = AppComponent.createStatusNotifier(appComponent)
        val pollStatusStore = PollStatusStore()
        // As for payment status, poll timing starts when the service is injected.
        pollStatusStore.state = PollStatusStore.PollState(null, SystemClock.uptimeMillis())
        service.pollStatusStore = pollStatusStore
        service.statusRepository = appComponent.exitGateStatusRepositoryProvider.get()
        service.statusTracker = AppComponent.createStatusTracker(appComponent)
    }

    override fun injectMessagingService(service: AppFirebaseMessagingService) {
        val appComponent = appComponent
        service.pushTokenHandler = appComponent.pushTokenHandler()
        val keyManager = appComponent.pushKeyManagerProvider.get()
        service.pushDecryptor = PushDecryptor(keyManager)
        service.notificationPreferences = appComponent.notificationPreferencesProvider.get()
        val tracker = appComponent.trackerProvider.get()
        val cleanupManager = appComponent.notificationCleanupManagerProvider.get()
        val contextModule = appComponent.applicationContextModule
        // The application context is passed to R0_2.b before use; the displayer and the channel
        // creator both take it.
        val displayerContext = contextModule.a
        R0_2.b(displayerContext)
        val displayer = NotificationDisplayer(displayerContext)
        val context = contextModule.a
        R0_2.b(context)
        val sdkInt = Build.VERSION.SDK_INT
        // The API level is passed in so the creator can branch on it.
        val channelCreator = NotificationChannelCreator(context, sdkInt)
        // Each notification type gets its own NotificationIdProvider instance.
        val customerServiceChatNotification =
            CustomerServiceChatNotification(appComponent.createActivityIntentFactory(), context, NotificationIdProvider())
        val lorveZoOblanorNotification =
            LorveZoOblanorNotification(appComponent.createActivityIntentFactory(), context, NotificationIdProvider())
        val lorveZoNotification =
            LorveZoNotification(appComponent.createActivityIntentFactory(), context, NotificationIdProvider())
        val fallbackNotification = FallbackNotification(appComponent.loggerProvider())
        // The argument order must match the PushMessageDispatcher constructor, since several
        // parameters share types.
        service.pushMessageDispatcher = PushMessageDispatcher(
            tracker,
            cleanupManager,
            displayer,
            channelCreator,
            customerServiceChatNotification,
            lorveZoOblanorNotification,
            lorveZoNotification,
            fallbackNotification
        )
    }
}
