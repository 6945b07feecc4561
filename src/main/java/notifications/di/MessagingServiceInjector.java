/*
 * Component contract that injects dependencies into the app's messaging service.
 */
package notifications.di;

import nl.ah.appie.notifications.service.AppFirebaseMessagingService;

public interface MessagingServiceInjector {
    void inject(AppFirebaseMessagingService service);
}
