/*
 * Compose content lambda that re-invokes LifecycleEffects.observeLifecycle with its captured
 * owner, factory, content callback and flags, making one call per invoke.
 */
package app.orders.overview;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import androidx.lifecycle.K_2;
import androidx.lifecycle.z_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LifecycleBinder implements Function2 {
    public final z_2.a_2 factory;
    public final int flags;
    /**
     * Passed through untouched; this lambda never calls it itself.
     */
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
        Composer composer = (Composer)composerObj;
        ((Integer)changedObj).getClass();
        // Setting bit 0 of the stored flags marks the call as forced; RecomposeScopeImplKt.updateChangedFlags adjusts the bits
        // before passing them on.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        // The changed argument given to invoke is ignored beyond its null check; only the stored
        // flags reach observeLifecycle.
        LifecycleEffects.observeLifecycle(this.owner, this.factory, this.content, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
