/*
 * Uses double-checked locking on a volatile flag around the component lookup. The casts require
 * the context's component to be an ActionReceiverComponent and the concrete receiver to be a
 * NotificationActionReceiver.
 */
package app.error;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import nl.ah.appie.notifications.util.NotificationActionReceiver;

/**
 * Resolves the receiver component once, on the first broadcast received.
 */
public abstract class ActionReceiverBase extends BroadcastReceiver {
    public volatile boolean injected;
    public final Object lock;

    public ActionReceiverBase() {
        this.injected = false;
        this.lock = new Object();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The unlocked read skips the lock once the flag is set, and the second read inside the
        // lock keeps two concurrent first broadcasts from both doing the lookup.
        if (!this.injected) {
            synchronized (this.lock) {
                if (!this.injected) {
                    ActionReceiverComponent receiverComponent =
                            (ActionReceiverComponent) BroadcastReceiverComponentManager.generatedComponent(context);
                    NotificationActionReceiver receiver = (NotificationActionReceiver) this;
                    // getClass dereferences the component, so a null component throws here before
                    // injected is set.
                    receiverComponent.getClass();
                    this.injected = true;
                }
            }
        }
    }
}
