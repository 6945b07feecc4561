/*
 * Wraps a composable call as a Compose Function2 so the runtime can call it again with a Composer.
 * The constructor stores the argument, the change flags and a selector. invoke casts its first
 * argument to Composer, picks the callee by opId and passes the stored receiver through. Each
 * branch returns Unit.INSTANCE.
 */
package app.dispatch;

import androidx.compose.runtime.RecomposeScopeImplKt;

import app.bubble.FunctionRefBubbleLaneShown;

import app.cooking.overview.CookingOverviewViewModel;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;

import app.feedback2.ObvaBexComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda with three targets; an opId outside 0 and 1 falls to default, which expects an
 * Modifier receiver.
 */
public final class ComposeContentLambda implements Function2 {
    /**
     * Flags captured at creation; every branch ORs in 1 and passes the result through
     * updateChangedFlags, so a stored 6 is sent as updateChangedFlags(7).
     */
    public final int changedFlags;
    /**
     * Only 0 and 1 have their own branch; every other value, negative ones included, runs the
     * default.
     */
    public final int opId;
    /**
     * Its runtime type must match the branch's cast: CookingOverviewViewModel for 0 and String for
     * 1. Otherwise invoke throws ClassCastException.
     */
    public final Object receiver;

    public ComposeContentLambda(Object receiver, int changedFlags, int opId) {
        this.opId = opId;
        this.receiver = receiver;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object o, Object arg2) {
        // The second argument is only unboxed and its value is ignored, so a null or non-Integer
        // value throws before any branch runs.
        Composer composer = (Composer) o;
        ((Integer) arg2).intValue();

        switch (opId) {
            case 0:
                // All branches treat the Composer and flags the same way; only the callee and the
                // receiver cast differ.
                ViewModelLifecycleEffectKt.ViewModelLifecycleEffect((CookingOverviewViewModel) receiver, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            case 1:
                FunctionRefBubbleLaneShown.BubbleLaneShown((String) receiver, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            default:
                ObvaBexComposables.ObvaBex((Modifier) receiver, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
