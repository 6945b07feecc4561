/*
 * Base for the messaging service. It sets up a Hilt component manager on first use and injects the
 * service once in onCreate, before the FirebaseMessagingService setup runs.
 */
package notifications.di;

import com.google.firebase.messaging.FirebaseMessagingService;

import nl.ah.appie.notifications.service.AppFirebaseMessagingService;

import app.viewmodel.ServiceComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class InjectedMessagingService extends FirebaseMessagingService implements GeneratedComponentManager<Object> {
    /**
     * Volatile so that threads reading without the lock see a manager built inside the lock fully
     * constructed.
     */
    public volatile ServiceComponentManager component;
    public final Object lock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // created lazily with double-checked locking
        if (component == null) {
            synchronized (lock) {
                if (component == null) {
                    component = new ServiceComponentManager(this);
                }
            }
        }
        return component.getComponent();
    }

    @Override
    public final void onCreate() {
        if (!injected) {
            injected = true;
            ((MessagingServiceInjector) generatedComponent()).inject((AppFirebaseMessagingService) this);
        }
        super.onCreate();
    }
}
