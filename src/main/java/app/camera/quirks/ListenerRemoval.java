/*
 * Subscription handle that, when cancelled, blanks its own slot in the observable's subscription
 * list and then runs the cleanup callback.
 */
package app.camera.quirks;

import observers.Observable;
import observers.ObservableValue;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ListenerRemoval implements Observable.Subscription {
    public final Function0<Unit> $callback;
    public final ObservableValue this$0;

    public ListenerRemoval(ObservableValue observable, CallbackAdapter callback) {
        this.this$0 = observable;
        this.$callback = callback;
    }

    @Override
    public void cancel() {
        ArrayList<Observable.Subscription> arrayList = this.this$0.subscriptions;
        int indexOf = arrayList.indexOf(this);
        // The slot is nulled rather than removed, so the list keeps its size and other entries
        // keep their indexes. If this handle is absent, the list stays untouched but the callback
        // still runs.
        if (indexOf >= 0) {
            arrayList.set(indexOf, null);
        }
        this.$callback.invoke();
    }
}
