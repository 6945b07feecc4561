/*
 * Injection entry point that DismissReceiverBase calls with the NotificationDismissReceiver it is
 * handling.
 */
package app.error;

import nl.ah.appie.notifications.util.NotificationDismissReceiver;

public interface DismissReceiverInjector {
    void inject(NotificationDismissReceiver notificationDismissReceiver);
}
