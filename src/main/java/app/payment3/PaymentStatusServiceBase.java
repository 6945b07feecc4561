/*
 * Lazily creates one component manager for the payment status service and, on its first onCreate,
 * injects the service through that component.
 */
package app.payment3;

import android.app.Service;

import nl.ah.appie.belbetor.checkout.status.PaymentStatusService;

import app.viewmodel.ServiceComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class PaymentStatusServiceBase
        extends Service
        implements GeneratedComponentManager<Object> {

    public volatile ServiceComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // The volatile read plus a second check under the lock mean only one manager is created
        // even when threads race here.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return componentManager.getComponent();
    }

    @Override
    public final void onCreate() {
        // The flag stops a repeated onCreate from injecting twice, and injection runs before
        // super.onCreate.
        if (!injected) {
            injected = true;
            ((ServiceInjector) generatedComponent()).inject((PaymentStatusService) this);
        }
        super.onCreate();
    }
}
