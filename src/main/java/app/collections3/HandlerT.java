/*
 * Combines a listener-set event with a Firebase component factory. invoke casts the target to
 * Alternative when kind is 0 and to Payload for kinds 2 and 3. create returns the executor
 * obtained for the Lightweight qualifier, and a static helper writes two ints to a Parcel.
 */
package app.collections3;

import android.os.Parcel;

import com.google.firebase.annotations.concurrent.Lightweight;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import analytics.Payload;

import java.util.concurrent.ScheduledExecutorService;

public final class HandlerT implements androidx.media3.common.util.ListenerSet.Event, ComponentFactory {
    // Selects which listener type invoke() expects.
    public final int kind;

    public HandlerT() {
        this.kind = 3;
    }

    public HandlerT(Payload.Builder base, int index) {
        this.kind = 2;
    }

    public HandlerT(Alternative.Holder holder, boolean haptic) {
        this.kind = 0;
    }

    @Override
    public void invoke(Object target) {
        switch (kind) {
        case 0:
            ((Alternative) target).getClass();
            break;
        default:
            ((Payload) target).getClass();
            break;
        }
    }

    public static void writeIntPair(Parcel parcel, int first, Integer second) {
        parcel.writeInt(first);
        // second is unboxed here, so a null Integer throws NullPointerException after first has
        // already been written to the parcel.
        parcel.writeInt(second.intValue());
    }

    @Override
    public Object create(ComponentContainer container) {
        // Whatever RegistrarExecutors.get returns for Lightweight and this container must be a
        // ScheduledExecutorService, or this cast throws.
        return (ScheduledExecutorService) RegistrarExecutors.get(Lightweight.class, container);
    }
}
