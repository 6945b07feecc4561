/*
 * Injects the receiver through DismissReceiverInjector, guarded by a volatile flag checked before
 * and inside a lock, so concurrent broadcasts inject at most once.
 */
package app.error;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import nl.ah.appie.notifications.util.NotificationDismissReceiver;

/**
 * Injects the receiver once, on the first broadcast received.
 */
public abstract class DismissReceiverBase extends BroadcastReceiver {
    public volatile boolean injected;
    public final Object lock;

    public DismissReceiverBase() {
        this.injected = false;
        this.lock = new Object();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!this.injected) {
            synchronized (this.lock) {
                if (!this.injected) {
                    DismissReceiverInjector dismissReceiverInjector =
                            (DismissReceiverInjector) BroadcastReceiverComponentManager.generatedComponent(context);
                    dismissReceiverInjector.inject((NotificationDismissReceiver) this);
                    // The flag is set only after inject returns, so if the lookup, a cast or the
                    // injection throws, the next broadcast tries again.
                    this.injected = true;
                }
            }
        }
    }
}
