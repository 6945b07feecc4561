/*
 * Fills the fields of three Android services from the app component. The payment and exit gate
 * status services each get a new poll state stamped with the current uptime, plus a shared API
 * client, status holder and error reporter. The messaging service gets a push decryptor,
 * notification preferences and a PushMessageDispatcher built here from a displayer, per-type
 * notification builders and a fallback intent provider.
 */
package app.di2

import android.os.Build
import android.os.SystemClock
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
import push.notification2.NotificationIntentProvider
import dagger.internal.Preconditions
import ixlafen.PushDecryptor

/**
 * Each method assigns the fields of the service it is given; nothing is kept between calls apart
 * from the two constructor values.
 */
class ServiceInjector(
    private val appComponent: AppComponent,
    private val ixlaFenModule: IxlaFenModule
) : ViewComponentBase() {

    override fun inject(service: PaymentStatusService) {
        val appComponent = appComponent
        service.apiClient = appComponent.belbetorApiClientProvider.get()
        val pollDecider = PollDecider()
        // The poll status starts with null and SystemClock.uptimeMillis(), the milliseconds since
        // boot that leave out deep sleep, so it is measured apart from wall-clock time.
        pollDecider.pollStatus = PollDecider.PollStatus(null, SystemClock.uptimeMillis())
        service.lifecycleHelper = pollDecider
        service.paymentRepository = appComponent.paymentStatusHolderProvider.get()
        service.belbetorLogger = appComponent.belbetorErrorReporterProvider.get()
    }

    /**
     * Same shape as the payment status injection, with a PollStatusStore in place of the
     * PollDecider and a session repository added.
     */
    override fun injectService(service: ExitGateStatusService) {
        val appComponent = appComponent
        service.belbetorSession = appComponent.belbetorSessionRepositoryProvider.get()
        service.apiClient = appComponent.belbetorApiClientProvider.get()
        val pollStatusStore = PollStatusStore()
        pollStatusStore.pollStatus = PollStatusStore.PollStatus(null, SystemClock.uptimeMillis())
        service.pollStatusStore = pollStatusStore
        service.exitGateRepository = appComponent.exitGateStatusHolderProvider.get()
        service.belbetorLogger = appComponent.belbetorErrorReporterProvider.get()
    }

    override fun inject(service: AppFirebaseMessagingService) {
        val appComponent = appComponent
        service.pushTokenHandler = appComponent.pushTokenHandler()
        val keyManager = appComponent.pushKeyManagerProvider.get()
        // The decryptor wraps the key manager read from the app component.
        service.pushDecryptor = PushDecryptor(keyManager)
        service.notificationPreferences = appComponent.notificationPreferencesProvider.get()
        val tracker = appComponent.analyticsTrackerProvider.get()
        val cleanupManager = appComponent.notificationCleanupManagerProvider.get()
        val contextModule = appComponent.applicationContextModule
        // The application context is checked not null before use; the displayer and the channel
        // creator both take it.
        val displayerContext = contextModule.application
        // Preconditions.checkNotNullFromProvides throws when the application is null, so a missing
        // context fails here rather than inside the displayer.
        Preconditions.checkNotNullFromProvides(displayerContext)
        val displayer = NotificationDisplayer(displayerContext)
        // The application is read and checked a second time for the channel creator and the
        // notification builders.
        val context = contextModule.application
        Preconditions.checkNotNullFromProvides(context)
        val sdkInt = Build.VERSION.SDK_INT
        // The channel creator is given the running SDK level along with the context.
        val channelCreator = NotificationChannelCreator(context, sdkInt)
        // Each notification type gets its own intent factory from createActivityIntentFactory and
        // its own NotificationIdProvider.
        val customerServiceChatNotification =
            CustomerServiceChatNotification(appComponent.createActivityIntentFactory(), context, NotificationIdProvider())
        val lorveZoOblanorNotification =
            LorveZoOblanorNotification(appComponent.createActivityIntentFactory(), context, NotificationIdProvider())
        val lorveZoNotification =
            LorveZoNotification(appComponent.createActivityIntentFactory(), context, NotificationIdProvider())
        val fallbackNotification = NotificationIntentProvider(appComponent.createActivityIntentFactory())
        // Arguments are positional, so the three notification builders and the fallback must stay
        // in the order the dispatcher's constructor declares.
        service.pushMessageDispatcher = PushMessageDispatcher(
            tracker,
            appComponent.ignoredNotificationsStateProvider.get(),
            cleanupManager,
            displayer,
            customerServiceChatNotification,
            lorveZoOblanorNotification,
            lorveZoNotification,
            fallbackNotification
        )
    }
}
