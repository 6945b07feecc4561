/*
 * Service base that builds a ServiceComponentManager lazily with double-checked locking and
 * performs member injection once, in onCreate, before the platform's own onCreate runs. Injection
 * casts the component to ExitGateStatusInjector and this service to ExitGateStatusService, so any
 * other subclass fails with ClassCastException.
 */
package service;

import android.app.Service;

import nl.ah.appie.belbetor.completed.status.ExitGateStatusService;

import app.viewmodel.ServiceComponentManager;

public abstract class HiltService extends Service implements dagger.hilt.internal.GeneratedComponentManager {
    public volatile ServiceComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final void onCreate() {
        if (!injected) {
            injected = true;
            ((ExitGateStatusInjector) generatedComponent()).injectService((ExitGateStatusService) this);
        }
        super.onCreate();
    }
}
