package app.orders.overview;

import C0.K0_2;
import C0.k_2;

import androidx.lifecycle.K_2;
import androidx.lifecycle.z_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Deferred call to observeLifecycle with the captured arguments, run again when the composer
 * recomposes this scope.
 */
public final class LifecycleBinder implements Function2 {
    public final z_2.a_2 factory;
    public final int flags;
    public final Function0 content;
    public final K_2 owner;

    public LifecycleBinder(K_2 owner, z_2.a_2 factory, Function0 content, int flags) {
        this.owner = owner;
        this.factory = factory;
        this.content = content;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        k_2 composer = (k_2)composerObj;
        ((Integer)changedObj).getClass();
        // Setting bit 0 of the stored flags marks the call as forced; K0_2.c adjusts the bits
        // before passing them on.
        int changedFlags = K0_2.c(this.flags | 1);
        LifecycleEffects.observeLifecycle(this.owner, this.factory, this.content, composer, changedFlags);
        return Unit.a;
    }
}
