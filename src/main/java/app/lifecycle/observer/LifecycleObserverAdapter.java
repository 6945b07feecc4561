/*
 * LiveData observer that treats each emitted value as a ResourceEventHandler and hands it a new
 * ResourceEvent built from 1 and the stored Function1.
 */
package app.lifecycle.observer;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

import webview.ResourceEvent;

public final class LifecycleObserverAdapter implements Observer {
    public final Function1 callback;

    public LifecycleObserverAdapter(final Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void onChanged(final Object o) {
        ((ResourceEventHandler) o).handle(new ResourceEvent(1, callback));
    }
}
