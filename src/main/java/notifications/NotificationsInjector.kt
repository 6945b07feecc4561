package notifications

/** Sets a notification settings screen's injected fields; the fragment component implements it. */
interface NotificationsInjector {
    fun injectNotifications(fragment: BaseNotificationsFragment)
}
